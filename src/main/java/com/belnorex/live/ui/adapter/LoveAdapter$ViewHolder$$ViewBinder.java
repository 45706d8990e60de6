/*
 * Looks up the eleven views of a LoveAdapter.ViewHolder by resource id inside a source object,
 * casts each to its field's type and stores it on the holder. The unbinder is created first but
 * returned only once every lookup has succeeded. That unbinder later nulls the same eleven fields.
 * It keeps a reference to the holder until its first unbind call, and a second call is rejected.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class LoveAdapter$ViewHolder$$ViewBinder<T extends LoveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so if one required view is missing the exception leaves this
    // unbinder unreturned while the fields set so far stay on the holder.
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView converts the found view to the declared type of the target field, here an
    // ImageView.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    // ivFace is a CircleImageView, so the cast here targets that widget type rather than a plain
    // ImageView.
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.view_level, "field 'viewLevel'");
    // viewLevel is a LevelView; the view found under view_level must be of that type for the cast
    // to work.
    target.viewLevel = finder.castView(view, R.id.view_level, "field 'viewLevel'");
    view = finder.findRequiredView(source, R.id.tv_contribution, "field 'tvContribution'");
    target.tvContribution = finder.castView(view, R.id.tv_contribution, "field 'tvContribution'");
    view = finder.findRequiredView(source, R.id.iv_love_level, "field 'ivLoveLevel'");
    target.ivLoveLevel = finder.castView(view, R.id.iv_love_level, "field 'ivLoveLevel'");
    view = finder.findRequiredView(source, R.id.iv_love_first, "field 'ivLoveFirst'");
    target.ivLoveFirst = finder.castView(view, R.id.iv_love_first, "field 'ivLoveFirst'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.ll_info_wrap, "field 'llInfoWrap'");
    target.llInfoWrap = finder.castView(view, R.id.ll_info_wrap, "field 'llInfoWrap'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_contribution_label, "field 'tvContributionLabel'");
    target.tvContributionLabel = finder.castView(view, R.id.tv_contribution_label, "field 'tvContributionLabel'");
    return viewBinder;
  }

  /**
   * Overridable hook, so a subclass can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoveAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null until the first unbind; null then means the bindings have been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise null fields of a holder that may
      // have been bound again since.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so this unbinder no longer keeps the holder reachable.
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned; a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.ivIcon = null;
      target.ivFace = null;
      target.tvNick = null;
      target.viewLevel = null;
      target.tvContribution = null;
      target.ivLoveLevel = null;
      target.ivLoveFirst = null;
      target.tvRank = null;
      target.llInfoWrap = null;
      target.ivBg = null;
      target.tvContributionLabel = null;
    }
  }
}
