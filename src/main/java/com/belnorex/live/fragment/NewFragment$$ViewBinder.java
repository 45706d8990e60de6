/*
 * Binds NewFragment's two views through Butter Knife. new_gridview is cast to NewGridView and
 * stored in mNewGridView; head is cast to LinearLayout and stored in mNewHead. The returned
 * unbinder nulls both fields and can be used only once.
 */
package com.belnorex.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.NewGridView;

public class NewFragment$$ViewBinder<T extends NewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.new_gridview, "field 'mNewGridView'");
    target.mNewGridView = (NewGridView) finder.castView(view, R.id.new_gridview, "field 'mNewGridView'");
    view = finder.findRequiredView(source, R.id.head, "field 'mNewHead'");
    target.mNewHead = (LinearLayout) finder.castView(view, R.id.head, "field 'mNewHead'");
    return unbinder;
  }

  /**
   * This is a hook where a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a repeated unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two fields set in bind are cleared; views the fragment assigned itself are left
     * alone.
     */
    protected void unbind(T target) {
      target.mNewGridView = null;
      target.mNewHead = null;
    }
  }
}
