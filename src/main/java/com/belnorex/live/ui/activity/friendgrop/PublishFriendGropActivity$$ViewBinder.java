/*
 * Connects a PublishFriendGropActivity's view fields to the views in its layout, and later
 * releases them. bind looks up each required view by resource id, casts it to the field's type and
 * assigns it to the target. It then returns an InnerUnbinder that holds the target, and calling
 * unbind on it nulls the same six fields.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class PublishFriendGropActivity$$ViewBinder<T extends PublishFriendGropActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder. The quoted
    // field names only label a view in the error Butter Knife raises when that id is missing from
    // source.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.activity_publish_friend_grop, "field 'activityPublishFriendGrop'");
    target.activityPublishFriendGrop = finder.castView(view, R.id.activity_publish_friend_grop, "field 'activityPublishFriendGrop'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.et_find_contents, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_find_contents, "field 'editText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PublishFriendGropActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes unbind one-shot: a second call finds null and
      // throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.noScrollgridview = null;
      target.activityPublishFriendGrop = null;
      target.toolbarRight = null;
      target.editText = null;
    }
  }
}
