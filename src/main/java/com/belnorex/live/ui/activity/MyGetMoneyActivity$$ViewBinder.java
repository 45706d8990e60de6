/*
 * Binds the tab strip and the pager from the layout onto a MyGetMoneyActivity and returns an
 * unbinder that clears them. Each view must exist under its id and match the field's type, or
 * binding fails with a message naming the field. The unbinder keeps the target until its single
 * allowed unbind call, then drops it.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.PagerSlidingTabStrip;

public class MyGetMoneyActivity$$ViewBinder<T extends MyGetMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order; the first missing or mistyped view stops binding, and later
    // fields stay unassigned.
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewPager_getMoney, "field 'viewPagerGetMoney'");
    target.viewPagerGetMoney = finder.castView(view, R.id.viewPager_getMoney, "field 'viewPagerGetMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGetMoneyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throwing on a second call keeps a cleared binding from being cleared again unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same two fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tabStrip = null;
      target.viewPagerGetMoney = null;
    }
  }
}
