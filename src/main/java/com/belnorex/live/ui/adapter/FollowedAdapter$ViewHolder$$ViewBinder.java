/*
 * Connects the eight views of a FollowedAdapter row holder to their layout ids, and later clears
 * them. bind finds each id in the source through the Finder, casts it to the field's type and
 * stores it on the target, then returns an InnerUnbinder that holds that target. Calling unbind on
 * that object nulls the same eight fields, and it may be called only once.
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
import com.belnorex.live.widget.CircleImageView;

public class FollowedAdapter$ViewHolder$$ViewBinder<T extends FollowedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines follows the same rule: findRequiredView fails, with the quoted field text
    // in its message, if the id is absent, and castView fails with the same text if the view is
    // not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_see_count, "field 'tvSeeCount'");
    target.tvSeeCount = finder.castView(view, R.id.tv_see_count, "field 'tvSeeCount'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.iv_is_open, "field 'ivIsOpen'");
    target.ivIsOpen = finder.castView(view, R.id.iv_is_open, "field 'ivIsOpen'");
    view = finder.findRequiredView(source, R.id.iv_has_game_permission, "field 'ivHasGamePermission'");
    target.ivHasGamePermission = finder.castView(view, R.id.iv_has_game_permission, "field 'ivHasGamePermission'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder that overrides unbind(T) to
   * clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowedAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this throw instead
      // of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the holder no longer keeps references to the
     * row's views.
     */
    protected void unbind(T target) {
      target.ivHeader = null;
      target.tvNick = null;
      target.tvLocation = null;
      target.tvSeeCount = null;
      target.ivPic = null;
      target.tvTag = null;
      target.ivIsOpen = null;
      target.ivHasGamePermission = null;
    }
  }
}
