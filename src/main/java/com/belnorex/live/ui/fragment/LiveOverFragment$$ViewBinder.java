/*
 * Binds LiveOverFragment's fourteen view fields from a source view and routes clicks on nine of
 * them to the fragment's single viewClick method. Each clickable view gets a
 * DebouncingOnClickListener and is also stored on the unbinder. This lets unbind detach the
 * listener from the exact view after the fragment's field has been nulled. bind must run before
 * any field or click is used, and unbind may run only once.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class LiveOverFragment$$ViewBinder<T extends LiveOverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click-bound view can be stored on it as binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Display-only views are looked up and cast but get no listener and no entry on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_see_count, "field 'tvSeeCount'");
    target.tvSeeCount = finder.castView(view, R.id.tv_see_count, "field 'tvSeeCount'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    // The description names both the field and the click method, so an error for a missing id says
    // which binding failed.
    view = finder.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'viewClick'");
    target.tvShareWx = finder.castView(view, R.id.tv_share_wx, "field 'tvShareWx'");
    // Stored on the unbinder because unbind clears the fragment field but must still remove the
    // listener from this view.
    unbinder.tvShareWxView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks across these listeners, so a quick
    // double tap on a share button reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same viewClick, and the fragment tells the views apart by
        // view id.
        target.viewClick(p0);
      }
    });
    // Same pattern as the first share button: find, cast, store on the unbinder, and attach a
    // debounced listener that forwards to viewClick.
    view = finder.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'viewClick'");
    target.tvShareFriend = finder.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'");
    unbinder.tvShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'viewClick'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
    unbinder.tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_qzone, "field 'tvShareQzone' and method 'viewClick'");
    target.tvShareQzone = finder.castView(view, R.id.tv_share_qzone, "field 'tvShareQzone'");
    unbinder.tvShareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo' and method 'viewClick'");
    target.tvShareWeibo = finder.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'");
    unbinder.tvShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'viewClick'");
    target.tvCopyLink = finder.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'");
    unbinder.tvCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_index, "field 'tvBackIndex' and method 'viewClick'");
    target.tvBackIndex = finder.castView(view, R.id.tv_back_index, "field 'tvBackIndex'");
    unbinder.tvBackIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Attaching a listener makes the root layout clickable, so taps on its empty area are consumed
    // here instead of passing to views beneath it.
    view = finder.findRequiredView(source, R.id.rl_live_over, "field 'rlLiveOver' and method 'viewClick'");
    target.rlLiveOver = finder.castView(view, R.id.rl_live_over, "field 'rlLiveOver'");
    unbinder.rlLiveOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // tvDuration is display-only, like rlProfit at the end, so it is only found and cast.
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    // tvFollow stays wired to viewClick even when the fragment makes it INVISIBLE; a hidden view
    // receives no taps.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'viewClick'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    unbinder.tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_profit, "field 'rlProfit'");
    target.rlProfit = finder.castView(view, R.id.rl_profit, "field 'rlProfit'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveOverFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; null afterwards marks the bindings as cleared.
     */
    private T target;
    /**
     * These nine fields hold the views that received click listeners in bind, so unbind can detach
     * them.
     */
    View tvShareWxView;
    View tvShareFriendView;
    View tvShareQqView;
    View tvShareQzoneView;
    View tvShareWeiboView;
    View tvCopyLinkView;
    View tvBackIndexView;
    View rlLiveOverView;
    View tvFollowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call, after target has been nulled, throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind: each clickable view has its listener removed before its
     * fragment field is cleared, and display-only fields are simply nulled.
     */
    protected void unbind(T target) {
      target.tvSeeCount = null;
      target.tvProfit = null;
      target.tvLabel = null;
      // The anonymous listener captures the fragment as target, so removing it stops this view
      // from keeping the fragment reachable.
      tvShareWxView.setOnClickListener(null);
      target.tvShareWx = null;
      tvShareFriendView.setOnClickListener(null);
      target.tvShareFriend = null;
      tvShareQqView.setOnClickListener(null);
      target.tvShareQq = null;
      tvShareQzoneView.setOnClickListener(null);
      target.tvShareQzone = null;
      tvShareWeiboView.setOnClickListener(null);
      target.tvShareWeibo = null;
      tvCopyLinkView.setOnClickListener(null);
      target.tvCopyLink = null;
      tvBackIndexView.setOnClickListener(null);
      target.tvBackIndex = null;
      rlLiveOverView.setOnClickListener(null);
      target.rlLiveOver = null;
      target.tvDuration = null;
      tvFollowView.setOnClickListener(null);
      target.tvFollow = null;
      target.rlProfit = null;
    }
  }
}
