/*
 * Binds the userIcon field of MyGetMoneyAct's row ViewHolder to the view with id user_icon. It
 * returns an unbinder that clears the field again.
 */
package com.belnorex.live.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MyGetMoneyAct$MyAdapter$ViewHolder$$ViewBinder<T extends com.belnorex.live.act.MyGetMoneyAct.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The target here is a row holder, not the activity.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Source is the row view passed to ButterKnife.bind in the holder's constructor. The lookup
    // fails, naming userIcon, if that row layout lacks user_icon.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    // The view is cast to the field's type, SimpleDraweeView.
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.act.MyGetMoneyAct.MyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind() works once, and a repeat call throws because the target is cleared below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userIcon = null;
    }
  }
}
