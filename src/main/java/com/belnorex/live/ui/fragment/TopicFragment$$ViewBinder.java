/*
 * Binds TopicFragment's views after its layout is inflated. It looks up the create-topic text view
 * and the list, stores them in the fragment's fields, and sends debounced clicks on the text view
 * to viewClick. bind returns an InnerUnbinder that keeps the clicked view so it can remove that
 * listener later and null the fragment's fields. Unbinding works once and throws if called again.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If the id is absent from the layout, findRequiredView throws, and this description names the
    // field and method that needed it.
    unbinder.tvCreateTopicView = finder.findRequiredView(source, R.id.tv_create_topic, "field 'tvCreateTopic' and method 'viewClick'");
    target.tvCreateTopic = finder.castView(unbinder.tvCreateTopicView, R.id.tv_create_topic, "field 'tvCreateTopic'");
    unbinder.tvCreateTopicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    return unbinder;
  }

  /**
   * Subclasses of the binder can override this to supply an unbinder that also clears their extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopicFragment> implements Unbinder {
    private T target;

    View tvCreateTopicView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null below marks the unbinder as used, so a second unbind call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvCreateTopicView.setOnClickListener(null);
      target.tvCreateTopic = null;
      target.rvList = null;
    }
  }
}
