/*
 * Binds the six views of a followed-user row into FocusAdapter.ViewHolder: gender icon, avatar,
 * name, level, live label and follow icon. bind looks up each view by id in the source, casts it
 * and assigns it. It returns an unbinder that later nulls the same six fields. The unbinder can be
 * used once and throws if unbind is called again.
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

public class FocusAdapter$ViewHolder$$ViewBinder<T extends FocusAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built before the lookups, so a failing lookup means no unbinder is ever handed out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = (ImageView) finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (CircleImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    // The level and follow-icon ids here (userLevel, focusState) differ from those used by the
    // fans row layout.
    view = finder.findRequiredView(source, R.id.userLevel, "field 'userLevel'");
    target.userLevel = (LevelView) finder.castView(view, R.id.userLevel, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = (TextView) finder.castView(view, R.id.tv_live, "field 'tvLive'");
    view = finder.findRequiredView(source, R.id.focusState, "field 'focusState'");
    target.focusState = (ImageView) finder.castView(view, R.id.focusState, "field 'focusState'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FocusAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The single-use check relies on target being nulled right after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field. Adding a binding means adding its null here too.
     */
    protected void unbind(T target) {
      target.userSex = null;
      target.userIcon = null;
      target.userName = null;
      target.userLevel = null;
      target.tvLive = null;
      target.focusState = null;
    }
  }
}
