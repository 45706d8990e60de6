/*
 * Binds LiveInputDialogFragment's three view fields from a source view: bind looks up each
 * required id, casts the view into the matching fragment field, and returns an unbinder that later
 * nulls those fields. The unbinder may be used only once.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.belnorex.live.R;

public class LiveInputDialogFragment$$ViewBinder<T extends LiveInputDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source, so a layout lacking any of these
    // ids fails during binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.use_focus_open, "field 'useFocusOpen'");
    target.useFocusOpen = finder.castView(view, R.id.use_focus_open, "field 'useFocusOpen'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveInputDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Setting target to null marks this unbinder spent, so a second unbind() call hits the check
      // above and throws.
      target = null;
    }

    protected void unbind(T target) {
      target.useFocusOpen = null;
      target.etMsg = null;
      target.tvSendMsg = null;
    }
  }
}
