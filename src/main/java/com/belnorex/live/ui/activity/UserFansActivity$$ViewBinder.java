/*
 * Generated ButterKnife binder for UserFansActivity: bind finds the required focus_recyclerView in
 * the source, casts it and stores it on the target. The returned InnerUnbinder later sets that
 * field back to null and forgets the target.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class UserFansActivity$$ViewBinder<T extends UserFansActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.focus_recyclerView, "field 'focusRecyclerView'");
    target.focusRecyclerView = finder.castView(view, R.id.focus_recyclerView, "field 'focusRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserFansActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling unbind twice throws
      // IllegalStateException rather than touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.focusRecyclerView = null;
    }
  }
}
