/*
 * Links SetPhoneAct's finishedRL field to the view with id finished_rl and returns an unbinder
 * that later nulls that field. The unbinder keeps the activity only until its first unbind call,
 * and a repeated call throws.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class SetPhoneAct$$ViewBinder<T extends SetPhoneAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a layout without finished_rl stops bind with an error naming this
    // field.
    view = finder.findRequiredView(source, R.id.finished_rl, "field 'finishedRL'");
    target.finishedRL = finder.castView(view, R.id.finished_rl, "field 'finishedRL'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetPhoneAct> implements Unbinder {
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

    protected void unbind(T target) {
      target.finishedRL = null;
    }
  }
}
