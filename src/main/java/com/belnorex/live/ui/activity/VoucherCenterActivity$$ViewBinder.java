/*
 * Binds the views of VoucherCenterActivity for ButterKnife and clears them again. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target,
 * then returns an InnerUnbinder that holds that target. Calling unbind on it sets the same eight
 * fields back to null and drops the target.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class VoucherCenterActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.VoucherCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so every field assigned below is one that unbind
    // later clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts the found view to the field's declared type, so a layout view of a
    // different class fails here rather than at first use.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_yue_ub, "field 'tvYueUb'");
    target.tvYueUb = finder.castView(view, R.id.tv_yue_ub, "field 'tvYueUb'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.rl_account_chz, "field 'rlAccountChz'");
    target.rlAccountChz = finder.castView(view, R.id.rl_account_chz, "field 'rlAccountChz'");
    view = finder.findRequiredView(source, R.id.activity_collect_re, "field 'activityCollectRe'");
    target.activityCollectRe = finder.castView(view, R.id.activity_collect_re, "field 'activityCollectRe'");
    view = finder.findRequiredView(source, R.id.rg_content_fragment, "field 'rgContentFragment'");
    target.rgContentFragment = finder.castView(view, R.id.rg_content_fragment, "field 'rgContentFragment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind, and so lets callers release the views without keeping
   * their own reference to the activity.
   */
  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.VoucherCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; a field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.tvYueUb = null;
      target.textView5 = null;
      target.rlAccountChz = null;
      target.activityCollectRe = null;
      target.rgContentFragment = null;
    }
  }
}
