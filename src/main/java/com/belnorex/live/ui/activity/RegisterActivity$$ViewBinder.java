/*
 * Wires RegisterActivity's views to their fields by layout id and routes clicks on the get-code
 * and register buttons to viewClick, returning an unbinder that later clears them. bind looks up
 * each id with findRequiredView and casts it into the matching target field. For the two buttons
 * it also keeps the raw view in the unbinder so their listeners can be removed later. unbind must
 * run after bind and at most once, because a second call throws.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'viewClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    unbinder.btnGetCodeView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick hands the view to
    // viewClick, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'viewClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    // Same forwarding as the get-code button: both buttons share viewClick, so the id alone tells
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View btnGetCodeView;

    View btnRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // fails here instead of writing into a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both button listeners so the views stop calling into
     * the activity; it relies on bind having set btnGetCodeView and btnRegisterView.
     */
    protected void unbind(T target) {
      target.etMobile = null;
      target.etPassword = null;
      target.etCode = null;
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      target.etNickName = null;
    }
  }
}
