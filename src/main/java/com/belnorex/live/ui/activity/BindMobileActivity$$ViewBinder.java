/*
 * Fills BindMobileActivity's mobile, password and code inputs and its two buttons from the layout.
 * Taps on both buttons go to the one viewClick method, which tells them apart by view id. The
 * unbinder keeps both button views so that it can remove their listeners before it nulls the
 * fields.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    // The same view serves as the field and as the click source. It is stored on the unbinder so
    // the listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'viewClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    unbinder.btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // Like the get-code button, the bind button's view is kept on the unbinder and gets a
    // debouncing listener that forwards to viewClick.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'viewClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    unbinder.btnBindView = view;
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

  /**
   * Holds the target only from bind until the one allowed unbind. Calling unbind() again after
   * that throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends BindMobileActivity> implements Unbinder {
    private T target;

    View btnGetCodeView;

    View btnBindView;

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
     * Each listener is removed through its stored view, next to clearing the matching field, so no
     * tap can reach viewClick after unbinding.
     */
    protected void unbind(T target) {
      target.etMobile = null;
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      target.etPassword = null;
      target.etCode = null;
      btnBindView.setOnClickListener(null);
      target.btnBind = null;
    }
  }
}
