/*
 * Binds the eight view fields of a UserInfoAct.MyAdapter.ViewHolder by id from a list item view
 * and returns an unbinder that sets them back to null. Every lookup is required, so each id must
 * exist in the source view with a type castable to its field, or bind throws.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

public class UserInfoAct$MyAdapter$ViewHolder$$ViewBinder<T extends UserInfoAct.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // icon is declared as SimpleDraweeView, so the cast checks that the view with id icon is of
    // that class.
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
    // zan and zanNum form the like control: MyAdapter writes the item text into zanNum and
    // overwrites it when zan is tapped.
    view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'zanNum'");
    target.zanNum = finder.castView(view, R.id.zan_num, "field 'zanNum'");
    view = finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.comments_num, "field 'commentsNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the view holder until unbind clears its fields; calling unbind again throws
   * IllegalStateException.
   */
  protected static class InnerUnbinder<T extends UserInfoAct.MyAdapter.ViewHolder> implements Unbinder {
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

    /**
     * Nulls the same eight fields that bind filled, in the same order.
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
    }
  }
}
