/*
 * Generated ButterKnife binder for UpdateNextMessageActivity: bind looks up eight required views
 * in the source by id, casts each to its field type and stores it on the target, then returns an
 * InnerUnbinder holding that target. Calling unbind on that object nulls the same eight fields and
 * drops the target reference, so a second call fails instead of doing nothing.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class UpdateNextMessageActivity$$ViewBinder<T extends UpdateNextMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing
    // from the layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.submit_message, "field 'submitMessage'");
    target.submitMessage = finder.castView(view, R.id.submit_message, "field 'submitMessage'");
    view = finder.findRequiredView(source, R.id.linear_message, "field 'linearMessage'");
    target.linearMessage = finder.castView(view, R.id.linear_message, "field 'linearMessage'");
    view = finder.findRequiredView(source, R.id.waiting_audit, "field 'waitingAudit'");
    target.waitingAudit = finder.castView(view, R.id.waiting_audit, "field 'waitingAudit'");
    view = finder.findRequiredView(source, R.id.cnumber, "field 'cnumber'");
    target.cnumber = finder.castView(view, R.id.cnumber, "field 'cnumber'");
    view = finder.findRequiredView(source, R.id.imga, "field 'imga'");
    target.imga = finder.castView(view, R.id.imga, "field 'imga'");
    view = finder.findRequiredView(source, R.id.imgb, "field 'imgb'");
    target.imgb = finder.castView(view, R.id.imgb, "field 'imgb'");
    view = finder.findRequiredView(source, R.id.imgc, "field 'imgc'");
    target.imgc = finder.castView(view, R.id.imgc, "field 'imgc'");
    view = finder.findRequiredView(source, R.id.activity_update_next_message, "field 'activityUpdateNextMessage'");
    target.activityUpdateNextMessage = finder.castView(view, R.id.activity_update_next_message, "field 'activityUpdateNextMessage'");
    return unbinder;
  }

  /**
   * bind always obtains its unbinder through this overridable factory.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateNextMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this guard makes a repeated call throw
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.submitMessage = null;
      target.linearMessage = null;
      target.waitingAudit = null;
      target.cnumber = null;
      target.imga = null;
      target.imgb = null;
      target.imgc = null;
      target.activityUpdateNextMessage = null;
    }
  }
}
