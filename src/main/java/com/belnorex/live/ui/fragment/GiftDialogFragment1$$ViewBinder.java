/*
 * Connects GiftDialogFragment1's view fields and click handling to its inflated layout, and
 * returns an unbinder that undoes the connection. bind looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. The buy, choose-count and send views
 * also get a debounced listener that forwards to the one viewClick method. The unbinder keeps
 * those three views so it can detach their listeners later, and it can be used only once.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GiftDialogFragment1$$ViewBinder<T extends GiftDialogFragment1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id bound here must exist in the dialog's layout.
    view = (View) finder.findRequiredView(source, R.id.fl_wrap, "field 'flWrap'");
    target.flWrap = (FrameLayout) finder.castView(view, R.id.fl_wrap, "field 'flWrap'");
    view = (View) finder.findRequiredView(source, R.id.tv_u_dou, "field 'tvUDou'");
    target.tvUDou = (TextView) finder.castView(view, R.id.tv_u_dou, "field 'tvUDou'");
    view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'viewClick'");
    target.tvBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    unbinder.tvBuyView = view;
    // All three clickable views call the same viewClick, which tells them apart by view id. The
    // debouncing listener ignores further clicks until the main thread has finished its current
    // work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_choose_gift, "field 'tvChooseGift' and method 'viewClick'");
    target.tvChooseGift = (TextView) finder.castView(view, R.id.tv_choose_gift, "field 'tvChooseGift'");
    unbinder.tvChooseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_send_gift, "field 'tvSendGift' and method 'viewClick'");
    target.tvSendGift = (TextView) finder.castView(view, R.id.tv_send_gift, "field 'tvSendGift'");
    unbinder.tvSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
    target.llAnchor = (LinearLayout) finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
    view = (View) finder.findRequiredView(source, R.id.rb_gift, "field 'rbGift'");
    target.rbGift = (RadioButton) finder.castView(view, R.id.rb_gift, "field 'rbGift'");
    view = (View) finder.findRequiredView(source, R.id.rb_package, "field 'rbPackage'");
    target.rbPackage = (RadioButton) finder.castView(view, R.id.rb_package, "field 'rbPackage'");
    view = (View) finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = (RadioGroup) finder.castView(view, R.id.group, "field 'group'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GiftDialogFragment1> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can clear the click listeners on these views; the target's own fields
     * are cleared separately.
     */
    View tvBuyView;

    View tvChooseGiftView;

    View tvSendGiftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flWrap = null;
      target.tvUDou = null;
      target.tvBalance = null;
      // Each listener is removed before its field is cleared, so the view no longer holds a
      // callback that reaches the fragment.
      tvBuyView.setOnClickListener(null);
      target.tvBuy = null;
      tvChooseGiftView.setOnClickListener(null);
      target.tvChooseGift = null;
      tvSendGiftView.setOnClickListener(null);
      target.tvSendGift = null;
      target.llAnchor = null;
      target.rbGift = null;
      target.rbPackage = null;
      target.group = null;
    }
  }
}
