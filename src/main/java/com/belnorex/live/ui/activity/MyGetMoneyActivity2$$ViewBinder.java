/*
 * Binds the ranking list and its empty-state container onto a MyGetMoneyActivity2 and returns an
 * unbinder that nulls them again. Each lookup requires the id to exist and the view to match the
 * field's type (RecyclerView, LinearLayout), otherwise binding fails naming the field. unbind may
 * run once; a second call throws.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MyGetMoneyActivity2$$ViewBinder<T extends MyGetMoneyActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The list is bound first; if its id is missing, noUNum is never assigned.
    view = finder.findRequiredView(source, R.id.getmoney_item, "field 'getmoneyItem'");
    target.getmoneyItem = finder.castView(view, R.id.getmoney_item, "field 'getmoneyItem'");
    view = finder.findRequiredView(source, R.id.no_u_num, "field 'noUNum'");
    target.noUNum = finder.castView(view, R.id.no_u_num, "field 'noUNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGetMoneyActivity2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.getmoneyItem = null;
      target.noUNum = null;
    }
  }
}
