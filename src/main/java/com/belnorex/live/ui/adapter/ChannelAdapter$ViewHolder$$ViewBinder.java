/*
 * Connects a ChannelAdapter.ViewHolder to its layout by finding the channel name, room count and
 * room container views by id and storing them in the holder. The returned unbinder nulls those
 * three fields and refuses a second call.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class ChannelAdapter$ViewHolder$$ViewBinder<T extends ChannelAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tvChannelName'");
    target.tvChannelName = finder.castView(view, R.id.tv_channel_name, "field 'tvChannelName'");
    view = finder.findRequiredView(source, R.id.tv_room_count, "field 'tvRoomCount'");
    target.tvRoomCount = finder.castView(view, R.id.tv_room_count, "field 'tvRoomCount'");
    view = finder.findRequiredView(source, R.id.ll_room_container, "field 'llRoomContainer'");
    target.llRoomContainer = finder.castView(view, R.id.ll_room_container, "field 'llRoomContainer'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so repeating it throws instead of acting on a
      // cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvChannelName = null;
      target.tvRoomCount = null;
      target.llRoomContainer = null;
    }
  }
}
