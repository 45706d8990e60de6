/*
 * Connects OwnAccountActivity's seven view fields to views looked up by id in a source, and
 * returns an unbinder that clears them later. bind fills the fields in a fixed order, and
 * InnerUnbinder keeps the target until unbind nulls the same seven fields and then drops its own
 * reference.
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

public class OwnAccountActivity$$ViewBinder<T extends OwnAccountActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws with the quoted field name when the id is absent from
   * source, and castView casts to the field's declared type. A layout change must therefore keep
   * every id and its view class, and any fields set before a failure stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_yue_ub, "field 'tvYueUb'");
    target.tvYueUb = finder.castView(view, R.id.tv_yue_ub, "field 'tvYueUb'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.rl_account_chz, "field 'rlAccountChz'");
    target.rlAccountChz = finder.castView(view, R.id.rl_account_chz, "field 'rlAccountChz'");
    view = finder.findRequiredView(source, R.id.activity_collect_re, "field 'activityCollectRe'");
    target.activityCollectRe = finder.castView(view, R.id.activity_collect_re, "field 'activityCollectRe'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.tvYueUb = null;
      target.textView5 = null;
      target.rlAccountChz = null;
      target.activityCollectRe = null;
    }
  }
}
