/*
 * Connects OwnCraftActivity's nine view fields to views found by id in a source and returns an
 * unbinder that undoes it. bind looks up and casts each id in order. InnerUnbinder keeps the
 * target so that unbind can null the same nine fields exactly once before releasing the activity.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnCraftActivity$$ViewBinder<T extends OwnCraftActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. An id absent from the source, or a view of a different class than
    // the field, throws with the quoted field name, and fields set before the failure are not
    // rolled back.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv'");
    target.exchangeTv = finder.castView(view, R.id.exchange_tv, "field 'exchangeTv'");
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'wxPay'");
    target.wxPay = finder.castView(view, R.id.wx_pay, "field 'wxPay'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tv_to_rmb, "field 'tvToRmb'");
    target.tvToRmb = finder.castView(view, R.id.tv_to_rmb, "field 'tvToRmb'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    return unbinder;
  }

  /**
   * Protected and non-final so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnCraftActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against unbinding twice; target is cleared after the fields, so the check trips on
      // any repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.exchangeTv = null;
      target.wxPay = null;
      target.textView3 = null;
      target.textView4 = null;
      target.tvToRmb = null;
      target.rl = null;
    }
  }
}
