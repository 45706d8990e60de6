/*
 * Binds GamePayActivity's views. bind finds each required view by id, casts it and stores it into
 * the matching activity field. For the close and pay icons it also installs a debouncing listener
 * that forwards clicks to viewClick. The InnerUnbinder keeps those two views so unbind can remove
 * their listeners and null every bound field, and a second unbind throws.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GamePayActivity$$ViewBinder<T extends GamePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The close icon is both a field and a click target, so the one looked-up view is cast into
    // ivClose and also kept on the unbinder.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'viewClick'");
    // castView checks the view against the field's declared type and fails with the quoted
    // description on a mismatch.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    viewBinding.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The money text, both radio buttons and their group are bound as fields only, and none of
    // them gets a listener.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx'");
    target.rbWx = finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'rbAli'");
    target.rbAli = finder.castView(view, R.id.rb_ali, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.group_pay_method, "field 'groupPayMethod'");
    target.groupPayMethod = finder.castView(view, R.id.group_pay_method, "field 'groupPayMethod'");
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'viewClick'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    viewBinding.ivPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target is held until unbind so the clear happens once, and the View fields exist because
   * each listener must be removed from the exact view it was set on.
   */
  protected static class InnerUnbinder<T extends GamePayActivity> implements Unbinder {
    private T target;

    View ivCloseView;

    View ivPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is cleared next to its field, in the same order that bind set them.
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.tvMoney = null;
      target.rbWx = null;
      target.rbAli = null;
      target.groupPayMethod = null;
      ivPayView.setOnClickListener(null);
      target.ivPay = null;
    }
  }
}
