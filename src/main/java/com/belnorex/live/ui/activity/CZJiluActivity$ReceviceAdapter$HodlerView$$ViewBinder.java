/*
 * Binds the three text views of one recharge-record row into a HodlerView. HodlerView's
 * constructor starts this binding by calling ButterKnife.bind with the row view as the source.
 * Each id must exist in the row layout, or bind throws naming the field. The unbinder later nulls
 * the three fields, once only.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class CZJiluActivity$ReceviceAdapter$HodlerView$$ViewBinder<T extends CZJiluActivity.ReceviceAdapter.HodlerView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_renb, "field 'tvRenb'");
    target.tvRenb = finder.castView(view, R.id.tv_renb, "field 'tvRenb'");
    view = finder.findRequiredView(source, R.id.tv_ub_time, "field 'tvUbTime'");
    target.tvUbTime = finder.castView(view, R.id.tv_ub_time, "field 'tvUbTime'");
    view = finder.findRequiredView(source, R.id.tv_chongzhi_type, "field 'tvChongZType'");
    target.tvChongZType = finder.castView(view, R.id.tv_chongzhi_type, "field 'tvChongZType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CZJiluActivity.ReceviceAdapter.HodlerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same unbinder throws, because the target was dropped by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the amount, time and channel text views.
     */
    protected void unbind(T target) {
      target.tvRenb = null;
      target.tvUbTime = null;
      target.tvChongZType = null;
    }
  }
}
