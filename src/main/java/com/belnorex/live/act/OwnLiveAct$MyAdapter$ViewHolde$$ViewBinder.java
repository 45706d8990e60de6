/*
 * Connects the four TextView fields of an OwnLiveAct.MyAdapter.ViewHolde to views inside source
 * and returns an Unbinder that nulls them again; bind and the protected unbind(T) list the same
 * fields, so both must change together.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnLiveAct$MyAdapter$ViewHolde$$ViewBinder<T extends OwnLiveAct.MyAdapter.ViewHolde> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Lookups are scoped to source, which ViewHolde passes as its row view, so zhibo_time resolves
    // to the row's TextView and not to the activity's RecyclerView that has the same id.
    view = finder.findRequiredView(source, R.id.zhibo_time, "field 'zhiboTime'");
    //noinspection unchecked
    target.zhiboTime = finder.castView(view, R.id.zhibo_time, "field 'zhiboTime'");
    view = finder.findRequiredView(source, R.id.zhibo_length, "field 'zhiboLength'");
    //noinspection unchecked
    target.zhiboLength = finder.castView(view, R.id.zhibo_length, "field 'zhiboLength'");
    view = finder.findRequiredView(source, R.id.look_num, "field 'lookNum'");
    //noinspection unchecked
    target.lookNum = finder.castView(view, R.id.look_num, "field 'lookNum'");
    view = finder.findRequiredView(source, R.id.earnings, "field 'earnings'");
    //noinspection unchecked
    target.earnings = finder.castView(view, R.id.earnings, "field 'earnings'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OwnLiveAct.MyAdapter.ViewHolde> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, since target is nulled only after unbind(target) has cleared the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.zhiboTime = null;
      target.zhiboLength = null;
      target.lookNum = null;
      target.earnings = null;
    }
  }
}
