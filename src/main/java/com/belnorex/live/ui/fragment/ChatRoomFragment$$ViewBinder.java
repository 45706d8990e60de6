/*
 * Looks up every view of the chat room screen by id in the given source and assigns it to the
 * matching ChatRoomFragment field, failing on the first id that is missing or of the wrong type.
 * Only the close-room icon gets a click handler, a debounced listener that forwards to the
 * fragment's viewClick. The returned InnerUnbinder keeps that icon so it can detach the listener.
 * The first unbind call nulls all bound fields and drops the fragment, and a second call throws.
 */
package com.belnorex.live.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yan.bsrgift.BSRGiftLayout;
import com.belnorex.live.R;
import com.belnorex.live.manager.gift.GiftFrameLayout;
import com.belnorex.live.widget.EnterRoomTextView;
import com.belnorex.live.widget.GameBox;
import com.belnorex.live.widget.LiveCountDownView;
import com.belnorex.live.widget.MarqueeTextView;
import com.belnorex.live.widget.PeriscopeLayout;
import com.belnorex.live.widget.barragelibrary.BarrageLayout;
import com.belnorex.live.widget.clearscreenhelper.View.RelativeRootView;
import com.belnorex.live.widget.live.RoomBar;
import com.belnorex.live.widget.live.RoomTop;
import com.belnorex.live.widget.tanmu.ui.DanMuParentView;
import com.belnorex.live.widget.tanmu.ui.DanMuView;

public class ChatRoomFragment$$ViewBinder<T extends ChatRoomFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fields are filled in the order listed; if a lookup fails, the fields before it stay set and
    // no unbinder is returned.
    view = finder.findRequiredView(source, R.id.rl_room_top, "field 'rlRoomTop'");
    target.rlRoomTop = finder.castView(view, R.id.rl_room_top, "field 'rlRoomTop'");
    view = finder.findRequiredView(source, R.id.fl_room_bar, "field 'flRoomBar'");
    target.flRoomBar = finder.castView(view, R.id.fl_room_bar, "field 'flRoomBar'");
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
    target.llGift = finder.castView(view, R.id.ll_gift, "field 'llGift'");
    view = finder.findRequiredView(source, R.id.rl_room, "field 'rlRoom'");
    target.rlRoom = finder.castView(view, R.id.rl_room, "field 'rlRoom'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.fl_drawer, "field 'flDrawer'");
    target.flDrawer = finder.castView(view, R.id.fl_drawer, "field 'flDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // Broadcast danmaku and game danmaku each get their own container and view, bound as four
    // separate fields.
    view = finder.findRequiredView(source, R.id.danmaku_container_broadcast, "field 'danmakuContainerBroadcast'");
    target.danmakuContainerBroadcast = finder.castView(view, R.id.danmaku_container_broadcast, "field 'danmakuContainerBroadcast'");
    view = finder.findRequiredView(source, R.id.dpv_broadcast, "field 'dpvBroadcast'");
    target.dpvBroadcast = finder.castView(view, R.id.dpv_broadcast, "field 'dpvBroadcast'");
    view = finder.findRequiredView(source, R.id.game_danmu_container, "field 'gameDanmuContainer'");
    target.gameDanmuContainer = finder.castView(view, R.id.game_danmu_container, "field 'gameDanmuContainer'");
    view = finder.findRequiredView(source, R.id.game_danmu_view, "field 'gameDanmuView'");
    target.gameDanmuView = finder.castView(view, R.id.game_danmu_view, "field 'gameDanmuView'");
    view = finder.findRequiredView(source, R.id.ll_first_layer, "field 'llFirstLayer'");
    target.llFirstLayer = finder.castView(view, R.id.ll_first_layer, "field 'llFirstLayer'");
    view = finder.findRequiredView(source, R.id.ll_music, "field 'llMusic'");
    target.llMusic = finder.castView(view, R.id.ll_music, "field 'llMusic'");
    view = finder.findRequiredView(source, R.id.gift_layout1, "field 'giftLayout1'");
    target.giftLayout1 = finder.castView(view, R.id.gift_layout1, "field 'giftLayout1'");
    view = finder.findRequiredView(source, R.id.gift_layout2, "field 'giftLayout2'");
    target.giftLayout2 = finder.castView(view, R.id.gift_layout2, "field 'giftLayout2'");
    view = finder.findRequiredView(source, R.id.piaoxin_view, "field 'piaoxinView'");
    target.piaoxinView = finder.castView(view, R.id.piaoxin_view, "field 'piaoxinView'");
    view = finder.findRequiredView(source, R.id.rl_big_gif, "field 'rlBigGif'");
    target.rlBigGif = finder.castView(view, R.id.rl_big_gif, "field 'rlBigGif'");
    view = finder.findRequiredView(source, R.id.live_count_down, "field 'liveCountDown'");
    target.liveCountDown = finder.castView(view, R.id.live_count_down, "field 'liveCountDown'");
    // The description names both the field and viewClick, so an error for a missing icon mentions
    // both.
    view = finder.findRequiredView(source, R.id.iv_close_room, "field 'ivCloseRoom' and method 'viewClick'");
    target.ivCloseRoom = finder.castView(view, R.id.iv_close_room, "field 'ivCloseRoom'");
    // Kept on the unbinder so the listener can be removed later without going through the
    // fragment's field.
    unbinder.ivCloseRoomView = view;
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps on the
    // close icon reach viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in bind so that this anonymous listener can capture it.
        target.viewClick(p0);
      }
    });
    // The view with id chat_fragment is stored in flChatLayout; the id and the field name differ,
    // so searching by one won't find the other.
    view = finder.findRequiredView(source, R.id.chat_fragment, "field 'flChatLayout'");
    target.flChatLayout = finder.castView(view, R.id.chat_fragment, "field 'flChatLayout'");
    view = finder.findRequiredView(source, R.id.tv_enter_room, "field 'tvEnterRoom'");
    target.tvEnterRoom = finder.castView(view, R.id.tv_enter_room, "field 'tvEnterRoom'");
    // Likewise, the view with id layout_jc is stored in barrageLayout.
    view = finder.findRequiredView(source, R.id.layout_jc, "field 'barrageLayout'");
    target.barrageLayout = finder.castView(view, R.id.layout_jc, "field 'barrageLayout'");
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.iv_play_game, "field 'ivPlayGame'");
    target.ivPlayGame = finder.castView(view, R.id.iv_play_game, "field 'ivPlayGame'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an InnerUnbinder subclass that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatRoomFragment> implements Unbinder {
    private T target;

    /**
     * Package-private and set by bind right after the icon is found; it is null until then.
     */
    View ivCloseRoomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after clearing, so a repeat call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in bind order; the close icon's listener is removed just before its field
     * is nulled.
     */
    protected void unbind(T target) {
      target.rlRoomTop = null;
      target.flRoomBar = null;
      target.llGift = null;
      target.rlRoom = null;
      target.rlMain = null;
      target.flDrawer = null;
      target.drawerLayout = null;
      target.danmakuContainerBroadcast = null;
      target.dpvBroadcast = null;
      target.gameDanmuContainer = null;
      target.gameDanmuView = null;
      target.llFirstLayer = null;
      target.llMusic = null;
      target.giftLayout1 = null;
      target.giftLayout2 = null;
      target.piaoxinView = null;
      target.rlBigGif = null;
      target.liveCountDown = null;
      // Uses the stored view rather than target.ivCloseRoom, so the listener is removed even if
      // the fragment has reassigned that field.
      ivCloseRoomView.setOnClickListener(null);
      target.ivCloseRoom = null;
      target.flChatLayout = null;
      target.tvEnterRoom = null;
      target.barrageLayout = null;
      target.marqueeView = null;
      target.ivPlayGame = null;
    }
  }
}
