/*
 * Binds OwnCraftAct's exchange and wx-pay text views from the source in a fixed order. It returns
 * an unbinder that nulls both fields, and it can be unbound only once.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnCraftAct$$ViewBinder<T extends OwnCraftAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView is paired with castView on the same id. A missing view, or one that is
    // not a TextView, stops binding with that field's description.
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv'");
    target.exchangeTv = finder.castView(view, R.id.exchange_tv, "field 'exchangeTv'");
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'wxPayTv'");
    target.wxPayTv = finder.castView(view, R.id.wx_pay, "field 'wxPayTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnCraftAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind after target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.exchangeTv = null;
      target.wxPayTv = null;
    }
  }
}
