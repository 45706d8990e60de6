/*
 * Connects the thirteen views of OwnTicklingActivity to its fields by id. bind fills the toolbar,
 * its title, nine clickable rows and two text links from the source view tree, and the returned
 * unbinder sets each of those fields back to null. The activity can attach click listeners only
 * after bind has run, since every field starts out null.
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

public class OwnTicklingActivity$$ViewBinder<T extends OwnTicklingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds a view that must exist, then casts it to the field's declared type; the
    // quoted field name appears in the error raised when the id is missing or the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.myshezhi_fankui, "field 'myshezhiFankui'");
    target.myshezhiFankui = finder.castView(view, R.id.myshezhi_fankui, "field 'myshezhiFankui'");
    view = finder.findRequiredView(source, R.id.rl_how_shengsu, "field 'rlHowShengsu'");
    target.rlHowShengsu = finder.castView(view, R.id.rl_how_shengsu, "field 'rlHowShengsu'");
    view = finder.findRequiredView(source, R.id.rl_shagn_renmen, "field 'rlShagnRenmen'");
    target.rlShagnRenmen = finder.castView(view, R.id.rl_shagn_renmen, "field 'rlShagnRenmen'");
    view = finder.findRequiredView(source, R.id.rl_zhibo_renshao, "field 'rlZhiboRenshao'");
    target.rlZhiboRenshao = finder.castView(view, R.id.rl_zhibo_renshao, "field 'rlZhiboRenshao'");
    view = finder.findRequiredView(source, R.id.rl_qita, "field 'rlQita'");
    target.rlQita = finder.castView(view, R.id.rl_qita, "field 'rlQita'");
    view = finder.findRequiredView(source, R.id.rl_chongzhi_wenti, "field 'rlChongzhiWenti'");
    target.rlChongzhiWenti = finder.castView(view, R.id.rl_chongzhi_wenti, "field 'rlChongzhiWenti'");
    view = finder.findRequiredView(source, R.id.rl_zhibo_wenti, "field 'rlZhiboWenti'");
    target.rlZhiboWenti = finder.castView(view, R.id.rl_zhibo_wenti, "field 'rlZhiboWenti'");
    view = finder.findRequiredView(source, R.id.rl_zhanghao_ti, "field 'rlZhanghaoTi'");
    target.rlZhanghaoTi = finder.castView(view, R.id.rl_zhanghao_ti, "field 'rlZhanghaoTi'");
    view = finder.findRequiredView(source, R.id.rl_shengxu_wenti, "field 'rlShengxuWenti'");
    target.rlShengxuWenti = finder.castView(view, R.id.rl_shengxu_wenti, "field 'rlShengxuWenti'");
    view = finder.findRequiredView(source, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    target.tvFenghaoChaxun = finder.castView(view, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    view = finder.findRequiredView(source, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    target.tvYijianFankui = finder.castView(view, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    return unbinder;
  }

  /**
   * createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
   * subclass that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OwnTicklingActivity> implements Unbinder {
    /**
     * Set to null after unbinding, which both releases the activity and marks this unbinder as
     * used.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second call: after the first, target is null and the fields have already
      // been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same thirteen fields that bind assigned, so the activity no longer holds its
     * views; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.myshezhiFankui = null;
      target.rlHowShengsu = null;
      target.rlShagnRenmen = null;
      target.rlZhiboRenshao = null;
      target.rlQita = null;
      target.rlChongzhiWenti = null;
      target.rlZhiboWenti = null;
      target.rlZhanghaoTi = null;
      target.rlShengxuWenti = null;
      target.tvFenghaoChaxun = null;
      target.tvYijianFankui = null;
    }
  }
}
