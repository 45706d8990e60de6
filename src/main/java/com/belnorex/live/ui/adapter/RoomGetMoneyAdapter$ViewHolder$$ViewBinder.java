/*
 * Connects a RoomGetMoneyAdapter.ViewHolder to the views of one ranking row. bind finds each of
 * the six required views by id, casts it to the field's type and assigns it. It returns an
 * unbinder that later nulls all six. Every row layout the adapter can inflate must therefore
 * contain all of these ids, including user_rank, even though no rank text is written on the first
 * row.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class RoomGetMoneyAdapter$ViewHolder$$ViewBinder<T extends RoomGetMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * If a view is missing from the row or has the wrong type, binding stops with an error whose
   * description string names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.user_rank, "field 'userRank'");
    target.userRank = finder.castView(view, R.id.user_rank, "field 'userRank'");
    view = finder.findRequiredView(source, R.id.uu_num, "field 'uuNum'");
    target.uuNum = finder.castView(view, R.id.uu_num, "field 'uuNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoomGetMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Usable once: after the fields are cleared the holder reference is dropped, so a second call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userIcon = null;
      target.userName = null;
      target.userSex = null;
      target.userLevel = null;
      target.userRank = null;
      target.uuNum = null;
    }
  }
}
