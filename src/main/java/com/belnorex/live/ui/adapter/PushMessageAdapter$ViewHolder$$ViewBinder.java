/*
 * Connects a PushMessageAdapter.ViewHolder to the views of one row. bind looks up each required
 * view by id in the source, casts it to the holder field's type and stores it. It then returns an
 * unbinder that later clears the same five fields. The unbinder keeps the holder only until unbind
 * first runs, so a second call throws because the reference is already gone.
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

public class PushMessageAdapter$ViewHolder$$ViewBinder<T extends PushMessageAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description, so a missing or wrongly typed view fails with a
   * message naming that field. Lookups run in field order, and the first failure ends binding.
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
    view = finder.findRequiredView(source, R.id.push_state, "field 'pushState'");
    target.pushState = finder.castView(view, R.id.push_state, "field 'pushState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PushMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference is what makes a repeat call hit the exception above.
      target = null;
    }

    protected void unbind(T target) {
      target.userIcon = null;
      target.userName = null;
      target.userSex = null;
      target.userLevel = null;
      target.pushState = null;
    }
  }
}
