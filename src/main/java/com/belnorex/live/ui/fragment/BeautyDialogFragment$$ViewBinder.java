/*
 * Wires a BeautyDialogFragment's close icon and its three seek bars from the layout into the
 * fragment's fields, then returns an unbinder that clears them again. bind looks up each view by
 * id and fails if one is missing. It routes debounced clicks on the close icon to viewClick. The
 * returned InnerUnbinder keeps that icon so that unbind can detach its listener before it nulls
 * the fields.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class BeautyDialogFragment$$ViewBinder<T extends BeautyDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'viewClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_skin, "field 'sbSkin'");
    target.sbSkin = finder.castView(view, R.id.sb_skin, "field 'sbSkin'");
    view = finder.findRequiredView(source, R.id.sb_whiten, "field 'sbWhiten'");
    target.sbWhiten = finder.castView(view, R.id.sb_whiten, "field 'sbWhiten'");
    view = finder.findRequiredView(source, R.id.sb_exposure, "field 'sbExposure'");
    target.sbExposure = finder.castView(view, R.id.sb_exposure, "field 'sbExposure'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype; bind calls it before
   * it looks up any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BeautyDialogFragment> implements Unbinder {
    private T target;

    /**
     * Keeps the close icon itself, so unbind can clear its click listener without reading
     * target.ivClose.
     */
    View ivCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because target is nulled after the first call finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.sbSkin = null;
      target.sbWhiten = null;
      target.sbExposure = null;
    }
  }
}
