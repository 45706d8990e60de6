/*
 * Binds seven views from the love-list layout onto a LoveActivity's fields and later clears them.
 * bind looks up each required view by id, casts it to the field's declared type and assigns it. It
 * then returns an unbinder that holds the target. Calling unbind on that unbinder nulls the same
 * seven fields, and it may be called only once.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.PagerSlidingTabStrip;

public class LoveActivity$$ViewBinder<T extends LoveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target passed in; it is
    // returned only after every view is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the quoted field name is the text
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    // castView converts the found view to the field's declared type, here PagerSlidingTabStrip, so
    // a layout element of another type fails at this step.
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_contribution_label, "field 'tvContributionLabel'");
    target.tvContributionLabel = finder.castView(view, R.id.tv_contribution_label, "field 'tvContributionLabel'");
    view = finder.findRequiredView(source, R.id.tv_contribution, "field 'tvContribution'");
    target.tvContribution = finder.castView(view, R.id.tv_contribution, "field 'tvContribution'");
    view = finder.findRequiredView(source, R.id.tv_rank_label, "field 'tvRankLabel'");
    target.tvRankLabel = finder.castView(view, R.id.tv_rank_label, "field 'tvRankLabel'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoveActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing the fields is what makes a repeat call detectable by
      // the check above.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; a field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.tabStrip = null;
      target.viewpager = null;
      target.tvFans = null;
      target.tvContributionLabel = null;
      target.tvContribution = null;
      target.tvRankLabel = null;
      target.tvRank = null;
    }
  }
}
