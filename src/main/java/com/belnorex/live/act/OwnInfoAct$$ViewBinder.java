/*
 * Binds ten views of OwnInfoAct from the given source: the toolbar title, the icon and eight
 * profile rows. It returns an unbinder that nulls the same ten fields. Lookups run in the order
 * written, so the first missing or mistyped view stops binding and leaves every later field unset.
 * The unbinder holds the activity until unbind is called, and a second call throws.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnInfoAct$$ViewBinder<T extends OwnInfoAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // toolbarTitle and icon use ids outside the gerenziliao group. The source must contain both,
    // or binding fails here before any row is set.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    // Each of the eight row lookups casts to the field's declared type, LinearLayout in
    // OwnInfoAct. A row whose view in the layout has another type fails in castView.
    view = finder.findRequiredView(source, R.id.gerenziliao_touxiang, "field 'gerenziliaoTouxiang'");
    target.gerenziliaoTouxiang = finder.castView(view, R.id.gerenziliao_touxiang, "field 'gerenziliaoTouxiang'");
    view = finder.findRequiredView(source, R.id.gerenziliao_nicheng, "field 'gerenziliaoNicheng'");
    target.gerenziliaoNicheng = finder.castView(view, R.id.gerenziliao_nicheng, "field 'gerenziliaoNicheng'");
    view = finder.findRequiredView(source, R.id.gerenziliao_yingkehao, "field 'gerenziliaoYingkehao'");
    target.gerenziliaoYingkehao = finder.castView(view, R.id.gerenziliao_yingkehao, "field 'gerenziliaoYingkehao'");
    view = finder.findRequiredView(source, R.id.gerenziliao_xingbie, "field 'gerenziliaoXingbie'");
    target.gerenziliaoXingbie = finder.castView(view, R.id.gerenziliao_xingbie, "field 'gerenziliaoXingbie'");
    view = finder.findRequiredView(source, R.id.gerenziliao_qianming, "field 'gerenziliaoQianming'");
    target.gerenziliaoQianming = finder.castView(view, R.id.gerenziliao_qianming, "field 'gerenziliaoQianming'");
    view = finder.findRequiredView(source, R.id.gerenziliao_nianling, "field 'gerenziliaoNianling'");
    target.gerenziliaoNianling = finder.castView(view, R.id.gerenziliao_nianling, "field 'gerenziliaoNianling'");
    view = finder.findRequiredView(source, R.id.gerenziliao_jiaxiang, "field 'gerenziliaoJiaxiang'");
    target.gerenziliaoJiaxiang = finder.castView(view, R.id.gerenziliao_jiaxiang, "field 'gerenziliaoJiaxiang'");
    view = finder.findRequiredView(source, R.id.gerenziliao_message, "field 'gerenziliaoMessage'");
    target.gerenziliaoMessage = finder.castView(view, R.id.gerenziliao_message, "field 'gerenziliaoMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnInfoAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the unbound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity stops referencing those views.
     * Subclasses that override this get the target before it is set to null.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.icon = null;
      target.gerenziliaoTouxiang = null;
      target.gerenziliaoNicheng = null;
      target.gerenziliaoYingkehao = null;
      target.gerenziliaoXingbie = null;
      target.gerenziliaoQianming = null;
      target.gerenziliaoNianling = null;
      target.gerenziliaoJiaxiang = null;
      target.gerenziliaoMessage = null;
    }
  }
}
