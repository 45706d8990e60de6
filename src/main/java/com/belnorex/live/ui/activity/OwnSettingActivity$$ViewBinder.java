/*
 * Wires the ten @BindView fields of OwnSettingActivity to their views in the layout: the toolbar
 * and its title, six setting rows or labels, the exit text and the version text. bind looks up
 * each id in turn and stores the cast view. The returned unbinder sets the same ten fields back to
 * null, and can be used once.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnSettingActivity$$ViewBinder<T extends OwnSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id stops binding with an exception naming the field.
    // Fields bound before it stay set and those after it are left unassigned.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.myshezhi_anquan, "field 'myshezhiAnquan'");
    target.myshezhiAnquan = finder.castView(view, R.id.myshezhi_anquan, "field 'myshezhiAnquan'");
    view = finder.findRequiredView(source, R.id.myshezhi_heimingdang, "field 'myshezhiHeimingdang'");
    target.myshezhiHeimingdang = finder.castView(view, R.id.myshezhi_heimingdang, "field 'myshezhiHeimingdang'");
    view = finder.findRequiredView(source, R.id.myshezhi_xiaoxi, "field 'myshezhiXiaoxi'");
    target.myshezhiXiaoxi = finder.castView(view, R.id.myshezhi_xiaoxi, "field 'myshezhiXiaoxi'");
    // castView casts to the field's declared type, which is TextView here even though the sibling
    // rows are RelativeLayout, so the view under this id must be a TextView.
    view = finder.findRequiredView(source, R.id.myshezhi_huancun_shuju, "field 'myshezhiHuancunShuju'");
    target.myshezhiHuancunShuju = finder.castView(view, R.id.myshezhi_huancun_shuju, "field 'myshezhiHuancunShuju'");
    view = finder.findRequiredView(source, R.id.myshezhi_fankui, "field 'myshezhiFankui'");
    target.myshezhiFankui = finder.castView(view, R.id.myshezhi_fankui, "field 'myshezhiFankui'");
    view = finder.findRequiredView(source, R.id.myshezhi_guanyu, "field 'myshezhiGuanyu'");
    target.myshezhiGuanyu = finder.castView(view, R.id.myshezhi_guanyu, "field 'myshezhiGuanyu'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    return unbinder;
  }

  /**
   * createUnbinder lets a subclass binder supply its own unbinder before any field is bound.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a repeat call throw IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls exactly the ten fields that bind assigned.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.myshezhiAnquan = null;
      target.myshezhiHeimingdang = null;
      target.myshezhiXiaoxi = null;
      target.myshezhiHuancunShuju = null;
      target.myshezhiFankui = null;
      target.myshezhiGuanyu = null;
      target.tvExit = null;
      target.tvAppVersion = null;
    }
  }
}
