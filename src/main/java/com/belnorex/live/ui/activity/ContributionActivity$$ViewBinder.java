/*
 * Binds the tab strip and ViewPager of the contribution ranking screen into a ContributionActivity
 * and returns an unbinder that nulls both. Each lookup requires the id to exist in the source and
 * casts the view to the field's type, throwing with the field name if the id is missing.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.PagerSlidingTabStrip;

public class ContributionActivity$$ViewBinder<T extends ContributionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContributionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder clears the fields only once; a repeat call throws because the target is
      // already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabStrip = null;
      target.viewpager = null;
    }
  }
}
