/*
 * Connects the eight view fields of MyAccountAct to views found by id in the source. They cover
 * the back image, the two option rows mWXPayRL and mPayZFBRL with their icon and label, and the
 * recharge record text. bind looks up each id as a required view, casts it to the field's declared
 * type and assigns it, passing the field name for error messages. The returned unbinder later sets
 * all eight fields to null, once.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MyAccountAct$$ViewBinder<T extends MyAccountAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first, through the overridable createUnbinder, and keeps the target
    // until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_fanhui_iv, "field 'mAccountBack'");
    target.mAccountBack = (ImageView) finder.castView(view, R.id.myzhanghu_fanhui_iv, "field 'mAccountBack'");
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_weixin_zhifu, "field 'mWXPayRL'");
    target.mWXPayRL = (RelativeLayout) finder.castView(view, R.id.myzhanghu_weixin_zhifu, "field 'mWXPayRL'");
    // Fields are assigned in the order listed. If a required id is missing from the layout, the
    // lookup throws and the later fields stay unassigned.
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_weixin_, "field 'mWXPayIv'");
    target.mWXPayIv = (ImageView) finder.castView(view, R.id.myzhanghu_weixin_, "field 'mWXPayIv'");
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_weixin_yanse, "field 'mWXCheckTv'");
    target.mWXCheckTv = (TextView) finder.castView(view, R.id.myzhanghu_weixin_yanse, "field 'mWXCheckTv'");
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_zhifubao_zhifu, "field 'mPayZFBRL'");
    target.mPayZFBRL = (RelativeLayout) finder.castView(view, R.id.myzhanghu_zhifubao_zhifu, "field 'mPayZFBRL'");
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_zhifubao_yanse, "field 'mPayZFBTv'");
    target.mPayZFBTv = (TextView) finder.castView(view, R.id.myzhanghu_zhifubao_yanse, "field 'mPayZFBTv'");
    view = (View) finder.findRequiredView(source, R.id.myzhanghu_zhifubao_, "field 'mPayZFBIv'");
    target.mPayZFBIv = (ImageView) finder.castView(view, R.id.myzhanghu_zhifubao_, "field 'mPayZFBIv'");
    view = (View) finder.findRequiredView(source, R.id.recharge_record, "field 'tv_Record'");
    target.tv_Record = (TextView) finder.castView(view, R.id.recharge_record, "field 'tv_Record'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAccountAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws if the bindings were already cleared, since target is nulled at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list the same fields that bind assigns; a field left out would keep its view
     * reference after unbind.
     */
    protected void unbind(T target) {
      target.mAccountBack = null;
      target.mWXPayRL = null;
      target.mWXPayIv = null;
      target.mWXCheckTv = null;
      target.mPayZFBRL = null;
      target.mPayZFBTv = null;
      target.mPayZFBIv = null;
      target.tv_Record = null;
    }
  }
}
