/*
 * Assigns a list row holder's two TextView fields, tvRenb and tvUbJl, from views found in source.
 * It returns an unbinder that nulls both fields once and throws if called again.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class ExchangeUActivity$ReceviceAdapter$HodlerView$$ViewBinder<T extends ExchangeUActivity.ReceviceAdapter.HodlerView> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both lookups are required, so a row layout lacking either id makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_renb, "field 'tvRenb'");
    target.tvRenb = finder.castView(view, R.id.tv_renb, "field 'tvRenb'");
    view = finder.findRequiredView(source, R.id.tv_ub_jl, "field 'tvUbJl'");
    target.tvUbJl = finder.castView(view, R.id.tv_ub_jl, "field 'tvUbJl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExchangeUActivity.ReceviceAdapter.HodlerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which is what this check detects.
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
