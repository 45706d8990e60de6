/*
 * Links ReChargeAct's onClick field to the view with id on_click and returns an unbinder that
 * later sets that field back to null. The unbinder keeps the activity until unbind runs once, and
 * a second call throws.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class ReChargeAct$$ViewBinder<T extends ReChargeAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only labels the field in the error ButterKnife raises when no view
    // with this id is found.
    view = finder.findRequiredView(source, R.id.on_click, "field 'onClick'");
    target.onClick = finder.castView(view, R.id.on_click, "field 'onClick'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReChargeAct> implements Unbinder {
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
      target.onClick = null;
    }
  }
}
