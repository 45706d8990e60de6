/*
 * Binds the system message activity's recycler view field to its layout id and clears it on
 * unbind. bind looks up the required view, casts it and stores it on the target. The returned
 * unbinder holds the target until its one unbind call.
 */
package com.belnorex.live.ui.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with the quoted field name in the error if the layout has no such id.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the target is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerMessage = null;
    }
  }
}
