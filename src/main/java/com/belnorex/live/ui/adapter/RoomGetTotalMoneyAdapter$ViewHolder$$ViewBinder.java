/*
 * Connects a RoomGetTotalMoneyAdapter.ViewHolder to its row views. bind fetches each of the six
 * required views by id, casts it to the matching field type and stores it. It then returns an
 * unbinder that later sets all six back to null. The adapter inflates one of four layouts, so each
 * of them must carry all six ids, user_rank included, for the holder to be built.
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

public class RoomGetTotalMoneyAdapter$ViewHolder$$ViewBinder<T extends RoomGetTotalMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Lookups run in field order, and a missing or mistyped view ends binding with an error whose
   * text names the field.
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

  protected static class InnerUnbinder<T extends RoomGetTotalMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single-use: clearing the stored holder after the fields means any further call throws
     * instead of touching a released row.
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
