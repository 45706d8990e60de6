/*
 * Binds five fields of UserInfoAct.MyImageAdapter.ViewHolder by id from the item view and returns
 * an unbinder that nulls them. It uses the first five ids of MyAdapter's holder binder, without
 * zan, zan_num and comments_num.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

public class UserInfoAct$MyImageAdapter$ViewHolder$$ViewBinder<T extends UserInfoAct.MyImageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required, so a missing id stops bind with an exception naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_time, "field 'userTime'");
    target.userTime = finder.castView(view, R.id.user_time, "field 'userTime'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    // deleteItem is bound as a plain View, so any view class with id delete_item passes the cast.
    view = finder.findRequiredView(source, R.id.delete_item, "field 'deleteItem'");
    target.deleteItem = finder.castView(view, R.id.delete_item, "field 'deleteItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoAct.MyImageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null, a repeated unbind throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all five bound fields so the holder drops its view references.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.userName = null;
      target.userTime = null;
      target.tv = null;
      target.deleteItem = null;
    }
  }
}
