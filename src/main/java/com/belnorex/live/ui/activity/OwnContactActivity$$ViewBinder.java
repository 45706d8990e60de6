/*
 * Binds OwnContactActivity's title TextView, Toolbar and root LinearLayout by id from a source,
 * and returns an InnerUnbinder that nulls those three fields once.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnContactActivity$$ViewBinder<T extends OwnContactActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view whose class does not match the field type, makes the lookup throw
    // with the quoted field name in the message, and earlier fields stay assigned.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_own_contact, "field 'activityOwnContact'");
    target.activityOwnContact = finder.castView(view, R.id.activity_own_contact, "field 'activityOwnContact'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnContactActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The unbinder holds the activity only until unbind. Clearing target afterwards releases the
     * activity and also makes a second call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.activityOwnContact = null;
    }
  }
}
