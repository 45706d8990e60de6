/*
 * Wires OwnSexActivity's two radio buttons and their NestRadioGroup to the layout by id, and
 * returns an unbinder that nulls those three fields on its single allowed call.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.NestRadioGroup;

public class OwnSexActivity$$ViewBinder<T extends OwnSexActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // OwnSexActivity reads btNv's checked state directly and checks buttons through radioGroup, so
    // all three fields are needed.
    view = finder.findRequiredView(source, R.id.bt_nan, "field 'btNan'");
    target.btNan = finder.castView(view, R.id.bt_nan, "field 'btNan'");
    view = finder.findRequiredView(source, R.id.bt_nv, "field 'btNv'");
    target.btNv = finder.castView(view, R.id.bt_nv, "field 'btNv'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    return unbinder;
  }

  /**
   * A subclass binder can override createUnbinder to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnSexActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is cleared after the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.btNan = null;
      target.btNv = null;
      target.radioGroup = null;
    }
  }
}
