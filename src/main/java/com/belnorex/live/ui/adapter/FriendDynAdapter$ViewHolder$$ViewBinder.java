/*
 * Connects the ten views of a FriendDynAdapter row holder to their layout ids, and clears them
 * again on unbind. bind finds each required id in the source, casts it to its field's type and
 * stores it on the target, then returns an InnerUnbinder that keeps that target. The unbinder's
 * unbind nulls all ten fields and refuses to run twice.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;

public class FriendDynAdapter$ViewHolder$$ViewBinder<T extends FriendDynAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup fails, the exception leaves bind and
    // this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each find and cast pair fails with the quoted field text if the id is missing or the view
    // has the wrong class.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_time, "field 'userTime'");
    target.userTime = finder.castView(view, R.id.user_time, "field 'userTime'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.delete_item, "field 'deleteItem'");
    target.deleteItem = finder.castView(view, R.id.delete_item, "field 'deleteItem'");
    view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'zanNum'");
    target.zanNum = finder.castView(view, R.id.zan_num, "field 'zanNum'");
    view = finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.comments_num, "field 'commentsNum'");
    // Two field names differ from their ids: gv_ns_view fills gridView, and ly_comment fills
    // linerComment.
    view = finder.findRequiredView(source, R.id.gv_ns_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_ns_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'linerComment'");
    target.linerComment = finder.castView(view, R.id.ly_comment, "field 'linerComment'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can supply an InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind releases it.
   */
  protected static class InnerUnbinder<T extends FriendDynAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null below after the first call, so calling again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same ten fields bind set, releasing the row's views.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.userName = null;
      target.userTime = null;
      target.tv = null;
      target.deleteItem = null;
      target.zan = null;
      target.zanNum = null;
      target.commentsNum = null;
      target.gridView = null;
      target.linerComment = null;
    }
  }
}
