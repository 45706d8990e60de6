/*
 * Binds a DayGetMoneyFragment's list, image and empty-state container to their fields from the
 * given source. It returns an unbinder that clears all three fields again. The unbinder works
 * once: after unbind its target is null, and any repeat call throws.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class DayGetMoneyFragment$$ViewBinder<T extends DayGetMoneyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is looked up as required and then cast to the field's declared type, so a missing
    // view or a mismatched type fails at bind time with the quoted field name.
    view = finder.findRequiredView(source, R.id.getmoney_item, "field 'getmoneyItem'");
    target.getmoneyItem = finder.castView(view, R.id.getmoney_item, "field 'getmoneyItem'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.no_u_num, "field 'noUNum'");
    target.noUNum = finder.castView(view, R.id.no_u_num, "field 'noUNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DayGetMoneyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.getmoneyItem = null;
      target.iv = null;
      target.noUNum = null;
    }
  }
}
