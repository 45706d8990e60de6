/*
 * Binds HotFragment's list, pull-to-refresh layout and back-to-top image to views by id, and sends
 * debounced clicks on the image to the fragment's viewClick. bind fills the target's fields and
 * returns an InnerUnbinder. The unbinder remembers the clicked view so that unbind can detach its
 * listener and null the same fields later.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error reported when this id is not found in
    // the source.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'viewClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    // Kept so that unbind can clear the click listener on this exact view instance.
    unbinder.ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotFragment> implements Unbinder {
    private T target;

    View ivBackTopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected, because the first call nulls target to mark the bindings as
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvList = null;
      target.ptrLayout = null;
      ivBackTopView.setOnClickListener(null);
      target.ivBackTop = null;
    }
  }
}
