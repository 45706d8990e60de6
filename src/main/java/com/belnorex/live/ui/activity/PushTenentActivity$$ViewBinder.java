/*
 * Binds the activity's video preview view and live-over view to its fields, and returns an
 * unbinder that clears them again. Each lookup is required, so bind fails when either id is
 * missing from the source. The returned unbinder may be used only once, since a second call
 * throws.
 */
package com.belnorex.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.widget.LiveOverView;

public class PushTenentActivity$$ViewBinder<T extends PushTenentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mCaptureView'");
    target.mCaptureView = finder.castView(view, R.id.video_view, "field 'mCaptureView'");
    view = finder.findRequiredView(source, R.id.fl_live_over, "field 'mLiveOver'");
    target.mLiveOver = finder.castView(view, R.id.fl_live_over, "field 'mLiveOver'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PushTenentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this check makes a repeated call an error
      // instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCaptureView = null;
      target.mLiveOver = null;
    }
  }
}
