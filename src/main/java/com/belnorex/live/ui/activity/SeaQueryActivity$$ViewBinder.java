/*
 * Wires SeaQueryActivity's search box, cancel text and nine other views to their fields by layout
 * id, and routes clicks on tvCancel alone to viewClick. bind fills each field with
 * findRequiredView and castView. Only tvCancel gets a listener, so only its raw view is kept in
 * the unbinder. The returned unbinder clears all fields on its first unbind and throws if called
 * again.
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
import com.belnorex.live.widget.DeleteEditText;

public class SeaQueryActivity$$ViewBinder<T extends SeaQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The description names both the field and the method, so if this id is missing from the
    // layout, the lookup error points to both uses.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'viewClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // From here on, views are bound to fields only; no listener is attached, so unbind just nulls
    // them.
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
    view = finder.findRequiredView(source, R.id.kan_more_two, "field 'kanMoreTwo'");
    target.kanMoreTwo = finder.castView(view, R.id.kan_more_two, "field 'kanMoreTwo'");
    view = finder.findRequiredView(source, R.id.rl_shengxu_wenti, "field 'rlShengxuWenti'");
    target.rlShengxuWenti = finder.castView(view, R.id.rl_shengxu_wenti, "field 'rlShengxuWenti'");
    view = finder.findRequiredView(source, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    target.tvFenghaoChaxun = finder.castView(view, R.id.tv_fenghao_chaxun, "field 'tvFenghaoChaxun'");
    view = finder.findRequiredView(source, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    target.tvYijianFankui = finder.castView(view, R.id.tv_yijian_fankui, "field 'tvYijianFankui'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SeaQueryActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the bound flag: once nulled, any further unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes tvCancel's listener so it no longer calls the activity, then nulls every bound
     * field; it relies on bind having set tvCancelView.
     */
    protected void unbind(T target) {
      target.etSearch = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.myshezhiFankui = null;
      target.rlHowShengsu = null;
      target.rlShagnRenmen = null;
      target.rlZhiboRenshao = null;
      target.rlQita = null;
      target.kanMoreTwo = null;
      target.rlShengxuWenti = null;
      target.tvFenghaoChaxun = null;
      target.tvYijianFankui = null;
    }
  }
}
