/*
 * Connects an OwnNickAct's nickDelete ImageView and nickNameEdit EditText to the views with those
 * ids in source and returns an Unbinder that sets both fields back to null. A missing view, or one
 * that cannot be cast to the field type, makes bind throw.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnNickAct$$ViewBinder<T extends OwnNickAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gerennicheng_shanchu, "field 'nickDelete'");
    //noinspection unchecked
    target.nickDelete = finder.castView(view, R.id.gerennicheng_shanchu, "field 'nickDelete'");
    view = finder.findRequiredView(source, R.id.gerennicheng_nicheng, "field 'nickNameEdit'");
    //noinspection unchecked
    target.nickNameEdit = finder.castView(view, R.id.gerennicheng_nicheng, "field 'nickNameEdit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OwnNickAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws because target is nulled after the first call; the fields are
      // cleared before that so the protected unbind(T) still receives the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.nickDelete = null;
      target.nickNameEdit = null;
    }
  }
}
