/*
 * Generated binder for WithdrawCzJlActivity. bind resolves six required views by ID, casts each to
 * its field's type and assigns it to the target, then returns an InnerUnbinder that holds the
 * target. That unbinder's unbind nulls the same six fields and forgets the target, so it may be
 * called only once. A failed lookup stops binding with the field name in the error.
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

public class WithdrawCzJlActivity$$ViewBinder<T extends WithdrawCzJlActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so a subclass that overrides createUnbinder decides how the fields are later
    // cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_receive_rmb, "field 'tvReceiveRmb'");
    target.tvReceiveRmb = finder.castView(view, R.id.tv_receive_rmb, "field 'tvReceiveRmb'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    // The root layout is bound as well, because the activity declares a field for it.
    view = finder.findRequiredView(source, R.id.activity_receive, "field 'activityReceive'");
    target.activityReceive = finder.castView(view, R.id.activity_receive, "field 'activityReceive'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawCzJlActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.tvReceiveRmb = null;
      target.rlList = null;
      target.activityReceive = null;
    }
  }
}
