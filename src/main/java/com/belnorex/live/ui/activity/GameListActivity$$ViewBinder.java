/*
 * Connects GameListActivity to its inflated layout. bind looks up each required view by id through
 * the Finder and stores the two progress bars into the activity's fields. It also attaches a
 * debouncing click listener to the close icon and the two rows, and each listener forwards its
 * click to viewClick. The returned InnerUnbinder keeps the three clicked views so unbind can later
 * detach their listeners and null the activity's fields, and it works only once.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GameListActivity$$ViewBinder<T extends GameListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.progress_niuniu, "field 'progressNiuniu'");
    target.progressNiuniu = finder.castView(view, R.id.progress_niuniu, "field 'progressNiuniu'");
    view = finder.findRequiredView(source, R.id.progress_pinsanzhang, "field 'progressPinsanzhang'");
    target.progressPinsanzhang = finder.castView(view, R.id.progress_pinsanzhang, "field 'progressPinsanzhang'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'viewClick'");
    viewBinding.ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not reach viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_niuniu, "method 'viewClick'");
    viewBinding.llNiuniuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pinsanzhang, "method 'viewClick'");
    viewBinding.llPinsanzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameListActivity> implements Unbinder {
    private T target;

    View ivCloseView;

    View llNiuniuView;

    View llPinsanzhangView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.progressNiuniu = null;
      target.progressPinsanzhang = null;

      // Listeners are removed through the stored views, since the activity has no fields for these
      // three views.
      ivCloseView.setOnClickListener(null);
      llNiuniuView.setOnClickListener(null);
      llPinsanzhangView.setOnClickListener(null);
    }
  }
}
