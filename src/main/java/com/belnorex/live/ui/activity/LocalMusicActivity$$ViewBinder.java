/*
 * Connects LocalMusicActivity to its layout. bind looks up the list into rvList and routes clicks
 * on the search field and the cancel button to viewClick. It returns an InnerUnbinder that
 * remembers those two views. Its unbind clears rvList and detaches both listeners, and a second
 * unbind throws.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class LocalMusicActivity$$ViewBinder<T extends LocalMusicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so renaming a view id needs a matching change here.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.et_search, "method 'viewClick'");
    unbinder.searchView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LocalMusicActivity> implements Unbinder {
    private T target;

    View searchView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvList = null;
      searchView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
