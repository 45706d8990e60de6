/*
 * Binds the five views of the level screen to an OwnLevelActivity and can clear them again. bind
 * finds each id in the source through the Finder, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that keeps the target until unbind
 * sets those same five fields back to null.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnLevelActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.OwnLevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the Finder's error when the id is not in the source or
    // the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.mydenji_jindutiao, "field 'mProBarProgress'");
    target.mProBarProgress = finder.castView(view, R.id.mydenji_jindutiao, "field 'mProBarProgress'");
    view = finder.findRequiredView(source, R.id.mydenji_dangqianjindu, "field 'mLevelTv'");
    target.mLevelTv = finder.castView(view, R.id.mydenji_dangqianjindu, "field 'mLevelTv'");
    view = finder.findRequiredView(source, R.id.mydenji_denji, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.mydenji_denji, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess'");
    target.tvProcess = finder.castView(view, R.id.tv_process, "field 'tvProcess'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    return unbinder;
  }

  /**
   * This is a separate protected step, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.OwnLevelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: the first call clears the fields and drops the target, and any
      // later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProBarProgress = null;
      target.mLevelTv = null;
      target.imgLevel = null;
      target.tvProcess = null;
      target.tvLevel = null;
    }
  }
}
