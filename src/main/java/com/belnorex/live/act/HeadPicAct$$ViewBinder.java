/*
 * Connects the four view fields of HeadPicAct to views looked up by id in the source, and later
 * clears them. bind finds each required view, casts it to the field's declared type and stores it
 * on the target. It passes the field name along for error messages and returns an unbinder that
 * holds the target. That unbinder's unbind nulls the same four fields and may run only once.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class HeadPicAct$$ViewBinder<T extends HeadPicAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own. It
    // keeps a reference to the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.gerentouxiang_fanhui, "field 'headBackImage'");
    target.headBackImage = (ImageView) finder.castView(view, R.id.gerentouxiang_fanhui, "field 'headBackImage'");
    view = (View) finder.findRequiredView(source, R.id.gerentouxiang_paizhao, "field 'takePhoneRL'");
    target.takePhoneRL = (RelativeLayout) finder.castView(view, R.id.gerentouxiang_paizhao, "field 'takePhoneRL'");
    view = (View) finder.findRequiredView(source, R.id.gerentouxiang_tupian, "field 'bigHeadImage'");
    target.bigHeadImage = (ImageView) finder.castView(view, R.id.gerentouxiang_tupian, "field 'bigHeadImage'");
    view = (View) finder.findRequiredView(source, R.id.gerentouxiang_xiangce, "field 'phoneSelectRL'");
    target.phoneSelectRL = (RelativeLayout) finder.castView(view, R.id.gerentouxiang_xiangce, "field 'phoneSelectRL'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HeadPicAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null at the end of the first call, so a second unbind throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headBackImage = null;
      target.takePhoneRL = null;
      target.bigHeadImage = null;
      target.phoneSelectRL = null;
    }
  }
}
