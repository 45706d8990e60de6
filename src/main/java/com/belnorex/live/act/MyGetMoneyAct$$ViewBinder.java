/*
 * Binds MyGetMoneyAct's getmoneyItem field to the RecyclerView with id getmoney_item in the given
 * source. It returns an unbinder that nulls the field again.
 */
package com.belnorex.live.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MyGetMoneyAct$$ViewBinder<T extends com.belnorex.live.act.MyGetMoneyAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps a reference to the target until unbind() is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // If the layout has no view with this id, findRequiredView fails, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.getmoney_item, "field 'getmoneyItem'");
    // castView casts the found view to RecyclerView, the field's type.
    target.getmoneyItem = finder.castView(view, R.id.getmoney_item, "field 'getmoneyItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.act.MyGetMoneyAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind() twice throws, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.getmoneyItem = null;
    }
  }
}
