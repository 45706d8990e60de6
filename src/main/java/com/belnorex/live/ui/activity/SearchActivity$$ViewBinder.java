/*
 * Wires a SearchActivity's search field and cancel view from a view source, and undoes that wiring
 * on request. bind finds each required view by id and casts it into the activity's field. It also
 * attaches a debounced click listener to the cancel view that forwards to viewClick. The returned
 * InnerUnbinder remembers that view, so unbind can detach the listener and clear both fields.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.DeleteEditText;

public class SearchActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'viewClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept so unbind can remove the listener from this same view after the activity's tvCancel
    // field has been set to null.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.SearchActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call drops the target below, so calling unbind a second time on the same
      // unbinder throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etSearch = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
    }
  }
}
