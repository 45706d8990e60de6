/*
 * Connects LoginActivity to its layout. bind looks up two input fields and eight clickable text
 * views and stores each in its activity field. It routes every click to viewClick, which tells the
 * views apart by id. The returned InnerUnbinder keeps the eight clickable views so unbind can
 * detach their listeners and null the activity fields; a second unbind throws. Adding a clickable
 * view means adding a lookup, a listener, an unbinder field and an unbind step together.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted description when the id is absent, so every view listed
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The same view goes into the activity field and into the unbinder. That lets unbind remove
    // its listener without reading the activity field.
    view = finder.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'viewClick'");
    target.tvFindPassword = finder.castView(view, R.id.tv_find_password, "field 'tvFindPassword'");
    unbinder.findPasswordView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'viewClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guest_login, "field 'tvGuestLogin' and method 'viewClick'");
    target.tvGuestLogin = finder.castView(view, R.id.tv_guest_login, "field 'tvGuestLogin'");
    unbinder.guestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'viewClick'");
    target.tvLoginQq = finder.castView(view, R.id.tv_login_qq, "field 'tvLoginQq'");
    unbinder.loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'viewClick'");
    target.tvLoginWx = finder.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'");
    unbinder.loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_weibo, "field 'tvLoginWeibo' and method 'viewClick'");
    target.tvLoginWeibo = finder.castView(view, R.id.tv_login_weibo, "field 'tvLoginWeibo'");
    unbinder.loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_mobile, "field 'tvLoginMobile' and method 'viewClick'");
    target.tvLoginMobile = finder.castView(view, R.id.tv_login_mobile, "field 'tvLoginMobile'");
    unbinder.loginMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'viewClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind on it when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View findPasswordView;

    View loginView;

    View guestLoginView;

    View loginQqView;

    View loginWxView;

    View loginWeiboView;

    View loginMobileView;

    View agreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so unbinding twice throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing each listener stops clicks from reaching viewClick after unbinding, and nulling the
     * fields drops the activity's references to the views.
     */
    protected void unbind(T target) {
      target.etMobile = null;
      target.etPassword = null;
      findPasswordView.setOnClickListener(null);
      target.tvFindPassword = null;
      loginView.setOnClickListener(null);
      target.tvLogin = null;
      guestLoginView.setOnClickListener(null);
      target.tvGuestLogin = null;
      loginQqView.setOnClickListener(null);
      target.tvLoginQq = null;
      loginWxView.setOnClickListener(null);
      target.tvLoginWx = null;
      loginWeiboView.setOnClickListener(null);
      target.tvLoginWeibo = null;
      loginMobileView.setOnClickListener(null);
      target.tvLoginMobile = null;
      agreementView.setOnClickListener(null);
      target.tvAgreement = null;
    }
  }
}
