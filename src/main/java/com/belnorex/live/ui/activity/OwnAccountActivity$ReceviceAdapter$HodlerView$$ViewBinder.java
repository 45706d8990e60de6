/*
 * Fills a ReceviceAdapter row holder's two TextViews by id from a source view and returns an
 * unbinder that nulls them again. The holder's constructor calls ButterKnife.bind with its item
 * view, and that call reaches this binder.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnAccountActivity$ReceviceAdapter$HodlerView$$ViewBinder<T extends OwnAccountActivity.ReceviceAdapter.HodlerView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in the row layout and match the TextView field type, or creating the
    // holder throws.
    view = finder.findRequiredView(source, R.id.tv_renb, "field 'tvRenb'");
    target.tvRenb = finder.castView(view, R.id.tv_renb, "field 'tvRenb'");
    view = finder.findRequiredView(source, R.id.tv_ub_jl, "field 'tvUbJl'");
    target.tvUbJl = finder.castView(view, R.id.tv_ub_jl, "field 'tvUbJl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnAccountActivity.ReceviceAdapter.HodlerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once; the null check turns a repeat call into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRenb = null;
      target.tvUbJl = null;
    }
  }
}
