/*
 * Connects a DialogLoveFragment's views to its fields and sends three of its clicks to its
 * viewClick method. bind looks up each required id in the source and casts the view into the
 * matching field. For tv_love_list, tv_open_love and tv_renew it also sets a debouncing click
 * listener and keeps the view on the returned InnerUnbinder. Calling unbind on that unbinder nulls
 * every bound field, removes those three listeners and drops the target, so a second call throws.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.TextProgressBar;

/**
 * The type parameter lets a subclass of DialogLoveFragment reuse this binder; the fields it writes
 * must stay non-private on the fragment.
 */
public class DialogLoveFragment$$ViewBinder<T extends DialogLoveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each field is assigned before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView fails when the id is absent, using the quoted description in its message.
    // castView then casts the view to the field's declared type, such as TextView here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_love_list, "field 'tvLoveList' and method 'viewClick'");
    target.tvLoveList = finder.castView(view, R.id.tv_love_list, "field 'tvLoveList'");
    // Kept on the unbinder so unbind can remove this listener after the field itself has been
    // nulled.
    unbinder.loveListView = view;
    // The anonymous listener captures the final target. DebouncingOnClickListener filters rapid
    // repeat clicks before doClick forwards the view, whose id viewClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_rank_label, "field 'tvRankLabel'");
    target.tvRankLabel = finder.castView(view, R.id.tv_rank_label, "field 'tvRankLabel'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_diff_rank, "field 'tvDiffRank'");
    target.tvDiffRank = finder.castView(view, R.id.tv_diff_rank, "field 'tvDiffRank'");
    view = finder.findRequiredView(source, R.id.tv_fans_num_label, "field 'tvFansNumLabel'");
    target.tvFansNumLabel = finder.castView(view, R.id.tv_fans_num_label, "field 'tvFansNumLabel'");
    view = finder.findRequiredView(source, R.id.tv_love_fans_num, "field 'tvLoveFansNum'");
    target.tvLoveFansNum = finder.castView(view, R.id.tv_love_fans_num, "field 'tvLoveFansNum'");
    view = finder.findRequiredView(source, R.id.tv_contribution_num_label, "field 'tvContributionNumLabel'");
    target.tvContributionNumLabel = finder.castView(view, R.id.tv_contribution_num_label, "field 'tvContributionNumLabel'");
    view = finder.findRequiredView(source, R.id.tv_contribution_num, "field 'tvContributionNum'");
    target.tvContributionNum = finder.castView(view, R.id.tv_contribution_num, "field 'tvContributionNum'");
    view = finder.findRequiredView(source, R.id.tv_rank_num_label, "field 'tvRankNumLabel'");
    target.tvRankNumLabel = finder.castView(view, R.id.tv_rank_num_label, "field 'tvRankNumLabel'");
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'tvRankNum'");
    target.tvRankNum = finder.castView(view, R.id.tv_rank_num, "field 'tvRankNum'");
    view = finder.findRequiredView(source, R.id.tv_open_love, "field 'tvOpenLove' and method 'viewClick'");
    target.tvOpenLove = finder.castView(view, R.id.tv_open_love, "field 'tvOpenLove'");
    unbinder.openLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.ll_wrap, "field 'llWrap'");
    target.llWrap = finder.castView(view, R.id.ll_wrap, "field 'llWrap'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.ll_un_open, "field 'llUnOpen'");
    target.llUnOpen = finder.castView(view, R.id.ll_un_open, "field 'llUnOpen'");
    view = finder.findRequiredView(source, R.id.ll_own_icon, "field 'llOwnIcon'");
    target.llOwnIcon = finder.castView(view, R.id.ll_own_icon, "field 'llOwnIcon'");
    view = finder.findRequiredView(source, R.id.tv_expire, "field 'tvExpire'");
    target.tvExpire = finder.castView(view, R.id.tv_expire, "field 'tvExpire'");
    view = finder.findRequiredView(source, R.id.ll_all_icon, "field 'llAllIcon'");
    target.llAllIcon = finder.castView(view, R.id.ll_all_icon, "field 'llAllIcon'");
    view = finder.findRequiredView(source, R.id.ll_opened, "field 'llOpened'");
    target.llOpened = finder.castView(view, R.id.ll_opened, "field 'llOpened'");
    // tv_renew has no field on the fragment, only a click handler, so its view is stored nowhere
    // but the unbinder.
    view = finder.findRequiredView(source, R.id.tv_renew, "method 'viewClick'");
    unbinder.renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The caller must keep this unbinder, because it alone can later release the bindings and the
    // tv_renew listener.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DialogLoveFragment> implements Unbinder {
    /**
     * Non-null means the bindings are still live; unbind() sets it to null.
     */
    private T target;

    View loveListView;

    View openLoveView;

    View renewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call clears target, so a second call reaches
      // this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls fields and removes listeners in the same order bind set them. Listeners are cleared
     * through the stored views because tv_renew has no fragment field.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      loveListView.setOnClickListener(null);
      target.tvLoveList = null;
      target.ivFace = null;
      target.tvRankLabel = null;
      target.tvRank = null;
      target.tvDiffRank = null;
      target.tvFansNumLabel = null;
      target.tvLoveFansNum = null;
      target.tvContributionNumLabel = null;
      target.tvContributionNum = null;
      target.tvRankNumLabel = null;
      target.tvRankNum = null;
      openLoveView.setOnClickListener(null);
      target.tvOpenLove = null;
      target.progress = null;
      target.llWrap = null;
      target.loading = null;
      target.llUnOpen = null;
      target.llOwnIcon = null;
      target.tvExpire = null;
      target.llAllIcon = null;
      target.llOpened = null;
      renewView.setOnClickListener(null);
    }
  }
}
