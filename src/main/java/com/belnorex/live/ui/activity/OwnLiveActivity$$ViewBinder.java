/*
 * Binds the HotListView, the RecyclerView of live-time entries and the empty-state panel of an
 * OwnLiveActivity by id. It returns an unbinder that sets those three fields back to null.
 */
package com.belnorex.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.HotListView;

public class OwnLiveActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.OwnLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.myzhibo_tiaomu, "field 'mListView'");
    // castView converts each found view to its field's declared type: HotListView, RecyclerView or
    // LinearLayout.
    target.mListView = finder.castView(view, R.id.myzhibo_tiaomu, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.zhibo_time, "field 'zhiboTime'");
    target.zhiboTime = finder.castView(view, R.id.zhibo_time, "field 'zhiboTime'");
    view = finder.findRequiredView(source, R.id.no_time, "field 'noTime'");
    target.noTime = finder.castView(view, R.id.no_time, "field 'noTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.OwnLiveActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one has already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.zhiboTime = null;
      target.noTime = null;
    }
  }
}
