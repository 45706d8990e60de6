/*
 * Connects the comment screen's five fields (the list, toolbar title, toolbar right text, toolbar
 * and comment box) to views looked up by id in the inflated layout. It returns an unbinder that
 * sets the same five fields back to null. Each lookup is required, so a missing or mistyped view
 * makes bind fail with the field named in its description.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.comment.CommentBox;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rcly_comment, "field 'rclyComment'");
    target.rclyComment = finder.castView(view, R.id.rcly_comment, "field 'rclyComment'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The cBoxComment field is read from the widget_comment id; the description names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.widget_comment, "field 'cBoxComment'");
    target.cBoxComment = finder.castView(view, R.id.widget_comment, "field 'cBoxComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single-use: target is nulled after clearing, so a repeat call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rclyComment = null;
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.cBoxComment = null;
    }
  }
}
