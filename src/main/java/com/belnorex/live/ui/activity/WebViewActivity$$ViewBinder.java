/*
 * Generated binder that wires WebViewActivity's annotated view fields to views found by ID in a
 * source, and clears them again on unbind. bind looks up each of the seven views as required,
 * casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder that holds that target. Calling unbind on that object nulls the same seven fields,
 * and a second call throws because the target reference is dropped after the first.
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
import com.belnorex.live.widget.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own clearing logic. If a required view is missing, binding aborts and this object
    // is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string passed to each lookup names the field and appears only in the failure message
    // when the ID is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    target.tvFenghaoChaxun = finder.castView(view, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    view = finder.findRequiredView(source, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    target.tvYijianFankui = finder.castView(view, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    view = finder.findRequiredView(source, R.id.rl_yout, "field 'rlYout'");
    target.rlYout = finder.castView(view, R.id.rl_yout, "field 'rlYout'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound/unbound flag, so unbinding twice is an error rather than a
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity holds no view references after
     * teardown.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.webview = null;
      target.tvFenghaoChaxun = null;
      target.tvYijianFankui = null;
      target.rlYout = null;
    }
  }
}
