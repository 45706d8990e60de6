/*
 * Binds the views of LivePlayerHorizontalActivity's layout into its fields, wires two click
 * listeners, and returns an unbinder that reverses the work. bind looks up each required view by
 * resource id and casts it to its field's type. The full-screen and back icons also get a
 * debouncing listener that forwards to target.viewClick. Those two views are kept on the
 * InnerUnbinder so their listeners can be cleared later. unbind belongs after bind and works once;
 * a second call throws.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.widget.live.RoomBar;
import com.belnorex.live.widget.live.RoomTop;
import com.belnorex.live.widget.tanmu.ui.DanMuParentView;
import com.belnorex.live.widget.tanmu.ui.DanMuView;
import com.belnorex.live.widget.view.RatioLayout;

public class LivePlayerHorizontalActivity$$ViewBinder<T extends LivePlayerHorizontalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the two clickable views can be stored on
    // it as they are found; it is what bind returns at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView fails the same way when the view has the wrong type, so a layout change
    // surfaces on the first bind rather than as a null field later.
    view = finder.findRequiredView(source, R.id.danmaku_container_broadcast, "field 'danmakuContainerBroadcast'");
    target.danmakuContainerBroadcast = finder.castView(view, R.id.danmaku_container_broadcast, "field 'danmakuContainerBroadcast'");
    view = finder.findRequiredView(source, R.id.dpv_broadcast, "field 'dpvBroadcast'");
    target.dpvBroadcast = finder.castView(view, R.id.dpv_broadcast, "field 'dpvBroadcast'");
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'viewClick'");
    target.ivFullScreen = finder.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'");
    // Kept on the unbinder because unbind clears this listener through the saved view, not through
    // the target field.
    unbinder.ivFullScreenView = view;
    // Both listeners forward to the same target.viewClick, which switches on the view id; the
    // debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_player_placeholder, "field 'rlPlayerPlaceholder'");
    target.rlPlayerPlaceholder = finder.castView(view, R.id.rl_player_placeholder, "field 'rlPlayerPlaceholder'");
    view = finder.findRequiredView(source, R.id.room_menu, "field 'roomMenu'");
    target.roomMenu = finder.castView(view, R.id.room_menu, "field 'roomMenu'");
    view = finder.findRequiredView(source, R.id.rl_room_top, "field 'rlRoomTop'");
    target.rlRoomTop = finder.castView(view, R.id.rl_room_top, "field 'rlRoomTop'");
    view = finder.findRequiredView(source, R.id.layout_gift, "field 'layoutGift'");
    target.layoutGift = finder.castView(view, R.id.layout_gift, "field 'layoutGift'");
    view = finder.findRequiredView(source, R.id.rl_big_gif, "field 'rlBigGif'");
    target.rlBigGif = finder.castView(view, R.id.rl_big_gif, "field 'rlBigGif'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.fl_wrap, "field 'flWrap'");
    target.flWrap = finder.castView(view, R.id.fl_wrap, "field 'flWrap'");
    view = finder.findRequiredView(source, R.id.fl_room_info, "field 'flRoomInfo'");
    target.flRoomInfo = finder.castView(view, R.id.fl_room_info, "field 'flRoomInfo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.fl_drawer, "field 'flDrawer'");
    target.flDrawer = finder.castView(view, R.id.fl_drawer, "field 'flDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fl_video_wrap, "field 'flVideoWrap'");
    target.flVideoWrap = finder.castView(view, R.id.fl_video_wrap, "field 'flVideoWrap'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_big_gif, "field 'ivBigGif'");
    target.ivBigGif = finder.castView(view, R.id.iv_big_gif, "field 'ivBigGif'");
    view = finder.findRequiredView(source, R.id.get_ubeans, "field 'getUbeans'");
    target.getUbeans = finder.castView(view, R.id.get_ubeans, "field 'getUbeans'");
    view = finder.findRequiredView(source, R.id.chat_fragment, "field 'chat_fragment'");
    target.chat_fragment = finder.castView(view, R.id.chat_fragment, "field 'chat_fragment'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // The field name fl_ball differs from its id fl_feip, so tracing this view means searching for
    // both names.
    view = finder.findRequiredView(source, R.id.fl_feip, "field 'fl_ball'");
    target.fl_ball = finder.castView(view, R.id.fl_feip, "field 'fl_ball'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder subtype; bind only relies
   * on its two view fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * A non-null target means the bindings are live; unbind nulls it so the same instance cannot
   * unbind twice.
   */
  protected static class InnerUnbinder<T extends LivePlayerHorizontalActivity> implements Unbinder {
    private T target;

    View ivFullScreenView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and detaches the two listeners through the saved views, so a
     * view that outlives the activity no longer calls viewClick on it.
     */
    protected void unbind(T target) {
      target.danmakuContainerBroadcast = null;
      target.dpvBroadcast = null;
      ivFullScreenView.setOnClickListener(null);
      target.ivFullScreen = null;
      target.rlPlayerPlaceholder = null;
      target.roomMenu = null;
      target.rlRoomTop = null;
      target.layoutGift = null;
      target.rlBigGif = null;
      target.layoutBottom = null;
      target.flWrap = null;
      target.flRoomInfo = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.rlBack = null;
      target.flDrawer = null;
      target.drawerLayout = null;
      target.flVideoWrap = null;
      target.progressBar = null;
      target.ivBigGif = null;
      target.getUbeans = null;
      target.chat_fragment = null;
      target.videoView = null;
      target.fl_ball = null;
    }
  }
}
