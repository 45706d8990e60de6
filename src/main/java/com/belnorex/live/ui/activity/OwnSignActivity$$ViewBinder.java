/*
 * Binds the two views of OwnSignActivity by id into its fields and returns an unbinder that clears
 * them again; bind must run before the activity touches ownSignEdit or the counter view, and
 * unbind may run only once.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnSignActivity$$ViewBinder<T extends OwnSignActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source view tree, so a layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.gerenqianming_qianming, "field 'ownSignEdit'");
    target.ownSignEdit = finder.castView(view, R.id.gerenqianming_qianming, "field 'ownSignEdit'");
    view = finder.findRequiredView(source, R.id.gerenqianming_qianming_changdu, "field 'gerenqianming_qianming_changdu'");
    target.gerenqianming_qianming_changdu = finder.castView(view, R.id.gerenqianming_qianming_changdu, "field 'gerenqianming_qianming_changdu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnSignActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ownSignEdit = null;
      target.gerenqianming_qianming_changdu = null;
    }
  }
}
