/*
 * Fills AccountSecurityActivity's icon, level, tip, mobile and bind-row fields from the layout,
 * and sends taps on the bind row to its viewClick method. The returned unbinder removes that
 * listener and nulls the fields, and may be used once.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // The bind row is both a field and a click source, so its view is also kept on the unbinder,
    // where it is needed later to remove the listener.
    view = finder.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'viewClick'");
    target.rlBind = finder.castView(view, R.id.rl_bind, "field 'rlBind'");
    unbinder.rlBindView = view;
    // The debouncing listener forwards each tap to viewClick on the captured target until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AccountSecurityActivity> implements Unbinder {
    private T target;

    View rlBindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view, because target.rlBind is nulled in the same
     * method.
     */
    protected void unbind(T target) {
      target.ivIcon = null;
      target.tvLevel = null;
      target.tvTip = null;
      target.tvMobile = null;
      rlBindView.setOnClickListener(null);
      target.rlBind = null;
    }
  }
}
