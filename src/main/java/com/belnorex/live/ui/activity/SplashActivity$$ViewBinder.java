/*
 * Binds the splash screen's pager, its four indicator radio buttons and their group, and its two
 * alternative layouts from a view source, then clears them all on unbind. Each lookup uses
 * findRequiredView, which throws when an id is absent from the layout. Because of this, a missing
 * id stops binding before any later field is set. No listeners are attached, so unbinding only has
 * to null the fields it set.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class SplashActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that unbind can null exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rb_0, "field 'rb0'");
    target.rb0 = finder.castView(view, R.id.rb_0, "field 'rb0'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.indicator_container, "field 'indicatorContainer'");
    target.indicatorContainer = finder.castView(view, R.id.indicator_container, "field 'indicatorContainer'");
    view = finder.findRequiredView(source, R.id.rl_first, "field 'rlFirst'");
    target.rlFirst = finder.castView(view, R.id.rl_first, "field 'rlFirst'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rl_second, "field 'rlSecond'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds no view references of its own, since bind attached no listeners that would need removing
   * later.
   */
  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is released after the first call, so a second unbind throws rather than
      // touching an already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so no view outlives the binding
     * through the activity.
     */
    protected void unbind(T target) {
      target.viewpager = null;
      target.rb0 = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.indicatorContainer = null;
      target.rlFirst = null;
      target.rlSecond = null;
    }
  }
}
