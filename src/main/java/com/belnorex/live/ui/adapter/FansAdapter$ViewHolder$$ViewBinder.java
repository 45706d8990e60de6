/*
 * Binds the five views of a fans row into the matching FansAdapter.ViewHolder fields, and can
 * clear them again. bind looks up each required view by resource id in the source, casts it to the
 * field's type and assigns it. It then returns an unbinder that holds the target. Calling unbind
 * on that unbinder nulls the same five fields. The unbinder works once: the first unbind drops its
 * target, so a second call throws.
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

public class FansAdapter$ViewHolder$$ViewBinder<T extends FansAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing or has the wrong
    // type, the finder fails partway and the unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is the text the finder puts in its error when the id is absent
    // from the source or the cast does not fit.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (CircleImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = (ImageView) finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.focus_state, "field 'focusState'");
    target.focusState = (ImageView) finder.castView(view, R.id.focus_state, "field 'focusState'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = (LevelView) finder.castView(view, R.id.user_level, "field 'userLevel'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder, for example one whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, this check makes unbinding single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. A field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.userIcon = null;
      target.userName = null;
      target.userSex = null;
      target.focusState = null;
      target.userLevel = null;
    }
  }
}
