/*
 * Binds four views from the live player layout into the fragment's fields and returns an unbinder
 * that clears them again. bind looks up each view by resource id as a required view and casts it
 * to the field's type. The quoted field name is what the Finder reports if a view is missing or
 * has the wrong type. The returned unbinder holds the fragment until its unbind runs.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.widget.LiveOverView;

public class LivePlayerFragment$$ViewBinder<T extends LivePlayerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mPlayerView'");
    target.mPlayerView = finder.castView(view, R.id.video_view, "field 'mPlayerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progressBar, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'mIVLoading'");
    target.mIVLoading = finder.castView(view, R.id.iv_loading, "field 'mIVLoading'");
    view = finder.findRequiredView(source, R.id.fl_live_over, "field 'mLiveOver'");
    target.mLiveOver = finder.castView(view, R.id.fl_live_over, "field 'mLiveOver'");
    return unbinder;
  }

  /**
   * createUnbinder is protected, so a subclass binder can return its own InnerUnbinder subtype
   * that also clears extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LivePlayerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works once: the first call nulls the four fields and drops the target, so a second
     * call finds target null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPlayerView = null;
      target.mProgress = null;
      target.mIVLoading = null;
      target.mLiveOver = null;
    }
  }
}
