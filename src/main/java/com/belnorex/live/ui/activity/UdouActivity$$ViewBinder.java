/*
 * Binds UdouActivity's tab strip and pager by id from a view source, and nulls both fields on
 * unbind. findRequiredView throws when either id is missing from the layout, and a second unbind
 * throws because the target is dropped after the first.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.PagerSlidingTabStrip;

public class UdouActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.UdouActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    // castView types the found view to the field, so the layout's tabStrip must be a
    // PagerSlidingTabStrip.
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.UdouActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two fields are cleared; no listeners were attached in bind.
     */
    protected void unbind(T target) {
      target.tabStrip = null;
      target.viewpager = null;
    }
  }
}
