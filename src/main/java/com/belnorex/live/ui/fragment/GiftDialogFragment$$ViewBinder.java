/*
 * Connects the gift dialog's views to the fields of a GiftDialogFragment by resource id, and sends
 * clicks on the send, choose-count and buy views to the fragment's viewClick. The InnerUnbinder it
 * returns keeps those three clickable views so that unbind can remove their listeners and then
 * null every bound field. bind must run before the fragment touches any of these fields, and
 * unbind works only once.
 */
package com.belnorex.live.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftDialogFragment$$ViewBinder<T extends GiftDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as that
    // view is found; createUnbinder is a protected factory, so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_u_dou, "field 'tvUDou'");
    target.tvUDou = finder.castView(view, R.id.tv_u_dou, "field 'tvUDou'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_send_gift, "field 'tvSendGift' and method 'viewClick'");
    target.tvSendGift = finder.castView(view, R.id.tv_send_gift, "field 'tvSendGift'");
    // The raw view is stored here so that unbind can clear its click listener even after the
    // matching target field has been nulled.
    unbinder.sendGiftView = view;
    // The debouncing listener ignores rapid repeated taps, so a burst of taps reaches viewClick
    // once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
    target.llAnchor = finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
    view = finder.findRequiredView(source, R.id.tv_choose_gift, "field 'tvChooseGift' and method 'viewClick'");
    target.tvChooseGift = finder.castView(view, R.id.tv_choose_gift, "field 'tvChooseGift'");
    unbinder.chooseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'viewClick'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GiftDialogFragment> implements Unbinder {
    private T target;

    View sendGiftView;

    View chooseGiftView;

    View buyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been nulled, a second unbind call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept in this unbinder, not through the target's
     * fields, so the order in which fields are nulled does not matter.
     */
    protected void unbind(T target) {
      target.viewPager = null;
      target.tvBalance = null;
      target.tvUDou = null;
      target.indicator = null;
      sendGiftView.setOnClickListener(null);
      target.tvSendGift = null;
      target.llAnchor = null;
      chooseGiftView.setOnClickListener(null);
      target.tvChooseGift = null;
      buyView.setOnClickListener(null);
      target.tvBuy = null;
    }
  }
}
