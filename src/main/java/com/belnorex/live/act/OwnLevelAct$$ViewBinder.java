/*
 * Binds OwnLevelAct's progress bar and level text from the source. It returns an unbinder that
 * nulls both fields.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnLevelAct$$ViewBinder<T extends OwnLevelAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The progress bar must exist and be a ProgressBar, or binding fails with the quoted field
    // name before mLevelTv is looked up.
    view = finder.findRequiredView(source, R.id.mydenji_jindutiao, "field 'mProBarProgress'");
    target.mProBarProgress = finder.castView(view, R.id.mydenji_jindutiao, "field 'mProBarProgress'");
    view = finder.findRequiredView(source, R.id.mydenji_dangqianjindu, "field 'mLevelTv'");
    target.mLevelTv = finder.castView(view, R.id.mydenji_dangqianjindu, "field 'mLevelTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnLevelAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two view fields are cleared; all other state of the activity is left as it is.
     */
    protected void unbind(T target) {
      target.mProBarProgress = null;
      target.mLevelTv = null;
    }
  }
}
