/*
 * Looks up OwnCheckInfoAct's back image view in the given source and stores it in the activity's
 * field. It returns an unbinder that keeps the activity and later nulls that field, so the
 * activity no longer points at the view.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnCheckInfoAct$$ViewBinder<T extends OwnCheckInfoAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.gerenshiming_fanhui_iv, "field 'OwnCheckInfoBack'");
    target.OwnCheckInfoBack = finder.castView(view, R.id.gerenshiming_fanhui_iv, "field 'OwnCheckInfoBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnCheckInfoAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.OwnCheckInfoBack = null;
    }
  }
}
