/*
 * Binds the three views of one row in the withdrawal amount list: the amount text, the ticket
 * label and the touchable row layout. It also returns an unbinder that nulls them again. It
 * follows the same find, cast and assign pattern as the activity binder, with a one-shot unbinder.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class WithdrawOneActivity$ReceviceAdapter$HodlerView$$ViewBinder<T extends WithdrawOneActivity.ReceviceAdapter.HodlerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted field name if the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_renb, "field 'tvRenb'");
    target.tvRenb = finder.castView(view, R.id.tv_renb, "field 'tvRenb'");
    view = finder.findRequiredView(source, R.id.tv_ub_jl, "field 'tvUbJl'");
    target.tvUbJl = finder.castView(view, R.id.tv_ub_jl, "field 'tvUbJl'");
    // The field is named relativeLayout but is bound to the select_rl id.
    view = finder.findRequiredView(source, R.id.select_rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.select_rl, "field 'relativeLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawOneActivity.ReceviceAdapter.HodlerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRenb = null;
      target.tvUbJl = null;
      target.relativeLayout = null;
    }
  }
}
