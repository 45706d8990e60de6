/*
 * Wires OwnPushMessageActivity's totalSwitch and pushRv fields to their layout views by id, and
 * returns an unbinder that clears both fields, once.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnPushMessageActivity$$ViewBinder<T extends OwnPushMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, if the id is absent. castView throws likewise if
    // the view is not of the field's type, so a layout change shows up when binding.
    view = finder.findRequiredView(source, R.id.total_switch, "field 'totalSwitch'");
    target.totalSwitch = finder.castView(view, R.id.total_switch, "field 'totalSwitch'");
    view = finder.findRequiredView(source, R.id.push_rv, "field 'pushRv'");
    target.pushRv = finder.castView(view, R.id.push_rv, "field 'pushRv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnPushMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind call throws
      // IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.totalSwitch = null;
      target.pushRv = null;
    }
  }
}
