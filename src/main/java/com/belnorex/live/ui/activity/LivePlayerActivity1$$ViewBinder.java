/*
 * Binds the activity's vertical pager field from its layout and clears it again on unbind. bind
 * looks up the required view by id, casts it into the target's field and returns an unbinder that
 * keeps the target; unbind then nulls the field and drops the target, so a second call throws.
 */
package com.belnorex.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.LoopVerticalViewPager;

public class LivePlayerActivity1$$ViewBinder<T extends LivePlayerActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LivePlayerActivity1$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LivePlayerActivity1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; the final unbind() calls it before
     * dropping its own reference to the target.
     */
    protected void unbind(T target) {
      target.viewpager = null;
    }
  }
}
