/*
 * Binds ChannelFragment's list view through Butter Knife and returns an unbinder that clears it
 * again. bind finds the required view with id channel_listview, casts it to HotListView and stores
 * it in the target's mListView field. The returned unbinder may be used once; a second unbind call
 * throws.
 */
package com.belnorex.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.HotListView;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.channel_listview, "field 'mListView'");
    target.mListView = (HotListView) finder.castView(view, R.id.channel_listview, "field 'mListView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so this check is what rejects a repeated
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
    }
  }
}
