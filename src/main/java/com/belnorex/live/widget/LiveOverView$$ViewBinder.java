/*
 * Looks up each of the fourteen widgets of a LiveOverView by resource id through the Finder, casts
 * it to its field type and stores it on the target, then returns an Unbinder that later sets those
 * same fields back to null. bind obtains the unbinder first through the overridable
 * createUnbinder, so a subclass can supply its own InnerUnbinder. The unbinder keeps the target
 * only until unbind runs, and unbind may run just once.
 */
package com.belnorex.live.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class LiveOverView$$ViewBinder<T extends LiveOverView> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches for views; findRequiredView raises an error when an
   * id is not found, so every id listed here must exist in the inflated layout.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each binding finds the view, then casts it into the field, reusing the one view local; the
    // quoted text names the field in any error the Finder reports.
    view = finder.findRequiredView(source, R.id.tv_see_count, "field 'tvSeeCount'");
    target.tvSeeCount = finder.castView(view, R.id.tv_see_count, "field 'tvSeeCount'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx'");
    target.tvShareWx = finder.castView(view, R.id.tv_share_wx, "field 'tvShareWx'");
    view = finder.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend'");
    target.tvShareFriend = finder.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'");
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
    view = finder.findRequiredView(source, R.id.tv_share_qzone, "field 'tvShareQzone'");
    target.tvShareQzone = finder.castView(view, R.id.tv_share_qzone, "field 'tvShareQzone'");
    view = finder.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo'");
    target.tvShareWeibo = finder.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'");
    view = finder.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink'");
    target.tvCopyLink = finder.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'");
    view = finder.findRequiredView(source, R.id.tv_back_index, "field 'tvBackIndex'");
    target.tvBackIndex = finder.castView(view, R.id.tv_back_index, "field 'tvBackIndex'");
    view = finder.findRequiredView(source, R.id.rl_live_over, "field 'rlLiveOver'");
    target.rlLiveOver = finder.castView(view, R.id.rl_live_over, "field 'rlLiveOver'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.rl_profit, "field 'rlProfit'");
    target.rlProfit = finder.castView(view, R.id.rl_profit, "field 'rlProfit'");
    return unbinder;
  }

  /**
   * Hook for subclasses that need an unbinder which clears extra fields; the default just wraps
   * the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target so its view fields can be released later.
   */
  protected static class InnerUnbinder<T extends LiveOverView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; calling unbind a second time throws because
     * target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the view and marks these bindings as cleared.
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigned; a binding added to bind needs a matching null
     * here.
     */
    protected void unbind(T target) {
      target.tvSeeCount = null;
      target.tvProfit = null;
      target.tvLabel = null;
      target.tvShareWx = null;
      target.tvShareFriend = null;
      target.tvShareQq = null;
      target.tvShareQzone = null;
      target.tvShareWeibo = null;
      target.tvCopyLink = null;
      target.tvBackIndex = null;
      target.rlLiveOver = null;
      target.tvDuration = null;
      target.tvFollow = null;
      target.rlProfit = null;
    }
  }
}
