/*
 * Connects the room-money fragment to its layout. bind finds two RecyclerViews and one
 * LinearLayout by id, casts each one and stores it on the fragment. It then returns an unbinder
 * that later clears those three fields a single time.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GetRoomMoneyFragment$$ViewBinder<T extends com.belnorex.live.ui.fragment.GetRoomMoneyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.getmoney_room, "field 'getmoneyRoom'");
    target.getmoneyRoom = finder.castView(view, R.id.getmoney_room, "field 'getmoneyRoom'");
    view = finder.findRequiredView(source, R.id.no_u_num, "field 'noUNum'");
    target.noUNum = finder.castView(view, R.id.no_u_num, "field 'noUNum'");
    view = finder.findRequiredView(source, R.id.getTotalMoney, "field 'getTotalMoney'");
    target.getTotalMoney = finder.castView(view, R.id.getTotalMoney, "field 'getTotalMoney'");
    return unbinder;
  }

  /**
   * Override point for a subclass that needs an unbinder which clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.fragment.GetRoomMoneyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind raises IllegalStateException
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.getmoneyRoom = null;
      target.noUNum = null;
      target.getTotalMoney = null;
    }
  }
}
