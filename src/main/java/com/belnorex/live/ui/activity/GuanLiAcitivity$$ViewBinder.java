/*
 * Binds the RecyclerView of GuanLiAcitivity. bind finds the required view by id, casts it and
 * stores it into guanliRecycle. It returns an unbinder that nulls that field once, and because
 * there are no click bindings the unbinder keeps no views of its own.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GuanLiAcitivity$$ViewBinder<T extends GuanLiAcitivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.guanli_recycle, "field 'guanliRecycle'");
    target.guanliRecycle = finder.castView(view, R.id.guanli_recycle, "field 'guanliRecycle'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuanLiAcitivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.guanliRecycle = null;
    }
  }
}
