/*
 * Connects TurntableDialogFragment's fields to the views in its inflated layout and sends clicks
 * on six of those views to its viewClick method, using the Butter Knife Finder. bind looks up each
 * view by id, casts it into the matching field, and records every clickable view on an
 * InnerUnbinder so its listener can be removed later. The returned InnerUnbinder is meant to be
 * unbound once: it nulls the fields and detaches the listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.LuckSpan;
import com.belnorex.live.widget.view.NestRadioGroup;

public class TurntableDialogFragment$$ViewBinder<T extends TurntableDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in source; the quoted description names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.view_turntable, "field 'viewTurntable'");
    target.viewTurntable = finder.castView(view, R.id.view_turntable, "field 'viewTurntable'");
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'viewClick'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    unbinder.ivStartView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one tap on start does not send
    // two draw requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_wrap, "field 'flWrap'");
    target.flWrap = finder.castView(view, R.id.fl_wrap, "field 'flWrap'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.view_group, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.view_group, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'viewClick'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    unbinder.ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help_s, "field 'ivHelpS' and method 'viewClick'");
    target.ivHelpS = finder.castView(view, R.id.iv_help_s, "field 'ivHelpS'");
    unbinder.ivHelpSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.fl_result_wrap, "field 'flResultWrap' and method 'viewClick'");
    target.flResultWrap = finder.castView(view, R.id.fl_result_wrap, "field 'flResultWrap'");
    unbinder.flResultWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    // iv_close and iv_result_close have no field on the target; they are looked up only to attach
    // a listener, so the unbinder holds the only reference to them.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'viewClick'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_result_close, "method 'viewClick'");
    unbinder.ivResultCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps each view that got a listener, because the target has no field for two of them and its
   * own fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends TurntableDialogFragment> implements Unbinder {
    private T target;

    View ivStartView;

    View ivHelpView;

    View ivHelpSView;

    View flResultWrapView;

    View ivCloseView;

    View ivResultCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run; it is cleared only after the protected unbind
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes all six click listeners so the views stop calling back
     * into the fragment.
     */
    protected void unbind(T target) {
      target.viewTurntable = null;
      ivStartView.setOnClickListener(null);
      target.ivStart = null;
      target.flWrap = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.viewGroup = null;
      ivHelpView.setOnClickListener(null);
      target.ivHelp = null;
      ivHelpSView.setOnClickListener(null);
      target.ivHelpS = null;
      target.tvGold = null;
      target.tvCard = null;
      target.rvList = null;
      flResultWrapView.setOnClickListener(null);
      target.flResultWrap = null;
      target.ivDown = null;
      ivCloseView.setOnClickListener(null);
      ivResultCloseView.setOnClickListener(null);
    }
  }
}
