/*
 * Connects a BlackNameAdapter.ViewHolder to its row layout by finding five views by id and casting
 * them into the holder's fields. It returns an unbinder that later nulls those same fields. bind
 * must run before the fields are read, and unbind may run only once.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.widget.LevelView;

public class BlackNameAdapter$ViewHolder$$ViewBinder<T extends BlackNameAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is fetched as required, and the quoted text names the holder field it fills.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.delete_black, "field 'deleteBlack'");
    target.deleteBlack = finder.castView(view, R.id.delete_black, "field 'deleteBlack'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BlackNameAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userIcon = null;
      target.userName = null;
      target.userSex = null;
      target.userLevel = null;
      target.deleteBlack = null;
    }
  }
}
