/*
 * Runs the interactive overlay of a live room. After the views are bound, it fetches the room info
 * over HTTP, builds a LoginRoomRequest from it and opens the socket Client to the room's ip and
 * port, then sends that login once the connection succeeds. Socket replies reach onResponse keyed
 * by message id. They become gift animations, danmaku, hearts, dialogs and Events posted on
 * EventBus for the child ChatFragment, while menu clicks and incoming Events go back out as socket
 * requests or HTTP calls. A WeakHandler drives a once-per-second U-bean countdown and delayed
 * follow and fan tips.
 */
package com.belnorex.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yan.bsrgift.BSRGiftLayout;
import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.manager.gift.BigGiftControl;
import com.belnorex.live.manager.gift.GiftControl;
import com.belnorex.live.manager.gift.GiftFrameLayout;
import com.belnorex.live.manager.gift.GiftManager;
import com.belnorex.live.manager.gift.GiftModel;
import com.belnorex.live.model.ChatOrNotifiModle;
import com.belnorex.live.model.GetUBeanModel;
import com.belnorex.live.model.GetUBeansModel;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.model.GuanLiModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.MoneyModel;
import com.belnorex.live.model.MusicListResultModel;
import com.belnorex.live.model.PackageModel;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.model.UserInfoModel;
import com.belnorex.live.module.music.view.MusicView;
import com.belnorex.live.socket.Client;
import com.belnorex.live.socket.manager.ConnectorListener;
import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.reponse.BroadcastResponse;
import com.belnorex.live.socket.model.reponse.DianZReponse;
import com.belnorex.live.socket.model.reponse.ExcLiveReponse;
import com.belnorex.live.socket.model.reponse.FeiPReponse;
import com.belnorex.live.socket.model.reponse.GuanliReponseModel;
import com.belnorex.live.socket.model.reponse.HeartRateReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.LoginReponse;
import com.belnorex.live.socket.model.reponse.NoChatReponseModel;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.socket.model.reponse.NotificationReponseModle;
import com.belnorex.live.socket.model.reponse.OpenLoveResponse;
import com.belnorex.live.socket.model.reponse.PlayesReponse;
import com.belnorex.live.socket.model.reponse.RedPacketReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.socket.model.request.ChatRequest;
import com.belnorex.live.socket.model.request.DiZanRequest;
import com.belnorex.live.socket.model.request.FeiPRquest;
import com.belnorex.live.socket.model.request.GuanliRequestModel;
import com.belnorex.live.socket.model.request.LoginRoomRequest;
import com.belnorex.live.socket.model.request.NoChatRequest;
import com.belnorex.live.socket.model.request.OpenLoveRequest;
import com.belnorex.live.socket.model.request.PlayesRequest;
import com.belnorex.live.socket.model.request.RedPacketRequest;
import com.belnorex.live.socket.model.request.SendGiftRequest;
import com.belnorex.live.third.ThirdShare;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.ContributionActivity;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LocalMusicActivity;
import com.belnorex.live.ui.activity.PushTenentActivity;
import com.belnorex.live.ui.activity.UdouActivity;
import com.belnorex.live.ui.im.ChatFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.EnterRoomTextView;
import com.belnorex.live.widget.GameBox;
import com.belnorex.live.widget.LiveCountDownView;
import com.belnorex.live.widget.MarqueeTextView;
import com.belnorex.live.widget.PeriscopeLayout;
import com.belnorex.live.widget.barragelibrary.BarrageLayout;
import com.belnorex.live.widget.barragelibrary.JCAdapter;
import com.belnorex.live.widget.barragelibrary.JCModel;
import com.belnorex.live.widget.clearscreenhelper.ClearScreenHelper;
import com.belnorex.live.widget.clearscreenhelper.IClearEvent;
import com.belnorex.live.widget.clearscreenhelper.View.RelativeRootView;
import com.belnorex.live.widget.keyboard.HideUtil;
import com.belnorex.live.widget.keyboard.KeyboardVisibilityEvent;
import com.belnorex.live.widget.keyboard.KeyboardVisibilityEventListener;
import com.belnorex.live.widget.live.RoomBar;
import com.belnorex.live.widget.live.RoomTop;
import com.belnorex.live.widget.tanmu.DanMuHelper;
import com.belnorex.live.widget.tanmu.bean.DanmakuEntity;
import com.belnorex.live.widget.tanmu.ui.DanMuParentView;
import com.belnorex.live.widget.tanmu.ui.DanMuView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One object receives the gift, room-bar, room-top, socket and handler callbacks, so every
 * callback shares the fields below. Several of them, such as hostId and mRoomInfoModel, are only
 * filled in after the room-info request returns.
 */
public class ChatRoomFragment extends BaseFragment implements GiftManager.GiftListener, RoomBar.RoomMenuClickListener, RoomTop.RoomTopClickListener, ConnectorListener ,WeakHandler.IHandler {
    @BindView(R.id.fl_room_bar)
    RoomBar flRoomBar;
    @BindView(R.id.rl_room_top)
    RoomTop rlRoomTop;
    @BindView(R.id.fl_drawer)
    FrameLayout flDrawer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.chat_fragment)
    FrameLayout flChatLayout;
    @BindView(R.id.gift_layout1)
    GiftFrameLayout giftLayout1;
    @BindView(R.id.gift_layout2)
    GiftFrameLayout giftLayout2;
    @BindView(R.id.rl_big_gif)
    BSRGiftLayout rlBigGif;

    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.marquee_view)
    MarqueeTextView marqueeView;
    @BindView(R.id.rl_room)
    RelativeRootView rlRoom;
    @BindView(R.id.ll_first_layer)
    LinearLayout llFirstLayer;
    /**
     * Popup built by handler message 3 and dismissed by message 4. Each message 3 replaces the
     * reference, so message 4 can only reach the most recently built popup.
     */
    PopupWindow window;
    
    /**
     * Small-gift animator over the two GiftFrameLayouts, fed by sendGiftReponse. bigGiftControl
     * plays the extra animation for gifts that isBigGift reports as big.
     */
    private GiftControl giftControl;
    private BigGiftControl bigGiftControl;
    /**
     * Last unread-message count received through a MAIN_MESSAGE event and mirrored on the room
     * bar.
     */
    private int messageNum;
    private ClearScreenHelper mClearScreenHelper;

    /**
     * Socket connection to the room. It is created in afterViewsInit with this fragment as its
     * ConnectorListener, opened in getRoomInfo, closed on LOGIN_COMPLTETE and stopped in
     * excitLive.
     */
    private Client client;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARGUMENT_ROOMID = "argument_roomid";
    public static final String ARGUMENT_TYPE = "argument_type";

    /**
     * hostId stays "" until room info arrives and then holds the anchor id. Every path that calls
     * Integer.valueOf(hostId) needs that response first, because Integer.valueOf("") throws
     * NumberFormatException.
     */
    private String roomID, hostId = "";
    /**
     * Reply target for the next chat message. A HUIFU event sets it, and it goes back to 0 and ""
     * after each chat send or when TextWatcherBin sees the input emptied.
     */
    private int DUseID=0;
    private String dNickName="";
    /**
     * Room mode taken from the arguments. Value 1 hides the game box, starts the countdown view
     * and skips both the U-bean fetch and the follow tips; any other value shows the game box.
     */
    private int type;
    /**
     * Built in getRoomInfo just before client.open and sent by onConnectSuccess. Building it
     * before opening means the connect callback always finds it set.
     */
    LoginRoomRequest loginRoom;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    SingleResult<RoomInfoModel> jsonBean;
    private RoomInfoModel mRoomInfoModel;
    @BindView(R.id.piaoxin_view)
    PeriscopeLayout piaoxinView;
    @BindView(R.id.iv_play_game)
    GameBox ivPlayGame;
    /**
     * Last chat payload, either cast from an IM reply or assembled from a fly-screen reply in
     * ballReponse.
     */
    private IMReqponse imReqponse;

    private DanMuHelper mDanMuHelper;
    private DanMuHelper mGameDanMuHelper;
    @BindView(R.id.iv_close_room)
    ImageView ivCloseRoom;
    @BindView(R.id.ll_music)
    RelativeLayout llMusic;

    @BindView(R.id.danmaku_container_broadcast)
    DanMuView danmakuContainerBroadcast;
    @BindView(R.id.dpv_broadcast)
    DanMuParentView dpvBroadcast;

    @BindView(R.id.game_danmu_container)
    DanMuParentView gameDanmuContainer;
    @BindView(R.id.game_danmu_view)
    DanMuView gameDanmuView;

    private MusicView musicView = null;

    @BindView(R.id.layout_jc)
    BarrageLayout barrageLayout;

    @BindView(R.id.live_count_down)
    LiveCountDownView liveCountDown;

    /**
     * A single dialog instance that letter() shows every time and that the REMOVE_FRAGMENT event
     * dismisses.
     */
    private LetterDialogFragment letterDialogFragment = new LetterDialogFragment();

    /**
     * User ids of room admins, stored as strings. getGuanLiList replaces the contents, while
     * SET_GUANLI, REMOVE_GUANLI and mangerReponse edit them. The same list object is handed to
     * every UserInfoDialogFragment.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Ids of users whose like has already produced a chat line. supportReponse uses it to post
     * only one message per user, and closeRoom clears it.
     */
    private List<Integer> zanList = new ArrayList<>();

    @BindView(R.id.tv_enter_room)
    EnterRoomTextView tvEnterRoom;
    /**
     * Set when the host's exit reply arrives. onResume checks it so that dialogs the fragment
     * could not dismiss while paused are dismissed once it resumes.
     */
    private boolean is_over;
    private NoChatReponseModel noChatReponseModel;
    GuanliReponseModel guanliReponseModel;
    private PlayesReponse playesReponse;
    private GuanliRequestModel guanliRequestModel;
    private NoChatRequest noChatRequest;
    /**
     * Latest U-bean data from getUBeansMsg. Until it is set, getUdou shows nothing for a logged-in
     * user.
     */
    GetUBeanModel.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, roomID stays null and type stays 0. afterViewsInit then may replace
        // roomID with AppUtils.getRoomId().
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomID = bundle.getString(ARGUMENT_ROOMID);
            type = bundle.getInt(ARGUMENT_TYPE);
        }
    }

    public  RoomInfoModel getRoomInfo()
    {
        // Returns null until the room-info request in getRoomInfo(String) has succeeded.
        return  mRoomInfoModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected void afterViewsInit() {
        // Registration here is paired with the unregister in onDestroy, so onEvent runs only
        // between those two points.
        EventBus.getDefault().register(this);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) flChatLayout.getLayoutParams();
        // The chat panel takes 80 percent of the display width. For example, a 1080-pixel display
        // gives (int)(1080 * 0.8) = 864 pixels.
        p.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        flChatLayout.setLayoutParams(p);
        // The Client must exist before initData runs, because the room-info response calls
        // client.open and many handlers call client.send.
        client = new Client(this);
        flRoomBar.editeChanger(new TextWatcherBin());
        // While the keyboard is open, room touches and the right drawer are locked, the gift
        // column sits 10 dp from the bottom and the top bar is hidden. Closing the keyboard
        // reverses each step, with a 50 dp margin, and brings back the menu and close button.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    rlRoom.setCanTouch(false);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llGift.getLayoutParams();
                    params.setMargins(0, 0, 0,
                            DensityUtils.dip2px(WhApplication.getInstansce(), 10));
                    llGift.setLayoutParams(params);
                    rlRoomTop.hide();
                } else {
                    rlRoom.setCanTouch(true);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llGift.getLayoutParams();
                    params.setMargins(0, 0, 0,
                            DensityUtils.dip2px(WhApplication.getInstansce(), 50));
                    llGift.setLayoutParams(params);

                    flRoomBar.showMenu();
                    ivCloseRoom.setVisibility(View.VISIBLE);
                    rlRoomTop.show();
                }
            }
        });

        HideUtil.init(getActivity(), rlMain, flRoomBar, rlRoom);

        // Tapping the room sends a like, but only when the viewer is not the host. All three ids
        // are converted with DataUtils.str2Integer before they go into the request.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.getUserId().equals(hostId)) {
                    DiZanRequest diZanRequest = new DiZanRequest(DataUtils.str2Integer(AppUtils.getUserId()),
                            DataUtils.str2Integer(hostId), DataUtils.str2Integer(roomID));
                    client.send(diZanRequest);
                }
            }
        });
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        giftControl = new GiftControl(getActivity());
        // Tapping a gift banner's avatar opens that sender's info dialog. This needs hostId to be
        // numeric, so it only works after room info has loaded.
        giftControl.setListener(new GiftFrameLayout.HeaderClickListener() {
            @Override
            public void onHeaderClick(String userid) {
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), userid, roomID,
                        false, list,false), "loginReponse").commit();
            }
        });
        giftControl.setGiftLayout(giftLayout1, giftLayout2);
        bigGiftControl = new BigGiftControl(getActivity(), rlBigGif);
        bigGiftControl.showBigGift();

        // The money panel is created the first time the drawer opens and added under drawerTag.
        // Later openings reuse it, and every opening calls updateDate to refresh it.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (getRoomMoneyFragment == null) {
                    getRoomMoneyFragment = new GetRoomMoneyFragment(roomID);
                    getChildFragmentManager().beginTransaction().add(R.id.fl_drawer, getRoomMoneyFragment
                            , drawerTag).commit();
                }
                getRoomMoneyFragment.updateDate();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // This fallback covers a fragment created without a room id, whenever StringUtils.noEmpty
        // rejects the argument value.
        if (!StringUtils.noEmpty(roomID)) {
            roomID = AppUtils.getRoomId();
        }

        initDanMU();

        if (type == 1) {
            ivPlayGame.setVisibility(View.GONE);
        } else {
            ivPlayGame.setVisibility(View.VISIBLE);
        }
        flRoomBar.setType(type);
        flRoomBar.setMenuClickListener(this);
        rlRoomTop.setRoomTopClickListener(this);
        // Type 1 starts the countdown animation. Other types fetch U-bean progress, but only when
        // a user id is present.
        if (type == 1) {
            liveCountDown.startAnim();
        } else {
            if (!AppUtils.getUserId().isEmpty()) {
                getUBeansMsg();
            }
        }
        ivPlayGame.setListener(new GameBox.ClickListener() {
            @Override
            public void turntableClick() {
                if (AppUtils.isLogin()) {
                    new TurntableDialogFragment().show(getChildFragmentManager(), "turntable");
                } else {
                    AppUtils.jumpLogin();
                }
            }
        });

        rlRoom.setCanTouch(true);
        // The clear-screen gesture is attached to rlMain and acts on rlRoom. Both clear events are
        // left empty.
        mClearScreenHelper = new ClearScreenHelper(getActivity(), rlRoom);
        mClearScreenHelper.bind(rlMain);
        mClearScreenHelper.setIClearEvent(new IClearEvent() {
            @Override
            public void onClearEnd() {

            }

            @Override
            public void onRecovery() {

            }
        });

        // initData starts the HTTP chain that eventually opens the socket. fragmentMangener then
        // adds the chat child, and the barrage view starts with its adapter.
        initData();
        fragmentMangener();

        barrageLayout.setAdapter(new JCAdapter(getActivity()));
        barrageLayout.start();

    }

    private void initData() {
        // Also called again after LOGIN_COMPLTETE, so it must stay safe to repeat. Each call
        // refetches room info, rebuilds loginRoom and reopens the client, and also reloads the
        // admin list, balance and gift list.
        getRoomInfo(roomID);

        if (AppUtils.isLogin()) {
            // The stored unread count is applied only if the preference holds text.
            // Integer.valueOf throws if that text is not a whole number.
            String i = PreferencesUtils.getString(getContext(), "messageNum");
            if (i != null && !i.equals("")) {
                flRoomBar.setNum(Integer.valueOf(i));
            }
        }
        getGuanLiList(roomID);

        this.getMoney();
        getGiftList();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.e("chatRoomFragment", "onDestroy start..");
        super.onDestroy();
        // This cancels only requests built with tag(this), which here is the room-info call. The
        // OkHttpUtil requests elsewhere carry no tag.
        OkHttpUtils.getInstance().cancelTag(this);
        if (tvEnterRoom != null) {
            tvEnterRoom.dismiss();
        }
        if (barrageLayout != null) {
            barrageLayout.stop();
        }
        // Dropping every handler message stops the countdown and cancels any pending tip popup or
        // dialog, so none can run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        // Removes the chat child with commitAllowingStateLoss, because by onDestroy the state may
        // already have been saved.
        removeChildFragment(this);
        EventBus.getDefault().unregister(this);
        Log.e("chatRoomFragment", "onDestroy end..");
    }


    public void excitLive() {
        // Runs both from onDestroyView and when the host's exit reply arrives. It only removes
        // handler message 0, so tip messages 1 to 4 stay queued until onDestroy.
        if (this.client != null) {
            this.client.stop();
        }
        if (musicView != null) {
            musicView.onDestroy();
        }

        Log.e("onDestory",time+"");
        if (handler!=null){
            handler.removeMessages(0);
        }

    }

    @Override
    public void onResponse(String json, BaseReponseModle reponseModle, int msgId) {
        // Each message id is cast to its matching response class. The casts rely on Client pairing
        // ids with types, and a mismatch throws ClassCastException.
        switch (msgId) {
            case Common.API_IM://IM 消息

                ChatOrNotifiModle imChatModle;
                imReqponse = (IMReqponse) reponseModle;
                // When the echoed message comes from the current user, the input box is cleared,
                // which confirms the send.
                if (imReqponse.getSUserID() == DataUtils.str2Integer(AppUtils.getUserId())) {
                    flRoomBar.setMsg("");
                }
                imChatModle = new ChatOrNotifiModle();
                imChatModle.setImReqponse(imReqponse);
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_MESSAGE, imChatModle));

                break;
            case Common.API_SEND_FIFT:
                SendGiftReponse sendGiftReponse = (SendGiftReponse) reponseModle;
                sendGiftReponse(sendGiftReponse);
                break;
            case Common.API_LOGIN:
                if (reponseModle != null) {
                    loginReponse(json, (LoginReponse) reponseModle);
                    // The viewer count shown at the top is refreshed only for login states 11 and
                    // 1. Other states still go through loginReponse.
                    if (((LoginReponse) reponseModle).getIsLogin() == 11 || ((LoginReponse) reponseModle).getIsLogin() == 1) {
                        Log.e("getPeople_num", "" + ((LoginReponse) reponseModle).getPeople_num());
                        rlRoomTop.setHeart("" + ((LoginReponse) reponseModle).getPeople_num());
                    }

                }
                break;

            case Common.API_BALL:
                FeiPReponse feiPReponse = (FeiPReponse) reponseModle;
                if (feiPReponse != null) {
                    ballReponse(feiPReponse);
                }
                break;
            case Common.API_EXCIT_LIVE:
                ExcLiveReponse excLiveReponse = (ExcLiveReponse) reponseModle;

                // An exit by the host ends the live session: it stops the socket, marks is_over,
                // dismisses dialogs and posts LIVE_OVER if room info is present. An exit by anyone
                // else only removes that user from the top list.
                if (excLiveReponse.UserID.equals(hostId)) {
                    excitLive();
                    if (mRoomInfoModel != null) {
                        is_over = true;
                        finishDialogFragment();
                        EventBus.getDefault().post(new Event(Event.ACTION.LIVE_OVER, mRoomInfoModel));
                    }
                } else {
                    rlRoomTop.deleteList(excLiveReponse.UserID);
                    Log.i("UserID", excLiveReponse.UserID);
                }

                break;
            case Common.API_PLAYES:
                // Kept in a field and handed to the top bar, which renders the viewer list from
                // it.
                playesReponse = (PlayesReponse) reponseModle;
                rlRoomTop.setplaysREponse(playesReponse);
                break;

            case Common.API_SUPPORT://点赞
                supportReponse((DianZReponse) reponseModle);
                break;

            case Common.API_HEART_TYOE:
                HeartRateReponse reponse = (HeartRateReponse) reponseModle;
                if (reponse != null) {
                    rlRoomTop.setHeart(reponse.getPeople_num() + "");
                }
                break;

            case Common.API_MANANGER:
                // This local variable shadows the field of the same name, so the field is never
                // written here.
                GuanliReponseModel guanliReponseModel = (GuanliReponseModel) reponseModle;
                mangerReponse(guanliReponseModel);

                break;


            case Common.API_NO_IM:
                noImRepnse((NoChatReponseModel) reponseModle);
                break;

            case Common.API_NOTIFITIONES://系统消息
                NotificationReponseModle notificationReponseModle = (NotificationReponseModle) reponseModle;

                NotifContextReponse reponse2 = DataUtils.sb2Model(notificationReponseModle.getContent(), NotifContextReponse.class);
                break;
            case Common.API_RED_PACKET://红包
                redPacket((RedPacketReponse) reponseModle);
                break;
            case Common.API_OPEN_LOVE_SUCCESS://点击开通真爱粉
                // Response type 1 selects the fan-team notice and type 2 selects the follow
                // notice. Any other type posts a notice whose content stays null.
                OpenLoveResponse loveResponse = (OpenLoveResponse) reponseModle;
                if (loveResponse != null) {
                    ChatOrNotifiModle chatOrNotifiModle = new ChatOrNotifiModle();
                    NotifContextReponse notifContextReponse = new NotifContextReponse();
                    notifContextReponse.s_Title = "系统消息";
                    notifContextReponse.nick = loveResponse.getNickname();
                    notifContextReponse.setUserLevel(loveResponse.getLevel());
                    if (loveResponse.getType() == 1) {
                        notifContextReponse.s_Content = "成为了主播的真爱粉";
                    } else if (loveResponse.getType() == 2) {
                        notifContextReponse.s_Content = "关注了主播";
                    }
                    chatOrNotifiModle.setNotifContextReponse(notifContextReponse);
                    EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_LOGIN, chatOrNotifiModle));
                }
                break;
            case Common.API_BROADCAST://全服广播
                broadcastResponse((BroadcastResponse) reponseModle);
                break;
            default:
                break;
        }
    }

    private void broadcastResponse(BroadcastResponse response) {
        // Type 1 adds a game danmaku, type 2 shows a barrage card and type 3 shows the marquee
        // text for 15000 ms. Other types are ignored.
        if (response.getType() == 1) {
            DanmakuEntity entity = new DanmakuEntity();
            entity.setType(0);
            entity.setGame_name(response.getGame_name());
            entity.setGold(response.getGold());
            entity.setName(response.getNick_name());
            mGameDanMuHelper.addDanMu(entity, true);
        } else if (response.getType() == 2) {
            barrageLayout.showBarrage(new JCModel(response.getNick_name(), response.getHead_img(), response.getGold()));
        } else if (response.getType() == 3) {
            marqueeView.setText(response.getContents());
            marqueeView.setVisibility(View.VISIBLE);
            marqueeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    marqueeView.setVisibility(View.GONE);
                }
            }, 15000);
        }
    }

    @Override
    public void onError(String json, int error) {

    }

    @Override
    public void onConnectSuccess() {
        // loginRoom was assigned in getRoomInfo before client.open was called, so it is non-null
        // by the time this callback fires.
        this.client.send(loginRoom);
    }

    /* 登录房间 */
    private void loginReponse(String json, LoginReponse reponseModle) {
        // Guests and the current user's own login both send a PlayesRequest to fetch the viewer
        // list. A login by another user only updates the top bar from the reply.
        L.i(json);
        String loginUserid = reponseModle.getUserId() + "";
        if (!AppUtils.isLogin()) {
            PlayesRequest playesRequest = new PlayesRequest(50, 1);
            this.client.send(playesRequest);
        } else if (!AppUtils.getUserId().equals(loginUserid)) {
            rlRoomTop.updata(reponseModle);
        } else {
            PlayesRequest playesRequest = new PlayesRequest(50, 1);
            this.client.send(playesRequest);
        }


        LoginReponse loginReponse = reponseModle;
        ChatOrNotifiModle chatOrNotifiModle = new ChatOrNotifiModle();

        NotifContextReponse notifContextReponse = new NotifContextReponse();
        notifContextReponse.s_Title = "系统消息";

        // An entry notice is posted only for a named user who is not the actor. A banner is added
        // when that user is a colonel or has level 30 or more, so a level-29 non-colonel gets only
        // the chat notice.
        if (loginReponse != null && StringUtils.noEmpty(loginReponse.getNickname())) {
            if (!loginReponse.isBActor()) {
                notifContextReponse.nick = loginReponse.getNickname();
                notifContextReponse.setbAdmin(loginReponse.isBAdmin());
                notifContextReponse.setSuperAdmin(loginReponse.isSuperAdmin());
                notifContextReponse.setLove_team_code(loginReponse.getLove_team_code());
                notifContextReponse.setIs_colonel(loginReponse.getIs_colonel());
                notifContextReponse.setUserLevel(loginReponse.getUserLevel());
                notifContextReponse.s_Content = "进入直播间";
                chatOrNotifiModle.setNotifContextReponse(notifContextReponse);
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_LOGIN, chatOrNotifiModle));
                if (loginReponse.getIs_colonel() == 1 || loginReponse.getUserLevel() >= 30) {
                    tvEnterRoom.setText(loginReponse.getUserLevel(), loginReponse.getIs_colonel(), loginReponse.getLove_team_code(), loginReponse.getNickname());
                }

            }
        }
    }

    /* 送礼物 */
    private void sendGiftReponse(SendGiftReponse sendGiftReponse) {
        // Only replies with re 0 are handled. Gifts aimed at anyone other than the host return
        // early, so only gifts to the host update the balances shown at the top.
        if (sendGiftReponse.getRe() == 0) {
            SendGiftReponse.GiftResponse bean = DataUtils.sb2Model(sendGiftReponse.getGiftstr(), SendGiftReponse.GiftResponse.class);
            if (bean != null && !TextUtils.isEmpty(bean.getTargetuid())) {
                if (bean.getTargetuid().equals(hostId)) {
                    // Gift id "2000" updates the host's U-bean total from scoreudou. Any other id
                    // updates the money total from afterweight.
                    if (bean.getGiftId().equals("2000")) {
                        rlRoomTop.setUDou(bean.getScoreudou());
                    } else {
                        rlRoomTop.setUMoney(bean.getAfterweight());
                    }
                } else {
                    return;
                }

                int giftCount = DataUtils.str2Integer(bean.getGiftCount());

                GiftModel model = new GiftModel();

                L.i("收到礼物", bean.getGiftname());

                model.setUser_id(bean.getUserid());
                model.setUser_nick(bean.getNickname());
                model.setHeadimg(URLDecoder.decode((bean.getHeadimg())));
                model.setMsg("送出" + bean.getGiftname());
                model.setNum(giftCount);
                model.setGroup(1);
                model.setGift_id(bean.getGiftId());
                Boolean isBigGift = false;
                // Ids of 3000 and above take their image from the reply and count as small gifts.
                // Lower ids are looked up by isBigGift, which also fills in the image URL.
                if (DataUtils.str2Integer(bean.getGiftId()) >= 3000) {
                    model.setGift_url(URLDecoder.decode(bean.getGift_img()));
                } else {
                    isBigGift = isBigGift(model, bean.getGiftId(), bean);
                }

                // A null from isBigGift means the gift list has not loaded or does not know this
                // id. In that case the gift gets no animation, no chat line and no balance update.
                if (isBigGift != null) {

                    this.giftControl.loadGift(model);

                    if (isBigGift)
                        this.bigGiftControl.addGift(model);

                    ChatOrNotifiModle chat = new ChatOrNotifiModle();
                    chat.setGiftResponse(bean);
                    EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_GIFT, chat));

                    // Only the sender's own client updates its stored balance. Gifttype 0 writes
                    // u_dou for id "2000" and u_money otherwise, then posts GOLD_CHANGE; gifttype
                    // 1 posts PACKAGE_COUNT_CHANGE with the gift.
                    if (AppUtils.isLogin() && AppUtils.getUserId().equals(bean.getUserid())) {
                        if (DataUtils.str2Integer(bean.getGifttype()) == 0) {
                            if (bean.getGiftId().equals("2000")) {
                                PreferencesUtils.putLong(WhApplication.getInstansce(), "u_dou", DataUtils.str2Long(bean.getAfterudou()));
                            } else {
                                PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", DataUtils.str2Long(bean.getAftergold()));
                            }
                            EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                        } else if (DataUtils.str2Integer(bean.getGifttype()) == 1) {
                            EventBus.getDefault().post(new Event(Event.ACTION.PACKAGE_COUNT_CHANGE, bean));
                        }
                    }
                }
            }
        }

    }


    /* 点赞 */
    private void supportReponse(DianZReponse dianZReponse) {
        Log.i("reponse1", dianZReponse.toString());
        // Every like from a non-zero sender floats a heart, but only the first like from each user
        // posts a chat message. For example, user 42 liking three times gives three hearts and one
        // message.
        if (dianZReponse.getSUserID() != 0) {
            piaoxinView.addHeart();
            if (!is_zan(dianZReponse.getSUserID())) {
                zanList.add(dianZReponse.getSUserID());
                ChatOrNotifiModle dZChatModle = new ChatOrNotifiModle();
                dZChatModle.setDianZReponse(dianZReponse);
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_MESSAGE, dZChatModle));
            }
        }
    }

    /* 设置管理员回复 */
    private void mangerReponse(GuanliReponseModel guanliReponseModel) {
        // Result "0" marks success. When the target is the current user, an alert is shown and the
        // local admin list is updated, added to for group "4" and removed from for any other
        // group. A null parsed content throws at the first getter.
        GuanliReponseModel.Content content = DataUtils.sb2Model(guanliReponseModel.getContent(), GuanliReponseModel.Content.class);

        NotifContextReponse notifContext = new NotifContextReponse();
        if (content.getUserid().equals(AppUtils.getUserId())) {
            if ("0".equals(content.getResult())) {
                if ("4".equals(content.getGroup())) {
                    ViewUtils.makeAlert(getContext(), "提示", "主播把你设定为管理员", "我知道了", null).show();
                    list.add(content.getUserid()+"");
                } else {
                    ViewUtils.makeAlert(getContext(), "提示", "主播取消你为管理员", "我知道了", null).show();
                    deleteGuanli(content.getUserid() + "");
                }
            }
        }
        if ("0".equals(content.getResult())) {
            // For every successful change, a notice is broadcast with user level -1, love-team
            // code and colonel flag converted from their string forms.
            notifContext.setUserLevel(-1);
            notifContext.setLove_team_code(DataUtils.str2Integer(content.getLove_team_code()));
            notifContext.setIs_colonel(DataUtils.str2Boolean(content.getIs_colonel()) ? 1 : 0);
            notifContext.nick = content.nickname;
            if ("4".equals(content.getGroup())) {
                notifContext.s_Title = "系统消息";
                notifContext.s_Content = "被主播设为管理员";
            } else {
                notifContext.s_Title = "系统消息";
                notifContext.s_Content = "被主播取消管理员";
            }
            if (StringUtils.noEmpty(notifContext.s_Content) && StringUtils.noEmpty(notifContext.s_Title)) {
                ChatOrNotifiModle notifiModle = new ChatOrNotifiModle();
                notifiModle.setNotifContextReponse(notifContext);
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_GUANLI, notifiModle));
            }

        }
    }

    /* 禁言回复 */
    private void noImRepnse(NoChatReponseModel noChatReponseModel) {
        this.noChatReponseModel = noChatReponseModel;
        // Only re 0 produces a chat notice. The content field result 0 selects the un-mute text
        // and any other value the mute text.
        if (noChatReponseModel.getRe() == 0) {
            NoChatReponseModel.NoChatContext noChatContext = DataUtils.sb2Model(this.noChatReponseModel.getContent(), NoChatReponseModel.NoChatContext.class);
            if (noChatContext != null) {
                ChatOrNotifiModle notifiModle = new ChatOrNotifiModle();
                NotifContextReponse notifContext = new NotifContextReponse();
                notifContext.s_Title = "系统消息";
                notifContext.nick = noChatContext.nickname;

                notifContext.s_Content = (DataUtils.str2Integer(noChatContext.result)==0?"被解除禁言了":"被禁言了");
                notifContext.setUserLevel(-1);
                notifiModle.setNotifContextReponse(notifContext);
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_NO_SENDMSG, notifiModle));
            }
            Log.i("禁言", "成功");
        } else {
            Log.i("禁言", "失败");
        }
    }

    /* 红包 */
    private void redPacket(RedPacketReponse packetReponse) {
        // i_type 1 announces a new packet. If the current user is the sender, the stored balance
        // becomes aftergold, and every viewer gets a dialog carrying red_id for opening it.
        RedPacketReponse.Content content = DataUtils.sb2Model(packetReponse.getContent(), RedPacketReponse.Content.class);
        if (packetReponse.getI_type() == 1) {
            if (AppUtils.isLogin() && AppUtils.getUserId().equals(content.i_hout_userid)) {
                PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", DataUtils.str2Long(content.aftergold));
                EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
            }

            RedPackageDialogFragment fragment = new RedPackageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", content.nick + "发了一个红包");
            bundle.putString("red_id", content.s_redEnvelopeid);
            fragment.setArguments(bundle);
            fragment.show(getChildFragmentManager(), "red_package");
        } else if (packetReponse.getI_type() == 2) {
            // A grab result is shown only to the user who grabbed. A grab value above 0 produces a
            // congratulation with the amount; 0 or less produces the sold-out text.
            if (content.i_hin_userid.equals(AppUtils.getUserId())) {
                String msg = "红包已被抢光！";
                if (DataUtils.str2Integer(content.i_grabvalue) > 0) {
                    msg = "恭喜你！\n抢到" + content.i_grabvalue + "彩砖";
                }
                EventBus.getDefault().post(new Event(Event.ACTION.RED_PACKAGE_RESULT, msg));
            }
        } else if (packetReponse.getI_type() == -1) {
            ViewUtils.manThreadToast(content.msg);
        } else if (packetReponse.getI_type() == -2) {
            ViewUtils.manThreadToast(content.msg);
        }
    }

    /* 发飞屏 */
    private void ballReponse(FeiPReponse feiPReponse) {
        // A fly-screen reply becomes a type-1 danmaku and an IMReqponse posted as ACTION_IM_BALL.
        // For the sender's own client it also calls deleteMoney, which charges 10 gold, and clears
        // the input.
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        danmakuEntity.setType(1);
        danmakuEntity.setName(feiPReponse.getSNickName());
        danmakuEntity.setAvatar(URLDecoder.decode(feiPReponse.getHeadimg()));
        danmakuEntity.setLevel(23);
        danmakuEntity.setText(feiPReponse.getContent());
        addRoomDanmaku(danmakuEntity);
        imReqponse = new IMReqponse();
        imReqponse.setUserLevel(feiPReponse.getUserLevel());
        imReqponse.setSUserID(feiPReponse.getSUserID());
        imReqponse.setContent(feiPReponse.getContent());
        imReqponse.setSNickName(feiPReponse.getSNickName());
        imReqponse.setBadmin(feiPReponse.isbAdmin());
        imReqponse.setSuperAdmin(feiPReponse.isSuperAdmin());
        imReqponse.setLove_team_code(feiPReponse.getLove_team_code());
        imReqponse.setIs_colonel(feiPReponse.getIs_colonel());
        ChatOrNotifiModle ballChatOrNotifiModle = new ChatOrNotifiModle();
        ballChatOrNotifiModle.setImReqponse(imReqponse);
        EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_BALL, ballChatOrNotifiModle));
        if (feiPReponse.getSUserID() == DataUtils.str2Integer(AppUtils.getUserId())) {
            deleteMoney(feiPReponse.getSUserID() + "");
            flRoomBar.setMsg("");
        }
    }


    private void finishDialogFragment() {
        // Dialogs are dismissed only while resumed. Otherwise is_over makes onResume call this
        // again, and then every DialogFragment child is dismissed.
        if (isResumed()) {
            List<Fragment> list = getChildFragmentManager().getFragments();
            if (list != null) {
                for (Fragment fragment : list) {
                    if (fragment instanceof DialogFragment) {
                        DialogFragment fragment1 = (DialogFragment) fragment;
                        fragment1.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void closeRoom() {
        // Clearing the like and admin lists means that re-entering a room starts from empty state.
        // The countdown message is removed before CLOSE_ROOM is handled elsewhere.
        zanList.clear();
        list.clear();
        EventBus.getDefault().post(new Event(Event.ACTION.CLOSE_ROOM));
        handler.removeMessages(0);
    }

    @Override
    public void clearScreen() {

    }

    @Override
    public void getUdou() {
        // Guests are sent to login. Logged-in users get the U-bean panel only after getUBeansMsg
        // has filled dataBean.
        if (!AppUtils.isLogin()) {
            AppUtils.jumpLogin();
        } else {
            if (dataBean != null) {
                new GetUBeansFragment(dataBean).show(getChildFragmentManager(), "UBeansFragment");
            }
        }
    }

    @Override
    public void sendGift() {
        new GiftDialogFragment1().show(getChildFragmentManager(), "gift");
    }

    @Override
    public void share() {
        // Sharing is skipped until room info has loaded, because the title, link and picture all
        // come from mRoomInfoModel.
        if (mRoomInfoModel != null) {
            ThirdShare.share(getActivity(), AppUtils.getShareTitle(), AppUtils.getShareContent(mRoomInfoModel.getRoominfo().getV_anchor_nick())
                    , AppUtils.getShareUrl(mRoomInfoModel.getRoominfo().getV_anchor_id() + "")
                    , mRoomInfoModel.getRoominfo().getV_room_pic());
        }
    }

    @Override
    public void letter() {
        letterDialogFragment.show(getChildFragmentManager(), "letter");
    }

    @Override
    public void toggleCamera() {
        // The third option's label follows the stored mirror flag. The posted value is its
        // negation, so a stored true posts false, and the preference is not written here.
        boolean is_mirror = PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_mirror", false);
        String s1 = is_mirror ? "关闭镜像" : "打开镜像";
        ViewUtils.makeChoice(getActivity(), new String[]{"调整美颜", "翻转摄像头", s1}, new ViewUtils.OnChoiceClickListener() {
            public void onClick(int index, String item) {
                if (index == 0) {
                    new BeautyDialogFragment().show(getChildFragmentManager(), "beauty");
                } else if (index == 1) {
                    EventBus.getDefault().post(new Event(Event.ACTION.TOGGLE_CAMERA));
                } else if (index == 2) {
                    EventBus.getDefault().post(new Event(Event.ACTION.TOGGLE_MIRROR, (is_mirror ? false : true)));
                }
            }
        }).show();
    }

    @Override
    public void iconclick() {
        // The user-info dialogs here open only when AppUtils.isTouch() returns true, and they take
        // hostId as a number.
        if (AppUtils.isTouch()) {
            getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), hostId, roomID,
                    true, list,false), "loginReponse").commit();
        }
    }

    @Override
    public void adapterclick(int adapterid) {
        if (AppUtils.isTouch()) {
            getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), adapterid + "", roomID,
                    false, list,false), "loginReponse").commit();
        }
    }

    @Override
    public void focus() {
        // This dereferences mRoomInfoModel before addFocus checks it, so the follow button needs
        // room info to have loaded.
        if (AppUtils.isTouch()) {
            addFocus(mRoomInfoModel.getRoominfo().getV_anchor_id());
        }
    }

    @Override
    public void uuclick() {
        if (AppUtils.isTouch()) {
            getActivity().startActivity(new Intent(getActivity(), ContributionActivity.class).putExtra("roomid", roomID));
        }
    }

    @Override
    public void udouclick() {
        startActivity(new Intent(getActivity(), UdouActivity.class).putExtra("roomid", roomID));
    }

    @Override
    public void love() {
        DialogLoveFragment f = new DialogLoveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomid", roomID);
        bundle.putString("userid", AppUtils.getUserId());
        f.setArguments(bundle);
        f.show(getChildFragmentManager(), "love");
    }

    private void addFocus(int userId) {
        // A follow succeeds only on code 0. The room is then marked as followed and ROOM_SEND_MSG
        // 2 is posted, which this fragment's own onEvent turns into an OpenLoveRequest of type 2.
        if (mRoomInfoModel != null) {
            HashMap<String, String> params = new HashMap<>();

            params.put("userid", AppUtils.getUserId());
            params.put("friendid", userId + "");
            params.put("currpage", "");
            params.put("pagesize", "");
            OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    Log.i("添加关注的URL", url);
                    Log.i("添加关注的JSON", json);
                    SingleResult<Object> result = new Gson().fromJson(json, new TypeToken<SingleResult<Object>>() {
                    }.getType());
                    if (result == null || result.getCode() != 0) {
                        return;
                    }

                    mRoomInfoModel.getRoominfo().setV_isfollow(1);

                    EventBus.getDefault().post(new Event(Event.ACTION.ROOM_SEND_MSG, 2));
                    // Non-members get handler message 3 with arg1 2 after 2000 ms. When it fires,
                    // the popup is shown only if the user is still not a team member.
                    if (mRoomInfoModel.getOwner().getIs_roomteam() != 1) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = 2;
                        msg.obj = "成为Ta的真爱粉";
                        handler.sendMessageDelayed(msg,2*1000);
                    }
                    rlRoomTop.setFocusBtnGONE(1);
                    EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
                }

                @Override
                public void onFailure(String url, String error) {
                }
            });
        }
    }

    @Override
    public void sendMessage(String msg) {
        // Empty text is never sent. In danmaku mode the stored u_money must be at least 10,
        // matching the 10 gold that deleteMoney charges after the fly-screen echo.
        if (!TextUtils.isEmpty(msg)) {
            if (flRoomBar.isDanmu()) {
                if (PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0) < 10) {
                    ViewUtils.toast("余额不足");
                } else {
                    FeiPRquest feiPRquest = new FeiPRquest(0, msg);
                    client.send(feiPRquest);
                }
            } else {
                // A plain chat carries the reply target set by HUIFU. The target is reset right
                // after sending, so only one message is addressed.
                ChatRequest chatRequest = new ChatRequest(DUseID, msg,dNickName);
                client.send(chatRequest);
                DUseID=0;
                dNickName="";
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the host left while the fragment was paused and
        // finishDialogFragment skipped dismissal.
        if (is_over) {

            finishDialogFragment();
        }
    }

    @Override
    public void sendRed() {
        String[] items = new String[]{"20U币", "50U币"};
        ViewUtils.makeChoice(getActivity(), items, new ViewUtils.OnChoiceClickListener() {
            @Override
            public void onClick(int index, String item) {
                int money;

                // Index 0 selects 20 and any other index selects 50. The request then goes
                // straight to the socket; the balance change arrives later through the red-packet
                // reply.
                if (index == 0) {
                    money = 20;
                } else {
                    money = 50;
                }

                RedPacketRequest request = new RedPacketRequest(DataUtils.str2Integer(AppUtils.getUserId()),
                        1, "", money, 100, 0);
                client.send(request);
            }
        }).show();
    }

    @Override
    public void music() {
        if (AppUtils.isTouch()) {
            startActivity(new Intent(getActivity(), LocalMusicActivity.class));
        }
    }

    @Override
    public void hideClose() {
        ivCloseRoom.setVisibility(View.GONE);
    }

    @Override
    public void closeFull() {

    }

    @Subscribe
    public void onEvent(Event event) {
        // Events are delivered through EventBus with the default posting mode, so they run on
        // whichever thread posted them.
        switch (event.action) {
            case Event.ACTION.MAIN_MESSAGE:
                messageNum = (Integer) event.data;
                flRoomBar.setNum(messageNum);
                break;
            case Event.ACTION.LOGIN_RESPONSE:

                boolean is_jump_main = (boolean) event.data;
                if (!is_jump_main) {
                    getUBeansMsg();
                }
                break;
            case Event.ACTION.OPEN_LOVE_DIALOG:
                love();
                break;
            case Event.ACTION.REMOVE_FRAGMENT:
                letterDialogFragment.dismiss();
                break;
            case Event.ACTION.JINYAN:
                String userid_b = (String) event.data;
                // Builds the mute request from the target id in event.data and event.type, with
                // the remaining argument fixed at 300.
                noChatRequest = new NoChatRequest(Integer.valueOf(userid_b), event.type, 300);
                client.send(noChatRequest);
                break;
            case Event.ACTION.SET_GUANLI:
                String userid_g = (String) event.data;
                // The local admin list is updated before the server answers. mangerReponse may
                // then add the same id again on the target's own client.
                this.SET_GUANLI(userid_g);
                guanliRequestModel = new GuanliRequestModel(DataUtils.str2Integer(userid_g), 1, 4);

                L.i("任命管理ID", userid_g);
                client.send(guanliRequestModel);
                break;

            case Event.ACTION.SEND_GIFT:
                // List gifts send 0 as the last argument and backpack gifts send 1. Both read the
                // anchor id from mRoomInfoModel, so room info must have loaded.
                if (event.data instanceof GiftListResultModel) {
                    GiftListResultModel bean = (GiftListResultModel) event.data;

                    if (bean != null) {
                        SendGiftRequest request = new SendGiftRequest(mRoomInfoModel.getRoominfo().getV_anchor_id() + "",
                                bean.getGiftId(), event.type, AppUtils.getUserId(), AppUtils.getUserName(), 0);
                        client.send(request);
                    }
                    break;
                }
                if (event.data instanceof PackageModel) {//背包礼物
                    PackageModel bean2 = (PackageModel) event.data;
                    if (bean2 != null) {
                        SendGiftRequest request = new SendGiftRequest(mRoomInfoModel.getRoominfo().getV_anchor_id() + ""
                                , bean2.getProp_id(), event.type, AppUtils.getUserId(), AppUtils.getUserName(), 1);
                        client.send(request);
                    }
                }

                break;
            case Event.ACTION.HUIFU:
                hideClose();
                UserInfoModel userInfoModel = (UserInfoModel) event.data;
                // Stores the reply target and opens the input prefixed with "@" and the nickname.
                // TextWatcherBin drops the target if the input is later emptied.
                dNickName=userInfoModel.getNickname();
                DUseID = DataUtils.str2Integer(userInfoModel.getUserid());
                flRoomBar.showInput("@" + userInfoModel.getNickname());
                break;
            case Event.ACTION.ADAPTER_POSITION://点击用户头像
                String adapter_userId = (String) event.data;
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), adapter_userId,
                        roomID, false, list,false), "loginReponse").commit();
                break;
            case Event.ACTION.OPEN_REDPACKAGE: {
                RedPacketRequest request = new RedPacketRequest(0, 2, (String) event.data
                        , 0, 0, DataUtils.str2Integer(AppUtils.getUserId()));
                client.send(request);
                break;
            }
            case Event.ACTION.LOGIN_COMPLTETE://登录成功 用于刷新余额
                Log.e("login", "登录成功");
                // Closing before initData lets the room-info reply open a fresh connection whose
                // login uses the new user id and token.
                client.close();
                initData();
                break;
            case Event.ACTION.PLAY_MUSIC:
                MusicListResultModel.MusicListBean data = (MusicListResultModel.MusicListBean) event.data;
                if (data != null) {
                    Log.e("lrc", data.getPath() + "  " + data.getLrc());
                    // The track path is prefixed with Common.MUSIC_PATH. player ignores tracks
                    // that have no lyric path.
                    player(Common.MUSIC_PATH + data.getPath(), data.getLrc());
                }
                break;
            case Event.ACTION.REMOVE_GUANLI:
                String userId = (String) event.data;
                this.REMOVE_GUANLI(userId);
                guanliRequestModel = new GuanliRequestModel(DataUtils.str2Integer(userId), 2, 0);
                client.send(guanliRequestModel);
                break;
            case Event.ACTION.DANMU_FRAGMENT:
                String userIds = (String) event.data;
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), userIds,
                        roomID, false, list,false), "loginReponse").commit();
                break;
            case Event.ACTION.STREAM_MUSIC:
                // STREAM_MUSIC pauses playback and ACTION_PAUSE_MUSIC resumes it; both do nothing
                // when no music view exists.
                if (musicView != null)
                    musicView.pause();
                break;
            case Event.ACTION.ACTION_TAN_INFO:
                IMReqponse imReqpons = (IMReqponse) event.data;
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), imReqpons.getSUserID() + "",
                        roomID, false, list,false), "loginReponse").commit();
                break;
            case Event.ACTION.ACTION_PAUSE_MUSIC:
                if (musicView != null)
                    musicView.start();
                break;
            case Event.ACTION.MUSIC_STOP:
                if (musicView != null) {
                    // The view is removed before the player is destroyed, and musicView keeps its
                    // old reference afterwards.
                    llMusic.removeAllViews();
                    musicView.onDestroy();
                }
                break;
            case Event.ACTION.ACTION_DZAN:
                DianZReponse dianZReponse = (DianZReponse) event.data;
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), dianZReponse.getSUserID() + "",
                        roomID, false, list,false), "loginReponse").commit();
                break;
            case Event.ACTION.ACTION_GIF:
                SendGiftReponse.GiftResponse giftResponse = (SendGiftReponse.GiftResponse) event.data;
                getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), giftResponse.getUserid() + "",
                        roomID, false, list,false), "loginReponse").commit();
                break;
            case Event.ACTION.ADD_FOCUS:
                // event.data carries the new follow state, which is written into room info and
                // sent to the top bar.
                mRoomInfoModel.getRoominfo().setV_isfollow((Integer) event.data);
                rlRoomTop.setFocusBtnGONE((int) event.data);
                break;
            case Event.ACTION.REPORTER_DANMU://举报
                IMReqponse imReqponse = (IMReqponse) event.data;
                // The report is sent only after the user confirms, and it uses the message's
                // sender id and text as the reason.
                ViewUtils.makeConfirm(getContext(), "你确定要举报这条消息吗？", null, null, new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {
                        reportUser(imReqponse.getSUserID() + "", imReqponse.getContent());
                    }

                    @Override
                    public void onNegative(Dialog d) {

                    }
                }).show();

                break;
            case Event.ACTION.UPDATE_TIME_TO:
                // Restarts the countdown from the given number of seconds. The first tick comes
                // 1000 ms later.
                time = (int) event.data;
                handler.sendEmptyMessageDelayed(0,1000);
                break;
            case Event.ACTION.UPDATE_UBEANS:
                GetUBeansModel data1= (GetUBeansModel) event.data;
                // When islast is true only the icon changes. Otherwise time and progress are taken
                // from the reply and a new tick is scheduled.
                if (data1.islast()) {
                    flRoomBar.setUdouResId(R.drawable.ubean_un);
                } else {
                    flRoomBar.setUdouResId(R.drawable.ubean);
                    time = data1.getData().getTime();
                    currentProgress = data1.getData().getStep();
                    handler.sendEmptyMessageDelayed(0,1000);

                }
                break;
            case Event.ACTION.ROOM_SEND_MSG: {
                Log.e("hahahhahaahaha", "ahahhahaahhaaha");
                int type = (Integer) event.data;
                // Type 1 marks the viewer as a team member and hides the focus button. Every type
                // is then sent as an OpenLoveRequest with the current user's id and name.
                if (type == 1) {
                    mRoomInfoModel.getOwner().setIs_roomteam(1);
                    rlRoomTop.setFocusBtnGONE(1);
                }
                OpenLoveRequest openLoveRequest = new OpenLoveRequest(DataUtils.str2Integer(AppUtils.getUserId()),
                        AppUtils.getUserName(), type);
                client.send(openLoveRequest);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void headClick(String userid) {
        if (AppUtils.isTouch()) {
            // Here the clicked id goes in the first argument and the current user's id in the
            // second, the reverse of the other dialog calls.
            getFragmentManager().beginTransaction().add(UserInfoDialogFragment.getInstace(
                    DataUtils.str2Integer(userid), AppUtils.getUserId(), roomID, true, list,false), "u_info").commit();
        }
    }

    private void initDanMU() {
        // Two separate helpers keep room danmaku and game broadcasts on their own views.
        // onDestroyView releases both.
        mDanMuHelper = new DanMuHelper(UIUtils.getContext());

        danmakuContainerBroadcast.prepare();
        mDanMuHelper.add(danmakuContainerBroadcast);

        mGameDanMuHelper = new DanMuHelper(UIUtils.getContext());
        gameDanmuView.prepare();
        mGameDanMuHelper.add(gameDanmuView);
    }

    private void addRoomDanmaku(DanmakuEntity danmakuEntity) {
        // After onDestroyView sets the helper to null, late fly-screen replies are dropped here
        // instead of reaching a released view.
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(danmakuEntity, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("chatRoomFragment", "onDestroyView start..");
        // excitLive runs first so the socket stops before the views it updates are released.
        excitLive();
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }

        if (mGameDanMuHelper != null) {
            mGameDanMuHelper.release();
            mGameDanMuHelper = null;
        }


        llMusic.removeAllViews();

        if (giftControl != null) {
            giftControl.cleanAll();
        }

        if (bigGiftControl != null) {
            bigGiftControl.destroy();
        }
        Log.e("chatRoomFragment", "onDestroyView end..");
    }

    public void getRoomInfo(String roomID) {
        Map<String, String> params = new HashMap<>();
        // The current user id is sent along with the room id. Only this request is tagged with
        // this fragment for cancellation in onDestroy.
        params.put("roomid", roomID);
        params.put("userid", AppUtils.getUserId());

        OkHttpUtils.get().url(Contants.Api.ROOM_INFO).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String json, int id) {
                jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<RoomInfoModel>>() {}.getType());
                if (jsonBean != null && jsonBean.getData() != null) {
                    mRoomInfoModel = jsonBean.getData();
					/* 一分钟 提示关注 */
                    if (type != 1) {

                        // Outside type 1, a user who does not follow gets message 3 with arg1 1
                        // after 60000 ms. A follower who is not a team member gets message 1
                        // instead.
                        if (mRoomInfoModel.getRoominfo().getV_isfollow() != 1) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = 1;
                            msg.obj = "立即关注主播";
                            handler.sendMessageDelayed(msg,60*1000);
                        } else if (mRoomInfoModel.getOwner().getIs_roomteam() != 1) {
                            handler.sendEmptyMessageDelayed(1,60*1000);
                        }
                    }

                    rlRoomTop.setUI(mRoomInfoModel);
                    // hostId is assigned here, after which getTotal loads the anchor's totals and
                    // the host-dependent dialogs become usable.
                    hostId = mRoomInfoModel.getRoominfo().getV_anchor_id() + "";
                    getTotal(hostId);

                    loginRoom = new LoginRoomRequest();
                    loginRoom.setMsg(3);

                    // Logged-in users send their id and token; guests send id 0 and an empty
                    // token. Integer.valueOf needs the stored user id to be a number.
                    if (AppUtils.isLogin()) {
                        loginRoom.setUserId(Integer.valueOf(AppUtils.getUserId()));
                        loginRoom.setToken(AppUtils.getUserToken());
                    } else {
                        loginRoom.setUserId(0);
                        loginRoom.setToken("");
                    }
                    loginRoom.setRoomID(DataUtils.str2Integer(roomID));
                    loginRoom.setGold(0);
                    loginRoom.setIsfamily(false);
                    loginRoom.setDeviceType(1);

                    if (loginRoom != null) {
                       // Opening the connection is the last step, so onConnectSuccess finds
                       // loginRoom complete.
                       client.open(mRoomInfoModel.getRoominfo().getV_ip(),
                            mRoomInfoModel.getRoominfo().getV_port());
                    }
                }
            }
        });
    }

    public static ChatRoomFragment newInstance(String rooID, int type) {
        // Packs the room id and mode into the arguments that onCreate reads.
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_ROOMID, rooID);
        bundle.putInt(ARGUMENT_TYPE, type);
        ChatRoomFragment contentFragment = new ChatRoomFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private List<Integer> getZanList() {
        return zanList;
    }

    public void setZanList(List<Integer> zanList) {
        this.zanList = zanList;
    }

    private boolean is_zan(int userId) {
        // A linear scan comparing an int with each unboxed Integer, so cost grows with the number
        // of distinct likers.
        for (int i = 0; i < zanList.size(); i++) {
            if (userId == zanList.get(i)) {
                return true;
            }
        }
        return false;
    }

    private void getGuanLiList(String roomid) {

        String time = System.currentTimeMillis() + "";
        String key = "YOUR_SIGN_KEY";

        DuduOtherTools.MD5(roomid + time + key);

        // The request sends only the room id.
        OkHttpUtil.downJSON(Contants.Api.GET_GUANLI_LIST +
                HttpUtils.makeParams(HttpUtils.make("roomid", roomid)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("管理员列表", json);
                Log.i("管理员列表", url);
                GuanLiModel model = new Gson().fromJson(json, GuanLiModel.class);
                // On success the admin list is rebuilt from scratch, so earlier local edits are
                // discarded. A null parse result throws before the check.
                if (model.getData() != null && model.getCode() == 0) {
                    list.clear();
                    for (int i = 0; i < model.getData().size(); i++) {
                        list.add(model.getData().get(i).getUserid() + "");
                        Log.i("管理员列表List", list.get(i));
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    public void player(String songPath, String songCPath) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Nothing plays without a lyric path. The host activity is cast to PushTenentActivity to
        // reach its pusher, so this works only inside that activity.
        if (StringUtils.noEmpty(songCPath)) {

            PushTenentActivity parentActivity = (PushTenentActivity) getActivity();

            musicView = new MusicView(UIUtils.getContext(), songPath, songCPath, parentActivity.mLivePusher);
            // Any earlier music view is removed first, so only one is shown at a time.
            llMusic.removeAllViews();
            llMusic.addView(musicView.getView(), layoutParams);
        }

    }

    /**
     * Created lazily the first time the drawer opens and reused on later openings.
     */
    private GetRoomMoneyFragment getRoomMoneyFragment;

    private void getMoney() {
        // Guests skip this request. On result 0 both stored balances are replaced and GOLD_CHANGE
        // tells listeners to refresh.
        if (AppUtils.isLogin()) {
            //获取金币
            OkHttpUtil.downJSON(Contants.Api.GET_MONEY +
                    HttpUtils.makeParams(HttpUtils.make("userid", AppUtils.getUserId())), new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    MoneyModel jsonBean = new Gson().fromJson(json, MoneyModel.class);
                    if (jsonBean.getResult() == 0) {
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", jsonBean.getGold());
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_dou", jsonBean.getuDou());
                        EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                    }
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });
        }
    }

    /**
     * Null until getGiftList succeeds. While it is null, isBigGift returns null and gifts with ids
     * under 3000 are not shown.
     */
    private List<GiftListResultModel> giftList;

    private void getGiftList() {
        OkHttpUtil.downJSON(Contants.Api.GIFT_LIST, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("获取礼物的json", json);
                ListResult<GiftListResultModel> jsonBean = new Gson().fromJson(json, new TypeToken<ListResult<GiftListResultModel>>() {}.getType());
                // Only a non-empty list replaces the cache and is saved as JSON under gift_list. A
                // non-zero code toasts the server message.
                if (jsonBean.getCode() == 0) {
                    if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                        giftList = jsonBean.getData();
                        PreferencesUtils.putString(WhApplication.getInstansce(), "gift_list", new Gson().toJson(giftList));
                    }
                } else {
                    ViewUtils.toast(jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    private Boolean isBigGift(GiftModel model, String giftId, SendGiftReponse.GiftResponse response) {
        // Returns a three-valued result: true when the matching entry's giftType is 9, false for
        // any other type, and null when the list is empty or has no such id. On a match it also
        // copies the small picture into both the reply and the model.
        if (giftList != null && giftList.size() > 0) {
            for (GiftListResultModel bean : giftList) {
                if (giftId.equals(bean.getGiftId())) {
                    response.setGift_img(bean.getSmall_Pic());
                    model.setGift_url(bean.getSmall_Pic());
                    if (DataUtils.str2Integer(bean.getGiftType()) == 9) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return null;
        } else {
            return null;
        }

    }

    /**
     * Attached to the room bar's input. When the text becomes empty, the reply target is dropped
     * so the next message is not addressed to anyone.
     */
    class TextWatcherBin implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                DUseID = 0;
                dNickName="";
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void getTotal(String hostId) {
        // Fetches the anchor's totals by hostId and shows total profit and score on the top bar.
        OkHttpUtil.downJSON(Contants.Api.GET_U_MONEY + HttpUtils.makeParams(HttpUtils.make("userid", hostId)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                MoneyModel jsonBean = new Gson().fromJson(json, MoneyModel.class);
                if (jsonBean.getResult() == 0) {
                    rlRoomTop.setUMoney(jsonBean.getAllprofit() + "");
                    rlRoomTop.setUDou(jsonBean.getScoreDou() + "");
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    public void SET_GUANLI(String userId) {
        // Appends at the end without checking, so duplicates are kept.
        list.add(list.size(), userId);
        Log.i("REMOVE_GUANLI", list.toString());
        Log.i("REMOVE_GUANLI", "" + list.size());
    }


    public void REMOVE_GUANLI(String userId) {
        // Removes only the first matching id, then stops.
        for (int i = 0; i < list.size(); i++) {
            Log.i("REMOVE_GUANLI", list.get(i));
            if (userId.equals(list.get(i))) {
                list.remove(i);
                break;
            }
        }
    }

    private void reportUser(String userId, String content) {
        // usertype becomes "1" when the reported user is the host, and "0" otherwise.
        String usertype = "0";
        if (userId.equals(hostId + "")) {
            usertype = "1";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reporter", AppUtils.getUserId());
        params.put("userid", userId);
        params.put("reason", content);
        params.put("usertype", usertype);
        OkHttpUtil.postSubmitForm(Contants.Api.REPORT_USER, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("json=====", json);
                Log.i("url=====", url);
                Toast.makeText(getContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }


    /*扣费*/
    public void deleteMoney(String userid) {
        // Always charges a fixed "10". On result "0" the stored u_money is set to the gold value
        // the server returns, not decremented locally.
        String url = Contants.Api.API_PAY_CONSUMEU;
        OkHttpUtils.get().url(url).addParams
                ("userid", userid).addParams("gold", "10").build().
                execute(new JsonStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (JsonUtils.getString(response, "result").equals("0")) {
                            PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", DataUtils.str2Long(JsonUtils.getString(response, "gold")));
                            EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                        }
                    }
                });

    }

    @OnClick(R.id.iv_close_room)
    public void viewClick(View view) {
        // The only bound click closes the room through closeRoom.
        switch (view.getId()) {
            case R.id.iv_close_room:
                closeRoom();
                break;
        }
    }

    String fragmentTag = "NESTED_FRAGMENT_TAG";
    String drawerTag = "drawerTag";

    public void fragmentMangener() {
        // The child is added only if none exists under this tag, so a restored ChatFragment is
        // reused rather than duplicated.
        Fragment chatFragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (chatFragment == null) {
            L.i("add new FragmentA !!");
            Fragment chatFragment1 = new ChatFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.chat_fragment, chatFragment1, fragmentTag).commit();
        } else {
            L.i("found existing FragmentA, no need to add it again !!");
        }
    }

    //释放子Fragment
    public void removeChildFragment(Fragment parentFragment) {
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        // The lookup uses the container id, which finds the ChatFragment added by
        // fragmentMangener.
        Fragment child = fragmentManager.findFragmentById(R.id.chat_fragment);
        if (child != null) {
            fragmentManager.beginTransaction().remove(child).commitAllowingStateLoss();
        }
    }

    /**
     * time holds seconds left in the current U-bean step: -2 means not yet set and -1 means
     * finished. currentProgress is the step number counted from 1.
     */
    int currentProgress;
    private int time = -2;

    /**
     * Messages 0 to 4 are handled by handleMessage below; the weak handler holds this fragment as
     * its IHandler.
     */
    WeakHandler handler = new WeakHandler(this);
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                long current = System.currentTimeMillis();
                Log.e("current",current+"");
                // When whole epoch seconds minus 57600 is a multiple of 86400, the tick reloads
                // U-bean data instead of counting. This branch does not reschedule, so
                // getUBeansMsg restarts the chain.
                if ((((current/1000 -16*60*60) % (24*60*60))) == 0) {//0点更新
                    isFirst = false;
                    getUBeansMsg();
                    Log.e("current","0点更新了");
                }  else {
                    Log.e("time===", String.valueOf(time));
                    // Each tick saves time under the user id key, posts its current value and then
                    // decrements it. For example, time 1 posts 1 and becomes 0; the next tick
                    // posts 0, becomes -1 and switches the icon; the tick after that stops the
                    // chain.
                    if (time > -1) {
                        PreferencesUtils.putInt(WhApplication.getInstansce(), AppUtils.getUserId(), time);
                        EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_TIME, time--));
                        if (time == -1) {
                            flRoomBar.setUdouResId(R.drawable.ubean_bg);
                        }
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        handler.removeMessages(0);
                    }
                }
                break;
            case 1:
                // The fan tip appears only if the user is logged in, the player window has focus,
                // the room is followed and the user is not a team member. Message 2 closes it
                // after 10000 ms.
                if (AppUtils.isLogin() && LivePlayerActivity.window_focus) {
                    if ( mRoomInfoModel!=null && mRoomInfoModel.getRoominfo().getV_isfollow() == 1 && mRoomInfoModel.getOwner().getIs_roomteam() == 0) {
                        LoveTipDialogFragment f = new LoveTipDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("nick", mRoomInfoModel.getRoominfo().getV_anchor_nick());
                        bundle.putString("roomid", mRoomInfoModel.getRoominfo().getV_room_id() + "");
                        bundle.putString("face", mRoomInfoModel.getRoominfo().getHeadimg());
                        f.setArguments(bundle);
                        f.show(getChildFragmentManager(), "love_tip");
                        handler.sendEmptyMessageDelayed(2,10*1000);
                    }
                }
                break;
            case 2:
                DialogFragment f_tip = (DialogFragment) getChildFragmentManager().findFragmentByTag("love_tip");
                if (f_tip!=null){
                    f_tip.dismiss();
                }
                break;

            case 3:
                // The popup is built every time but shown only if the condition for its arg1 still
                // holds. Message 4 is scheduled in either case and dismisses the last popup after
                // 10000 ms.
                if (AppUtils.isLogin() && LivePlayerActivity.window_focus) {
                    View view = View.inflate(getActivity(), R.layout.tip_love, null);
                     window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    TextView tv = (TextView) view.findViewById(R.id.tv_tip);
                    tv.setText((String) msg.obj);
                    window.setTouchable(true);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
                    if (msg.arg1 ==1) {
                        if (mRoomInfoModel.getRoominfo().getV_isfollow() != 1) {
                            window.showAsDropDown(rlRoomTop.getAnthor());
                        }
                    } else if (msg.arg1 == 2 ){
                        if ( mRoomInfoModel.getOwner().getIs_roomteam() != 1) {
                            window.showAsDropDown(rlRoomTop.getAnthor());
                        }
                    }
                    handler.sendEmptyMessageDelayed(4,10*1000);
                }
                break;
            case 4:
                if (window!=null){
                    window.dismiss();
                }
                break;

        }
    }

    /**
     * Starts true. The daily reload sets it to false so getUBeansMsg can detect a reset day, and
     * getUBeansMsg sets it back to true after resetting.
     */
    boolean isFirst = true;

    private void getUBeansMsg() {
        HashMap<String, String> params = new HashMap<>();
        // The current time in milliseconds goes to the server with the user id.
        params.put("userid", AppUtils.getUserId());
        params.put("unixtime", System.currentTimeMillis() + "");
        OkHttpUtil.postSubmitForm(Contants.Api.GET_U_MESSAGE, params, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                Log.e("U豆初始化返回的数据", json);
                GetUBeanModel model = new Gson().fromJson(json, GetUBeanModel.class);
                if (model.getCode() == 0) {
                    // This normal path runs on the first load, or when the sixth step's state is
                    // non-zero; at least six steps must exist. Otherwise the else branch treats
                    // the day as reset and starts over from step one.
                    if (  isFirst ||  model.getData().getSteps().get(5).getState() !=0 ) {

                        dataBean = model.getData();
                        Log.e("time",AppUtils.getTime()+"");
                        time = AppUtils.getTime();
                        currentProgress = AppUtils.getCurrentPress();

                        Log.e("currentProgress", "===1===" + currentProgress);
                        // Finds the first step with state 0. For example, with saved progress 2
                        // and states 1, 1, 0, the step numbered 3 differs from the progress, so
                        // its time and number are adopted and saved. A matching step applies its
                        // time only while time is still -2.
                        for (int i = 0; i < dataBean.getSteps().size(); i++) {
                            GetUBeanModel.DataBean.StepsBean bean = dataBean.getSteps().get(i);
                            if (bean.getState() != 0) {
                                continue;
                            }else {
                                if (currentProgress != bean.getStep()) {
                                    currentProgress = bean.getStep();
                                    Log.e("currentProgress", "===2===" + currentProgress);
                                    time = bean.getTime();
                                    PreferencesUtils.putInt(WhApplication.getInstansce(), AppUtils.getUserId(), time);
                                    PreferencesUtils.putInt(WhApplication.getInstansce(), "maxtime", time);
                                    PreferencesUtils.putInt(WhApplication.getInstansce(), "progress", currentProgress);
                                } else if (time == -2) {
                                    PreferencesUtils.putInt(WhApplication.getInstansce(), "maxtime", bean.getTime());
                                    PreferencesUtils.putInt(WhApplication.getInstansce(), "progress", bean.getStep());
                                    time = bean.getTime();
                                }

                                break;
                            }

                        }

                        // A last step with state 1 means every step is done. The icon changes and
                        // the saved values reset to the first step's time and progress 1, with no
                        // countdown.
                        if (dataBean.getSteps().get(dataBean.getSteps().size() - 1).getState() == 1) {
                            flRoomBar.setUdouResId(R.drawable.uben_bg_un);
                            PreferencesUtils.putInt(WhApplication.getInstansce(), AppUtils.getUserId(), dataBean.getSteps().get(0).getTime());
                            PreferencesUtils.putInt(WhApplication.getInstansce(), "progress", 1);
                        } else {
                            Log.e("first==time===",String.valueOf(time));
                            Log.e("first==currentProgress=",String.valueOf(currentProgress));
                            handler.removeMessages(0);
                            // A time still below -1 means no pending step set it, so the countdown
                            // uses the step at currentProgress - 1. A time of 0 shows the
                            // finished-step icon but still ticks once.
                            if (time < -1) {
                                time = model.getData().getSteps().get(currentProgress - 1).getTime();
                                flRoomBar.setUdouResId(R.drawable.ubean);
                                handler.sendEmptyMessageDelayed(0,1000);
                            } else if (time == 0) {
                                flRoomBar.setUdouResId(R.drawable.ubean_bg);
                                handler.sendEmptyMessageDelayed(0,1000);
                            } else {
                                flRoomBar.setUdouResId(R.drawable.ubean);
                                handler.sendEmptyMessageDelayed(0,1000);
                            }
                        }
                    } else {
                        // Reset path: restarts at the first step, saves its time and progress 1,
                        // restarts the tick and posts UPDATA_0_TIME with the new data.
                        time = model.getData().getSteps().get(0).getTime();
                        PreferencesUtils.putInt(WhApplication.getInstansce(), AppUtils.getUserId(), time);
                        PreferencesUtils.putInt(WhApplication.getInstansce(), "maxtime", time);
                        PreferencesUtils.putInt(WhApplication.getInstansce(), "progress", 1);
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0,1000);
                        isFirst = true;
                        dataBean = model.getData();
                        EventBus.getDefault().post(new Event(Event.ACTION.UPDATA_0_TIME, dataBean));
                    }

                }
            }

            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    private void deleteGuanli(String userid) {
        // Removes only the first occurrence, the same as REMOVE_GUANLI but without logging.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(userid)) {
                list.remove(i);
                break;
            }
        }
    }

}
