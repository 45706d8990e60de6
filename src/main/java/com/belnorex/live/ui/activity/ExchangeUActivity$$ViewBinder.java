/*
 * Wires ExchangeUActivity's eight annotated view fields to views found in the given source. bind
 * looks up each id as a required view, casts it to the field's type, assigns it, and then returns
 * an unbinder that holds the target. Calling that unbinder's unbind once sets every bound field
 * back to null. A second call throws, because the first call drops the reference to the target.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class ExchangeUActivity$$ViewBinder<T extends ExchangeUActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if every required view
    // is found; a missing id makes findRequiredView fail first.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_yue_ub, "field 'tvYueUb'");
    target.tvYueUb = finder.castView(view, R.id.tv_yue_ub, "field 'tvYueUb'");
    view = finder.findRequiredView(source, R.id.rl_dh, "field 'rlDh'");
    target.rlDh = finder.castView(view, R.id.rl_dh, "field 'rlDh'");
    view = finder.findRequiredView(source, R.id.tv_up_dunh, "field 'tvUpDunh'");
    target.tvUpDunh = finder.castView(view, R.id.tv_up_dunh, "field 'tvUpDunh'");
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    view = finder.findRequiredView(source, R.id.activity_collect_re, "field 'activityCollectRe'");
    target.activityCollectRe = finder.castView(view, R.id.activity_collect_re, "field 'activityCollectRe'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExchangeUActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after the first unbind, so this check is what makes unbinding
      // one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields bind assigns, so the activity no longer references those
     * views.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.tvYueUb = null;
      target.rlDh = null;
      target.tvUpDunh = null;
      target.tvWxPay = null;
      target.activityCollectRe = null;
    }
  }
}
