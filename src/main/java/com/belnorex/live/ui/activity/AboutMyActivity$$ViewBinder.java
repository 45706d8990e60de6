/*
 * Binds the about screen's title, toolbar and four clickable rows from the layout into
 * AboutMyActivity's fields, and returns an unbinder that clears them again. Every lookup is
 * required, so a layout missing any of the six ids fails during binding instead of leaving a null
 * field.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class AboutMyActivity$$ViewBinder<T extends AboutMyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gerenziliao_qianming, "field 'gerenziliaoQianming'");
    target.gerenziliaoQianming = finder.castView(view, R.id.gerenziliao_qianming, "field 'gerenziliaoQianming'");
    view = finder.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy'");
    target.rlPrivacy = finder.castView(view, R.id.rl_privacy, "field 'rlPrivacy'");
    view = finder.findRequiredView(source, R.id.rl_server, "field 'rlServer'");
    target.rlServer = finder.castView(view, R.id.rl_server, "field 'rlServer'");
    view = finder.findRequiredView(source, R.id.rl_relation_own, "field 'rlRelationOwn'");
    target.rlRelationOwn = finder.castView(view, R.id.rl_relation_own, "field 'rlRelationOwn'");
    return unbinder;
  }

  /**
   * Overridable hook, so that a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AboutMyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call nulls every bound field and drops the target, and a second call
     * throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared. This screen's row listeners are attached by the activity
     * itself, so none are removed here.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.gerenziliaoQianming = null;
      target.rlPrivacy = null;
      target.rlServer = null;
      target.rlRelationOwn = null;
    }
  }
}
