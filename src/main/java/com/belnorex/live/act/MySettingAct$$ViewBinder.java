/*
 * Binds MySettingAct's eight setting views to their ids in the given source and returns an
 * unbinder that clears all eight fields.
 */
package com.belnorex.live.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MySettingAct$$ViewBinder<T extends com.belnorex.live.act.MySettingAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target until unbind() is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the first missing id fails the whole bind, with the string
    // naming the field concerned.
    view = finder.findRequiredView(source, R.id.myshezhi_anquan, "field 'mSetSafeRL'");
    target.mSetSafeRL = finder.castView(view, R.id.myshezhi_anquan, "field 'mSetSafeRL'");
    view = finder.findRequiredView(source, R.id.myshezhi_heimingdang, "field 'mSetBlackNameRL'");
    target.mSetBlackNameRL = finder.castView(view, R.id.myshezhi_heimingdang, "field 'mSetBlackNameRL'");
    view = finder.findRequiredView(source, R.id.myshezhi_xiaoxi, "field 'mSetMsgRL'");
    target.mSetMsgRL = finder.castView(view, R.id.myshezhi_xiaoxi, "field 'mSetMsgRL'");
    // This is the one field cast to TextView. The other seven are RelativeLayouts, matching their
    // declared field types.
    view = finder.findRequiredView(source, R.id.myshezhi_huancun_shuju, "field 'mSetCacheTv'");
    target.mSetCacheTv = finder.castView(view, R.id.myshezhi_huancun_shuju, "field 'mSetCacheTv'");
    view = finder.findRequiredView(source, R.id.myshezhi_fankui, "field 'mSetBackRL'");
    target.mSetBackRL = finder.castView(view, R.id.myshezhi_fankui, "field 'mSetBackRL'");
    view = finder.findRequiredView(source, R.id.myshezhi_guanyu, "field 'mSetCareRL'");
    target.mSetCareRL = finder.castView(view, R.id.myshezhi_guanyu, "field 'mSetCareRL'");
    view = finder.findRequiredView(source, R.id.myshezhi_tuichu, "field 'mSetLoginOutRL'");
    target.mSetLoginOutRL = finder.castView(view, R.id.myshezhi_tuichu, "field 'mSetLoginOutRL'");
    // mColseNum is bound to colse_num, the last view bound here.
    view = finder.findRequiredView(source, R.id.colse_num, "field 'mColseNum'");
    target.mColseNum = finder.castView(view, R.id.colse_num, "field 'mColseNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.act.MySettingAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind() may run only once, because the target is nulled after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method clears the same eight fields that bind() sets, so no view reference outlives
     * unbinding.
     */
    protected void unbind(T target) {
      target.mSetSafeRL = null;
      target.mSetBlackNameRL = null;
      target.mSetMsgRL = null;
      target.mSetCacheTv = null;
      target.mSetBackRL = null;
      target.mSetCareRL = null;
      target.mSetLoginOutRL = null;
      target.mColseNum = null;
    }
  }
}
