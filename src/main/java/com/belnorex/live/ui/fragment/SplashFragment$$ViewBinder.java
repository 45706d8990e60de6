/*
 * Connects the image, title and start button views of the splash layout to a SplashFragment and
 * later clears them. bind looks each view up by id, fails when one is missing, casts it into its
 * field, and returns an unbinder holding the target.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SplashFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling unbind again throws instead of
      // touching the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * bind attaches no listeners here; the start button's listener is set by the fragment itself.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvTitle = null;
      target.btnStart = null;
    }
  }
}
