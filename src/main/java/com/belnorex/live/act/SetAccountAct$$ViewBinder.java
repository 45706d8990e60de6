/*
 * Links SetAccountAct's saveBtn field to the view with id save_password and returns an unbinder
 * that later clears that field to null. The unbinder holds the activity until its first unbind
 * call, and any later call throws.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class SetAccountAct$$ViewBinder<T extends SetAccountAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing save_password view makes this lookup fail, with the quoted text naming the field
    // in the error.
    view = finder.findRequiredView(source, R.id.save_password, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_password, "field 'saveBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetAccountAct> implements Unbinder {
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
      target.saveBtn = null;
    }
  }
}
