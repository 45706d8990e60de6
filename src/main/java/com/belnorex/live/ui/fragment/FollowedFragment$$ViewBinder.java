/*
 * Connects the followed-list fragment to its layout. bind looks up three required views in the
 * source by id, casts each one to its field's type and stores it on the fragment. It returns an
 * unbinder that holds the fragment; the first unbind call clears those fields, and any later call
 * throws.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.ProgressLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowedFragment$$ViewBinder<T extends com.belnorex.live.ui.fragment.FollowedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent, so a layout
    // missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    return unbinder;
  }

  /**
   * Override point: a subclass can return an InnerUnbinder subclass that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.fragment.FollowedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, each unbinder clears the fields only
      // once, and a repeat call raises IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvList = null;
      target.ptrLayout = null;
      target.progressLayout = null;
    }
  }
}
