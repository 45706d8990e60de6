/*
 * Binds the four text views of an OwnLiveAdapter.ViewHolde by looking each up by id in the source
 * and casting it to its field type. It returns an unbinder that clears them once; calling unbind
 * again throws.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnLiveAdapter$ViewHolde$$ViewBinder<T extends OwnLiveAdapter.ViewHolde> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first but returned only after every lookup succeeds; a missing view throws before
    // the return.
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // The quoted field name goes into the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.zhibo_time, "field 'zhiboTime'");
    // Each cast targets the TextView type declared on the holder field.
    target.zhiboTime = finder.castView(view, R.id.zhibo_time, "field 'zhiboTime'");
    view = finder.findRequiredView(source, R.id.zhibo_length, "field 'zhiboLength'");
    target.zhiboLength = finder.castView(view, R.id.zhibo_length, "field 'zhiboLength'");
    view = finder.findRequiredView(source, R.id.look_num, "field 'lookNum'");
    target.lookNum = finder.castView(view, R.id.look_num, "field 'lookNum'");
    view = finder.findRequiredView(source, R.id.earnings, "field 'earnings'");
    target.earnings = finder.castView(view, R.id.earnings, "field 'earnings'");
    return viewBinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OwnLiveAdapter.ViewHolde> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so the call fails instead of repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected independently of this unbinder.
      target = null;
    }

    /**
     * Nulls the same four fields bind assigned; update both together.
     */
    protected void unbind(T target) {
      target.zhiboTime = null;
      target.zhiboLength = null;
      target.lookNum = null;
      target.earnings = null;
    }
  }
}
