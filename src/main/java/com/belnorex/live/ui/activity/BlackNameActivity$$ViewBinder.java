/*
 * Binds the two views of the blacklist screen into a BlackNameActivity and returns an unbinder
 * that clears them again. bind looks up each view by id in the source, fails with the quoted field
 * name if an id is missing, and casts the view to the field's type. The unbinder keeps the target
 * until unbind nulls both fields.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class BlackNameActivity$$ViewBinder<T extends BlackNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_blackName, "field 'recyclerBlackName'");
    target.recyclerBlackName = finder.castView(view, R.id.recycler_blackName, "field 'recyclerBlackName'");
    view = finder.findRequiredView(source, R.id.null_blackName, "field 'nullBlackName'");
    target.nullBlackName = finder.castView(view, R.id.null_blackName, "field 'nullBlackName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BlackNameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A binding can be cleared only once: the first call nulls the fields and drops the target,
      // so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerBlackName = null;
      target.nullBlackName = null;
    }
  }
}
