/*
 * Binds MyFansAct's fansBack field to the view with id fensi_fanhui_iv in the given source. It
 * returns an unbinder that clears that field again.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MyFansAct$$ViewBinder<T extends com.belnorex.live.act.MyFansAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target until unbind() runs.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.fensi_fanhui_iv, "field 'fansBack'");
    // The view is cast to the field's type, ImageView.
    target.fansBack = finder.castView(view, R.id.fensi_fanhui_iv, "field 'fansBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.act.MyFansAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, since the target is nulled right after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fansBack = null;
    }
  }
}
