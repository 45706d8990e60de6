/*
 * Binds TopicActivity's RecyclerView and pull-to-refresh layout by id from a view source, and
 * nulls both fields on unbind. A second unbind throws, because the target reference is released
 * after the first.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TopicActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.TopicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    // castView types the found view to the field, so the layout's rv_list must be a RecyclerView
    // and ptr_layout a PtrClassicFrameLayout.
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.TopicActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared; bind attached no listeners, so there is nothing else to detach.
     */
    protected void unbind(T target) {
      target.rvList = null;
      target.ptrLayout = null;
    }
  }
}
