/*
 * Connects an OwnLiveAct's mListView, zhiboTime and noTime fields to the views with matching ids
 * in source, casting each to its field's type, and returns an Unbinder that later sets those three
 * fields back to null. A missing id or a view of the wrong type makes bind throw, with the quoted
 * field description in the message.
 */
package com.belnorex.live.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.HotListView;

public class OwnLiveAct$$ViewBinder<T extends OwnLiveAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.myzhibo_tiaomu, "field 'mListView'");
    //noinspection unchecked
    target.mListView = finder.castView(view, R.id.myzhibo_tiaomu, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.zhibo_time, "field 'zhiboTime'");
    //noinspection unchecked
    target.zhiboTime = finder.castView(view, R.id.zhibo_time, "field 'zhiboTime'");
    view = finder.findRequiredView(source, R.id.no_time, "field 'noTime'");
    //noinspection unchecked
    target.noTime = finder.castView(view, R.id.no_time, "field 'noTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OwnLiveAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() on the same unbinder throws, because target is set to null after the
      // fields are cleared; unbind(target) runs first so the protected hook still has the activity
      // to clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.zhiboTime = null;
      target.noTime = null;
    }
  }
}
