/*
 * Binds the three text views of one row holder in the top-up list, looking each up by id in the
 * row view and casting it to its field type. The returned InnerUnbinder nulls those same fields
 * once and throws if asked a second time.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class VoucherCenterActivity$ReceviceAdapter$HodlerView$$ViewBinder<T extends com.belnorex.live.ui.activity.VoucherCenterActivity.ReceviceAdapter.HodlerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is required, so an item layout without one of them fails at bind time with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.tv_renb, "field 'tvRenb'");
    target.tvRenb = finder.castView(view, R.id.tv_renb, "field 'tvRenb'");
    view = finder.findRequiredView(source, R.id.tv_ub_jl, "field 'tvUbJl'");
    target.tvUbJl = finder.castView(view, R.id.tv_ub_jl, "field 'tvUbJl'");
    view = finder.findRequiredView(source, R.id.tv_udou, "field 'tvUdou'");
    target.tvUdou = finder.castView(view, R.id.tv_udou, "field 'tvUdou'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.VoucherCenterActivity.ReceviceAdapter.HodlerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRenb = null;
      target.tvUbJl = null;
      target.tvUdou = null;
    }
  }
}
