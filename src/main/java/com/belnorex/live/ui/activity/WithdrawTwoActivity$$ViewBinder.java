/*
 * Connects the withdrawal screen's fields to the views in its inflated layout and later releases
 * them. bind looks up each of the thirteen views by id, casts it to the field's declared type and
 * stores it on the target. It then returns an unbinder holding that target, and calling unbind on
 * it sets the same thirteen fields back to null. The description string passed with each id names
 * the field, so a missing or mistyped view can be reported by name.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class WithdrawTwoActivity$$ViewBinder<T extends WithdrawTwoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it wraps the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is absent from source, so every field assigned here
    // is non-null once bind returns. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_receive_rmb, "field 'tvReceiveRmb'");
    target.tvReceiveRmb = finder.castView(view, R.id.tv_receive_rmb, "field 'tvReceiveRmb'");
    view = finder.findRequiredView(source, R.id.tv_shengyup, "field 'tvShengyup'");
    target.tvShengyup = finder.castView(view, R.id.tv_shengyup, "field 'tvShengyup'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.activity_receive, "field 'activityReceive'");
    target.activityReceive = finder.castView(view, R.id.activity_receive, "field 'activityReceive'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_idcord, "field 'tvBankIdcord'");
    target.tvBankIdcord = finder.castView(view, R.id.tv_bank_idcord, "field 'tvBankIdcord'");
    view = finder.findRequiredView(source, R.id.tv_shuihou_money, "field 'tvShuihouMoney'");
    target.tvShuihouMoney = finder.castView(view, R.id.tv_shuihou_money, "field 'tvShuihouMoney'");
    return unbinder;
  }

  /**
   * Overridable hook: a binder for a subclass can return its own InnerUnbinder that clears extra
   * fields after calling this class's unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind is called for the first time.
   */
  protected static class InnerUnbinder<T extends WithdrawTwoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after clearing makes the unbinder single-use, so a second unbind call
      // throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the target stops referring to the views.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbarRight = null;
      target.toolbar = null;
      target.tvReceiveRmb = null;
      target.tvShengyup = null;
      target.btnGetCode = null;
      target.etInput = null;
      target.tvCommit = null;
      target.activityReceive = null;
      target.tvPhoneNum = null;
      target.tvBankName = null;
      target.tvBankIdcord = null;
      target.tvShuihouMoney = null;
    }
  }
}
