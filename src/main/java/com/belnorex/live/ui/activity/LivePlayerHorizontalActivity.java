/*
 * Runs a live room screen that plays the room's RTMP stream, hosts the chat fragment, gift
 * animations and danmaku, and exchanges messages with the room socket. afterViewsInit sets up
 * views, player and danmaku, reads room_id, then requests room info. That response supplies the
 * pull URL for startPlay and the socket address, and a background thread connects, registers this
 * activity as observer and sends the room login. Socket replies enter onResponse and leave as
 * EventBus events to the chat fragment or, in landscape, as danmaku. isHorizontal is shared state
 * read by layout, dialogs and message routing.
 */
package com.belnorex.live.ui.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.manager.gift.GiftManager;
import com.belnorex.live.manager.gift.GiftModel;
import com.belnorex.live.model.ChatOrNotifiModle;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.model.GuanLiModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.MoneyModel;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.model.UserInfoModel;
import com.belnorex.live.socket.manager.DataObserver;
import com.belnorex.live.socket.manager.ScoketClient;
import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.reponse.ExcLiveReponse;
import com.belnorex.live.socket.model.reponse.FeiPReponse;
import com.belnorex.live.socket.model.reponse.GuanliReponseModel;
import com.belnorex.live.socket.model.reponse.HeartRateReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.LoginReponse;
import com.belnorex.live.socket.model.reponse.NoChatReponseModel;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.socket.model.reponse.PlayesReponse;
import com.belnorex.live.socket.model.reponse.RedPacketReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.socket.model.request.ChatRequest;
import com.belnorex.live.socket.model.request.FeiPRquest;
import com.belnorex.live.socket.model.request.LoginRoomRequest;
import com.belnorex.live.socket.model.request.NoChatRequest;
import com.belnorex.live.socket.model.request.PlayesRequest;
import com.belnorex.live.socket.model.request.SendGiftRequest;
import com.belnorex.live.third.ThirdShare;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.BaseDialogFragment;
import com.belnorex.live.ui.fragment.GetRoomMoneyFragment;
import com.belnorex.live.ui.fragment.GiftDialogFragment;
import com.belnorex.live.ui.fragment.LetterDialogFragment;
import com.belnorex.live.ui.fragment.LiveInputDialogFragment;
import com.belnorex.live.ui.fragment.RedPackageDialogFragment;
import com.belnorex.live.ui.fragment.UserInfoDialogFragment;
import com.belnorex.live.ui.im.ChatFragment;
import com.belnorex.live.utils.AndroidBug5497Workaround;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.LiveOverView;
import com.belnorex.live.widget.keyboard.KeyboardVisibilityEvent;
import com.belnorex.live.widget.keyboard.KeyboardVisibilityEventListener;
import com.belnorex.live.widget.live.RoomBar;
import com.belnorex.live.widget.live.RoomTop;
import com.belnorex.live.widget.tanmu.DanMuHelper;
import com.belnorex.live.widget.tanmu.bean.DanmakuEntity;
import com.belnorex.live.widget.tanmu.ui.DanMuParentView;
import com.belnorex.live.widget.tanmu.ui.DanMuView;
import com.belnorex.live.widget.view.RatioLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivePlayerHorizontalActivity extends BaseActivity implements ITXLivePlayListener, RoomBar.RoomMenuClickListener, RoomTop.RoomTopClickListener, DataObserver {
    private String TAG = "LivePlayerHorizontal";
    /**
     * Replaced by the room's pull URL in getRoomInfo just before startPlay, which plays whatever
     * value is current.
     */
    private String rtmpUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    @BindView(R.id.danmaku_container_broadcast)
    DanMuView danmakuContainerBroadcast;
    @BindView(R.id.dpv_broadcast)
    DanMuParentView dpvBroadcast;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.rl_player_placeholder)
    RatioLayout rlPlayerPlaceholder;
    @BindView(R.id.room_menu)
    RoomBar roomMenu;
    @BindView(R.id.rl_room_top)
    RoomTop rlRoomTop;
    @BindView(R.id.layout_gift)
    FrameLayout layoutGift;
    @BindView(R.id.rl_big_gif)
    RelativeLayout rlBigGif;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.fl_wrap)
    FrameLayout flWrap;
    @BindView(R.id.fl_room_info)
    FrameLayout flRoomInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.fl_drawer)
    FrameLayout flDrawer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_video_wrap)
    FrameLayout flVideoWrap;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_big_gif)
    ImageView ivBigGif;
    @BindView(R.id.get_ubeans)
    ImageView getUbeans;
    @BindView(R.id.chat_fragment)
    FrameLayout chat_fragment;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.fl_feip)
    FrameLayout fl_ball;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
    /**
     * True once full screen is requested. viewClick and closeFull set it before asking for the new
     * orientation, so onConfigurationChanged and later messages read the target orientation.
     */
    private boolean isHorizontal = false;
    private DanMuHelper mDanMuHelper;
    private List<ChatOrNotifiModle> mReqponseList;
    private GiftManager mGiftManager;
    private String roomID;
    /**
     * Both dimensions are captured once in initViews while in portrait; landscape code swaps them
     * instead of reading them again.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True when the reported display height differs from the real height found by getDpi, meaning
     * on-screen keys take part of the screen.
     */
    private boolean has_virtualKey;
    /**
     * Kept current by the keyboard listener in initViews and read by dispatchTouchEvent.
     */
    private boolean isKeyboardOpen = false;
    private AndroidBug5497Workaround androidBug;
    private ScoketClient chatManager = null;
    /**
     * Written on the UI thread in onDestroy and read by the socket-connect thread started in
     * getRoomInfo, hence volatile.
     */
    private volatile boolean mDestroyed = false;
    /**
     * Last chat or ball message; onResponse and ballReponse both overwrite it.
     */
    private IMReqponse imReqponse;
    private PlayesReponse playesReponse;
    /**
     * Cached height of layoutBottom; stays 0 until it is read after layout (see setGiftLayout).
     */
    private int mBtmLayoutHeight;
    private GetRoomMoneyFragment getRoomMoneyFragment;
    private RoomInfoModel mRoomInfoModel;
    /**
     * Nickname picked through the HUIFU event. It is sent with the next chat message and then
     * reset to empty, so only that one message carries the mention.
     */
    private String dNickName = "";
    private List<GiftListResultModel> giftList;
    /**
     * Admin user ids as strings, appended by getGuanLiList and passed to every
     * UserInfoDialogFragment.
     */
    List<String> list = new ArrayList<>();
    LoginRoomRequest loginRoom;
    /**
     * Anchor id as a string, null until room info arrives. The dialog methods pass it to
     * Integer.valueOf, so they need room info loaded first.
     */
    private String hostId;
    private BaseDialogFragment fragment;
    private int type;
    Fragment chatFragment;
    /**
     * Tag used by fragmentMangener to find an existing chat fragment, so a recreated activity does
     * not add a second one.
     */
    String fragmentTag = "NESTED_FRAGMENT_TAG";
    FragmentTransaction fragmentTransaction;
    /**
     * Room info response, kept in a field because the socket thread reads the ip and port from it
     * after the callback has returned.
     */
    SingleResult<RoomInfoModel> jsonBean;
    /**
     * One instance, reused for every letter() call and dismissed by the REMOVE_FRAGMENT event.
     */
    LetterDialogFragment letterDialogFragment = new LetterDialogFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player_horizontal;
    }

    /**
     * Order matters. The socket client and views come first, and roomID is read from the intent
     * before getGuanLiList and initData use it. Menu type 2 with a close button is the portrait
     * state that onConfigurationChanged restores. The EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        EventBus.getDefault().register(this);
        chatManager = ScoketClient.getSocketClient();
        initViews();
        roomMenu.setType(2);
        roomMenu.setShowClose(true);
        roomMenu.setMenuClickListener(this);
        rlRoomTop.setRoomTopClickListener(this);
        initPlayer();
        Intent bundle = getIntent();
        if (bundle != null) {
            roomID = bundle.getStringExtra("room_id");
        }
        initDanMU();
        fragmentMangener();
        getGuanLiList(roomID);
        initData();


    }

    /**
     * Fires three independent requests. It runs again after the LOGIN_COMPLTETE event, so the room
     * login and the balance then use the new user.
     */
    private void initData() {
        getRoomInfo(roomID);
        getMoney();
        getGiftList();
    }

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // Example: a real height of 1920 and a reported height of 1794 give true. If getDpi fails
        // it returns 0, which also gives true for any non-zero screenHeight.
        has_virtualKey = (screenHeight != getDpi());

        // 监听键盘弹起的事件
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        isKeyboardOpen = isOpen;
                        if (!isKeyboardOpen) {
                            // 键盘收起时 允许打开关闭抽屉
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                            roomMenu.showMenu();

                            // 横屏时隐藏系统UI
                            if (isHorizontal) {
                                hideSystemUI();
                            }
                        } else {
                            // 键盘弹起时 禁止打开抽屉
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                        }
                    }
                });

        setVideoVertical();

        // Gift animations are drawn into layoutGift and big ones into rlBigGif; clicks on a
        // sender's avatar are ignored here.
        mGiftManager = new GiftManager(this, layoutGift, rlBigGif, 0, false, new GiftManager.GiftListener() {
            @Override
            public void headClick(String userid) {

            }
        });
        mGiftManager.showGift();
        mGiftManager.showBigGift();

        // The resize workaround is only set up from KITKAT on; onConfigurationChanged later
        // updates its horizontal flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            androidBug = AndroidBug5497Workaround.assistActivity(this);
            androidBug.set_Has_virtualKey(has_virtualKey);
        }

        // When the system bars come back, for example after a touch clears the fullscreen flag,
        // they are hidden again one second later if the screen is still landscape. isHorizontal is
        // checked when the runnable runs, so rotating to portrait within that second leaves the
        // bars shown.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isHorizontal) {
                                hideSystemUI();
                            }
                        }
                    }, 1000);
                }
            }
        });

        // A transparent scrim keeps the video undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawer fragment is created on the first open only and refreshed on every
                // open; it needs roomID, which is set by then.
                if (getRoomMoneyFragment == null) {
                    getRoomMoneyFragment = new GetRoomMoneyFragment(roomID);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_drawer, getRoomMoneyFragment).commit();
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
        getUbeans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 获取屏幕的真实高度（包括虚拟按键的高度）
     */
    private int getDpi() {
        // Calls Display.getRealMetrics through reflection and returns its heightPixels, which
        // include the on-screen key bar; any failure is printed and 0 is returned.
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 设置全透明状态栏
     * <p>
     * on     true  透明  false 黑色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit changes: OR sets it and AND with its complement clears
        // it, leaving the other window flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置视频为竖屏
     */
    private void setVideoVertical() {
        int width = screenWidth;
        // A 16:9 box at full width, with integer division: a screenWidth of 1080 gives 1080 * 9 /
        // 16 = 607. onConfigurationChanged replaces these params in landscape and calls this
        // method again for portrait.
        int height = screenWidth * 9 / 16;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(0, DensityUtils.dip2px(WhApplication.getInstansce(), 100), 0, 0);
        flVideoWrap.setLayoutParams(params);
    }

    private void initPlayer() {
        // Needs videoView already bound. The play listener routes player events to onPlayEvent,
        // and the cache time adapts automatically between the 1 and 5 bounds set below.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.enableHardwareDecode(true);
        mLivePlayer.setPlayListener(this);

        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1f);
        mPlayConfig.setMaxAutoAdjustCacheTime(5f);
        mLivePlayer.setConfig(mPlayConfig);
    }


    private void showLiveOver() {
        // Requires mRoomInfoModel, which is set once room info has loaded; the overlay fills
        // flWrap and covers the room.
        LiveOverView overView = new LiveOverView(this, isHorizontal);
        overView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        flWrap.addView(overView);
        overView.liveOver(2, mRoomInfoModel.getRoominfo().getV_anchor_id() + "", mRoomInfoModel);
    }

    private void startPlay() {
        // Plays the current rtmpUrl, so it only makes sense after getRoomInfo has set it.
        mLivePlayer.startPlay(rtmpUrl, 1);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Codes are handled as follows: -2301 toasts and closes the screen, 2103 only toasts, 2105
        // is ignored, 2004 reveals the video and hides the spinner, and 2007 shows the spinner.
        // Any other code does nothing.
        if (event == -2301) {
            ViewUtils.toast("网络断连,且经多次重连无效...");
            finish();
        } else if (event == 2103) {
            ViewUtils.toast("网络断连, 已启动自动重连...");
        } else if (event != 2105) {
            if (event == 2004) {// 开始播放
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else if (event == 2007) {// 加载中
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "HHHHHHHHHHHHHHHHHHHHHHH");
        // isHorizontal already holds the target orientation here, because it is set before
        // setRequestedOrientation. Landscape makes the video fill the parent, hides the
        // placeholder, chat and close button, switches to menu type 3 and hides the system bars;
        // portrait undoes each step.
        androidBug.setIs_horizontal(isHorizontal);
        if (isHorizontal) {
            // 横屏时 禁止打开关闭抽屉
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flVideoWrap.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
            flVideoWrap.setLayoutParams(params);
            rlPlayerPlaceholder.setVisibility(View.GONE);
            roomMenu.setType(3);
            roomMenu.setShowClose(false);
            hideSystemUI();
            setTranslucentStatus(true);
            chat_fragment.setVisibility(View.GONE);
        } else {
            // 竖屏时 允许打开关闭抽屉
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            setTranslucentStatus(false);
            setVideoVertical();
            rlPlayerPlaceholder.setVisibility(View.VISIBLE);
            roomMenu.setType(2);
            roomMenu.setShowClose(true);
            showSystemUI();
            // mDanMuHelper is only created in initDanMU, so after this release addRoomDanmakuPc
            // does nothing for the rest of the activity's life.
            if (mDanMuHelper != null) {
                mDanMuHelper.release();
                mDanMuHelper = null;
            }
            chat_fragment.setVisibility(View.VISIBLE);
        }
        // The gift area's dimensions and bottom padding depend on the new orientation.
        setGiftLayout();
    }

    @Override
    protected boolean isLockScreen() {
        return false;
    }

    private void hideSystemUI() {
        // Only the fullscreen flag is set, so the bars return on user interaction and the listener
        // from initViews hides them again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_full_screen, R.id.iv_back})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full_screen:
                // Acts only from portrait. The flag is set before the orientation request so that
                // onConfigurationChanged reads landscape.
                if (!isHorizontal) {
                    isHorizontal = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mGiftManager.setHorizontal(isHorizontal);
                }

                break;
            case R.id.iv_back:
                // Undoes clearScreen by hiding the restore button and showing the room info again.
                rlBack.setVisibility(View.GONE);
                flRoomInfo.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void getGiftList() {
        OkHttpUtil.downJSON(Contants.Api.GIFT_LIST, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("获取礼物的json", json);
                ListResult<GiftListResultModel> jsonBean = (ListResult<GiftListResultModel>) new Gson().fromJson(json, new TypeToken<ListResult<GiftListResultModel>>() {
                }.getType());
                // Code 0 with a non-empty list replaces giftList and caches it as JSON under
                // gift_list; an empty or null list leaves the previous one in place.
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

    private void getMoney() {
        // Skipped when logged out. Result 0 stores the gold balance under u_money, which
        // sendMessage checks, and GOLD_CHANGE tells listeners to read it again.
        if (AppUtils.isLogin()) {
            String url = Contants.Api.GET_MONEY + HttpUtils.makeParams(HttpUtils.make("userid", AppUtils.getUserId()));
            OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    MoneyModel jsonBean = new Gson().fromJson(json, MoneyModel.class);
                    if (jsonBean.getResult() == 0) {
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", jsonBean.getGold());
                        EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                    }
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });
        }
    }

    //发送礼物
    @Override
    public void sendGift() {
        // The socket request for a gift is sent from the SEND_GIFT case of onEvent, not here.
        GiftDialogFragment dialog = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_horizontal", isHorizontal);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "gift");
    }

    @Override
    public void music() {
    }

    @Override
    public void share() {
        // Reads the anchor from mRoomInfoModel, so room info must be loaded.
        ThirdShare.share(this,
                AppUtils.getShareTitle(),
                AppUtils.getShareContent(mRoomInfoModel.getRoominfo().getV_anchor_nick()),
                AppUtils.getShareUrl(mRoomInfoModel.getRoominfo().getV_anchor_id() + ""),
                mRoomInfoModel.getRoominfo().getV_room_pic(), isHorizontal);
    }

    @Override
    public void letter() {
        // The same fragment instance is shown each time, with its orientation argument replaced.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_horizontal", isHorizontal);
        letterDialogFragment.setArguments(bundle);
        letterDialogFragment.show(getSupportFragmentManager(), "letter");
    }

    @Override
    public void love() {

    }

    @Override
    public void toggleCamera() {
    }

    @Override
    public void sendMessage(String msg) {
        // Empty text is dropped. In danmu mode the stored balance must be at least 10: with
        // u_money at 9 the user only sees a toast, and with 10 a FeiPRquest is sent. The charge
        // itself happens later, in ballReponse through deleteMoney. Otherwise a normal chat
        // request carries dNickName, which is then cleared.
        if (!TextUtils.isEmpty(msg)) {
            if (roomMenu.isDanmu()) {

                if (PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0L) < 10) {
                    ViewUtils.toast("余额不足");
                } else {
                    FeiPRquest feiPRquest = new FeiPRquest(0, msg);
                    chatManager.send(feiPRquest);
                }

            } else {
                ChatRequest chatRequest = new ChatRequest(DataUtils.str2Integer(AppUtils.getUserId()), msg, dNickName);
                chatManager.send(chatRequest);
                dNickName = "";
            }
        }
    }

    @Override
    public void sendRed() {

    }

    @Override
    public void hideClose() {

    }

    public void msg() {
        fragment = new LiveInputDialogFragment();
        fragment.show(getSupportFragmentManager(), "input");
    }

    @Override
    public void closeFull() {
        // Mirror of the full-screen click. It only acts from landscape and sets the flag before
        // requesting portrait.
        if (isHorizontal) {
            isHorizontal = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mGiftManager.setHorizontal(isHorizontal);
        }
    }

    @Override
    public void closeRoom() {
        finish();
    }

    @Override
    public void clearScreen() {
        // Hides the room info overlay and shows the restore button, which viewClick and the back
        // key use to bring the info back.
        flRoomInfo.setVisibility(View.GONE);
        rlBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUdou() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video view follows the activity's lifecycle so that rendering pauses and resumes
        // with it.
        videoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDestroyed is set first so that a socket thread still connecting removes its observer
        // instead of logging in. Among these requests only getRoomInfo tags itself with this
        // activity, so cancelTag reaches that one.
        mDestroyed = true;
        stopPlay();
        OkHttpUtils.getInstance().cancelTag(this);
        if (chatManager != null) {
            chatManager.deleteObserver(this);
            chatManager.disConnect();
        }
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
        mGiftManager.destroy();
        EventBus.getDefault().unregister(this);
    }


    private void stopPlay() {
        // Used on destroy and when the host leaves. The listener is removed so no play events
        // reach the activity afterwards.
        videoView.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer.setPlayListener(null);
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Each case casts event.data to a fixed type, so whoever posts an action must send that
        // type.
        switch (event.action) {
            case Event.ACTION.SEND_GIFT://送礼物
                GiftListResultModel bean = (GiftListResultModel) event.data;
                if (bean != null) {
                    // Sends one unit of the chosen gift to the anchor; needs mRoomInfoModel
                    // loaded.
                    SendGiftRequest request = new SendGiftRequest(
                            mRoomInfoModel.getRoominfo().getV_anchor_id() + "",
                            bean.getGiftId(),
                            1,
                            AppUtils.getUserId(),
                            AppUtils.getUserName(),
                            0);
                    chatManager.send(request);
                }

                break;
            case Event.ACTION.REPORTER_DANMU://举报
                // This local shadows the imReqponse field. The report only runs after the user
                // confirms.
                IMReqponse imReqponse = (IMReqponse) event.data;
                ViewUtils.makeConfirm(this, "你确定要举报这条消息吗？", null, null, new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {
                        reportUser(imReqponse.getSUserID() + "", imReqponse.getContent());
                    }

                    @Override
                    public void onNegative(Dialog d) {

                    }
                }).show();
                break;
            case Event.ACTION.LOGIN_COMPLTETE://登录成功
                Log.e("login", "登录成功");
                // The socket is dropped and initData reconnects through getRoomInfo, so the new
                // room login carries the logged-in user's id and token.
                chatManager.disConnect();
                //登录成功后，重新获取房间数据
                initData();
                break;
            case Event.ACTION.JINYAN://禁言
                String userid_b = (String) event.data;
                // The target user id arrives as a string and is parsed with str2Integer; the
                // event's type goes into the request as given.
                NoChatRequest noChatRequest = new NoChatRequest(DataUtils.str2Integer(userid_b), event.type, 300);
                chatManager.send(noChatRequest);
                break;
            case Event.ACTION.REMOVE_FRAGMENT:
                letterDialogFragment.dismiss();
                break;
            case Event.ACTION.HUIFU://@用户
                UserInfoModel userInfoModel = (UserInfoModel) event.data;
                // Stores the nickname for sendMessage and pre-fills the input with an @ mention.
                dNickName = userInfoModel.getNickname();
                roomMenu.showInput("@" + userInfoModel.getNickname());
                break;
            case Event.ACTION.ADD_FOCUS://已关注
                rlRoomTop.setFocusBtnGONE(0);
                mRoomInfoModel.getRoominfo().setV_isfollow(1);
                break;
            case Event.ACTION.ACTION_TAN_INFO://用户头像
                IMReqponse imReqpons = (IMReqponse) event.data;
                // Needs hostId set, since Integer.valueOf is applied to it.
                UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), imReqpons.getSUserID() + "", roomID, false, list, isHorizontal).show(getSupportFragmentManager(), "");
                break;
        }
    }

    //socket回调
    @Override
    public void onResponse(String json, BaseReponseModle reponseModle, int msgId) {
        // Socket replies are keyed by msgId; ids not listed here are ignored.
        switch (msgId) {
            case Common.API_IM://聊天消息
                imReqponse = (IMReqponse) reponseModle;
                // The user's own message clears the input box. Every chat message goes to the chat
                // fragment, and in landscape also onto the danmaku layer.
                if (imReqponse.getSUserID() == DataUtils.str2Integer(AppUtils.getUserId())) {
                    roomMenu.setMsg("");
                }
                ChatOrNotifiModle imChatModle = new ChatOrNotifiModle();
                imChatModle.setImReqponse(imReqponse);
                if (isHorizontal) {
                    ballHorizontalA(imChatModle);
                }
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_MESSAGE, imChatModle));
                break;
            case Common.API_SEND_FIFT://送礼物
                sendGiftReponse((SendGiftReponse) reponseModle);
                break;
            case Common.API_LOGIN://登录房间
                loginReponse(json, (LoginReponse) reponseModle);
                break;
            case Common.API_EXCIT_LIVE://关闭直播
                ExcLiveReponse excLiveReponse = (ExcLiveReponse) reponseModle;
                // When the leaving user is the host, playback stops, the keyboard and all dialogs
                // close and the live-over overlay appears; any other leaving user is removed from
                // the top bar's list.
                if (excLiveReponse.UserID.equals(hostId)) {
                    stopPlay();
                    AppUtils.hideSoftInput(this);
                    finishDialogFragment();
                    showLiveOver();
                } else {
                    rlRoomTop.deleteList(excLiveReponse.UserID);
                    Log.i("UserID", excLiveReponse.UserID);
                }
                break;
            case Common.API_PLAYES://获取在线用户列表
                playesReponse = (PlayesReponse) reponseModle;
                rlRoomTop.setplaysREponse(playesReponse);
                break;
            case Common.API_HEART_TYOE://获取在线用户数量
                // The online count goes to the top bar; a null reply is ignored.
                HeartRateReponse reponse = (HeartRateReponse) reponseModle;
                if (reponse != null) {
                    rlRoomTop.setHeart(reponse.getPeople_num() + "");
                }
                break;
            case Common.API_MANANGER://管理员
                mangerReponse((GuanliReponseModel) reponseModle);
                break;
            case Common.API_RED_PACKET://红包
                redPacket((RedPacketReponse) reponseModle);
                break;
            case Common.API_NO_IM://禁言
                noImRepnse((NoChatReponseModel) reponseModle);
                break;
            case Common.API_BALL:
                FeiPReponse feiPReponse = (FeiPReponse) reponseModle;
                if (feiPReponse != null) {
                    ballReponse(feiPReponse);
                }
                break;

        }
    }

    @Override
    public void onError(String error, int code) {

    }

    private void finishDialogFragment() {
        // Dismisses every dialog fragment so none stays above the live-over overlay shown right
        // after.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }
            }
        }
    }

    private void loginReponse(String json, LoginReponse reponseModle) {

        L.i(json);
        final LoginReponse loginReponse = reponseModle;
        String loginUserid = loginReponse.getUserId() + "";
        // Another user's login adds that user to the top bar. The viewer's own login, or any login
        // seen while logged out, instead requests the player list.
        if (AppUtils.isLogin() && !AppUtils.getUserId().equals(loginUserid)) {
            //判断用户id是否是自己，是自己的话就不刷新头像列表
            rlRoomTop.updata(loginReponse);
        } else {
            PlayesRequest playesRequest = new PlayesRequest(50, 1);
            chatManager.send(playesRequest);
        }

        ChatOrNotifiModle chatOrNotifiModle = new ChatOrNotifiModle();
        final NotifContextReponse notifContextReponse = new NotifContextReponse();
        notifContextReponse.s_Title = "系统消息";
        // A welcome notice appears only for a login that has a nickname and is not the anchor's;
        // in landscape it also becomes danmaku.
        if (loginReponse != null && StringUtils.noEmpty(loginReponse.getNickname()) && !loginReponse.isBActor()) {
            notifContextReponse.s_Content = "欢迎" + loginReponse.getNickname() + "进入直播间";
            chatOrNotifiModle.setNotifContextReponse(notifContextReponse);
            if (isHorizontal) {
                ballHorizontalA(chatOrNotifiModle);
            }
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_LOGIN, chatOrNotifiModle));

        }

    }

    private void sendGiftReponse(SendGiftReponse giftReponse) {
        // Only re equal to 0 is handled. Gift id 2000 is tracked as u_dou and any other gift as
        // gold: the top bar counter always, and the stored balance plus GOLD_CHANGE when the
        // sender is the current user.
        if (giftReponse.getRe() == 0) {
            final SendGiftReponse.GiftResponse bean = DataUtils.sb2Model(giftReponse.getGiftstr(), SendGiftReponse.GiftResponse.class);
            if (bean != null) {
                if (bean.getGiftId().equals("2000")) {
                    rlRoomTop.setUDou(bean.getScoreudou());
                } else {
                    rlRoomTop.setUMoney(bean.getAfterweight());
                }
                ChatOrNotifiModle chat = new ChatOrNotifiModle();
                chat.setGiftResponse(bean);
                // Landscape shows the gift only as danmaku, portrait only in chat.
                if (isHorizontal) {
                    ballHorizontalA(chat);
                } else {
                    EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_GIFT, chat));

                }
                int giftCount = DataUtils.str2Integer(bean.getGiftCount());
                for (int i = 0; i < giftCount; i++) {
                }
                if (AppUtils.isLogin() && AppUtils.getUserId().equals(bean.getUserid())) {
                    if (bean.getGiftId().equals("2000")) {
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_dou", DataUtils.str2Long(bean.getAfterudou()));
                    } else {
                        PreferencesUtils.putLong(WhApplication.getInstansce(), "u_money", DataUtils.str2Long(bean.getAftergold()));
                    }
                    EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
                }
            }
        }

    }

    /**
     * Returns one of three results: null when giftList is not loaded or the id is not in it, true
     * when the matching gift's type parses to 9, and false otherwise. As a side effect, the
     * match's small picture URL is written into model.
     */
    private Boolean isBigGift(GiftModel model, String giftId) {
        Boolean isBig = null;
        if (giftList != null && giftList.size() > 0) {
            for (GiftListResultModel bean : giftList) {
                if (giftId.equals(bean.getGiftId())) {
                    model.setGift_url(bean.getSmall_Pic());
                    isBig = DataUtils.str2Integer(bean.getGiftType()) == 9;
                    break;
                }
            }

        }
        return isBig;
    }

    //红包
    private void redPacket(RedPacketReponse packetReponse) {
        // Type 1 updates the sender's own stored balance and shows every viewer the grab dialog
        // with the envelope id. Type 2 gives a result message only to the grabbing user, with the
        // congratulation text when the grabbed value is above 0. Types -1 and -2 toast the server
        // message, and other types do nothing.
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
            fragment.show(getSupportFragmentManager(), "red_package");
        } else if (packetReponse.getI_type() == 2) {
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

    /*管理员响应*/
    private void mangerReponse(GuanliReponseModel guanliReponse) {
        // The affected user gets an alert only when the result is 0. Group 4 selects the "set as
        // admin" texts and any other group the "removed" texts, and the chat notice is posted
        // whatever the result.
        GuanliReponseModel.Content content2 = DataUtils.sb2Model(guanliReponse.getContent(), GuanliReponseModel.Content.class);
        NotifContextReponse notifContext1 = new NotifContextReponse();
        if (content2.getUserid().equals(AppUtils.getUserId()) && "0".equals(content2.getResult())) {
            if ("4".equals(content2.getGroup())) {
                ViewUtils.makeAlert(this, "提示", "主播把你设定为管理员", "我知道了", null).show();
            } else {
                ViewUtils.makeAlert(this, "提示", "主播取消你为管理员", "我知道了", null).show();
            }
        }
        if ("4".equals(content2.getGroup())) {
            notifContext1.s_Title = "系统消息";
            notifContext1.s_Content = content2.nickname + "被设定为管理员";
        } else {
            notifContext1.s_Title = "系统消息";
            notifContext1.s_Content = content2.nickname + "被取消为管理员";
        }
        if (StringUtils.noEmpty(notifContext1.s_Content) && StringUtils.noEmpty(notifContext1.s_Title)) {
            ChatOrNotifiModle notifiModle = new ChatOrNotifiModle();
            notifiModle.setNotifContextReponse(notifContext1);
            if (isHorizontal) {
                ballHorizontalA(notifiModle);
            }
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_GUANLI, notifiModle));
        }
    }

    //禁言 被禁言
    private void noImRepnse(NoChatReponseModel noChatReponse) {
        // Only re equal to 0 with a parsable context produces the muted notice, titled with the
        // muted user's nickname.
        if (noChatReponse.getRe() == 0) {
            final NoChatReponseModel.NoChatContext noChatContext = DataUtils.sb2Model(noChatReponse.getContent(), NoChatReponseModel.NoChatContext.class);
            if (noChatContext != null) {
                ChatOrNotifiModle notifiModle = new ChatOrNotifiModle();
                NotifContextReponse notifContext = new NotifContextReponse();
                notifContext.s_Title = noChatContext.nickname;
                notifContext.s_Content = "你被禁言了";
                notifiModle.setNotifContextReponse(notifContext);
                if (isHorizontal) {
                    ballHorizontalA(notifiModle);
                }
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_NO_SENDMSG, notifiModle));
            }
            Log.i("禁言", "成功");
        } else {
            Log.i("禁言", "失败");

        }
    }

    private void initDanMU() {
        mDanMuHelper = new DanMuHelper(UIUtils.getContext());
        // The container is prepared before it is handed to the helper.
        danmakuContainerBroadcast.prepare();
        mDanMuHelper.add(danmakuContainerBroadcast);
    }

    /* 添加房间的评论弹幕*/
    private void addRoomDanmakuPc(DanmakuEntity danmakuEntity) {
        // Does nothing once mDanMuHelper has been released.
        if (mDanMuHelper != null) mDanMuHelper.addDanMuPc(danmakuEntity);
    }

    private void ballReponse(FeiPReponse feiPReponse) {
        // The sender's own message clears the input box.
        if (feiPReponse.getSUserID() == DataUtils.str2Integer(AppUtils.getUserId())) {
            roomMenu.setMsg("");
        }

        // Ball messages are repackaged as an IMReqponse so they reuse the chat model. Landscape
        // routes them through ballHorizontalA. Portrait posts them to chat, charges the sender
        // through deleteMoney when that sender is the current user, and also adds a type 1 danmaku
        // entry.
        imReqponse = new IMReqponse();
        imReqponse.setSUserID(feiPReponse.getSUserID());
        imReqponse.setContent(feiPReponse.getContent());
        imReqponse.setSNickName(feiPReponse.getSNickName());
        ChatOrNotifiModle ballChatOrNotifiModle = new ChatOrNotifiModle();
        ballChatOrNotifiModle.setImReqponse(imReqponse);
        if (isHorizontal) {
            ballHorizontalA(ballChatOrNotifiModle);
        } else {
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_IM_BALL, ballChatOrNotifiModle));
            if (feiPReponse.getSUserID() == DataUtils.str2Integer(AppUtils.getUserId())) {
                deleteMoney(feiPReponse.getSUserID() + "");
            }
            DanmakuEntity danmakuEntity = new DanmakuEntity();
            danmakuEntity.setType(1);
            danmakuEntity.setName(feiPReponse.getSNickName());
            danmakuEntity.setAvatar(String.valueOf(feiPReponse.getSUserID()));
            danmakuEntity.setLevel(23);
            danmakuEntity.setText(feiPReponse.getContent());
            addRoomDanmakuPc(danmakuEntity);
        }

    }

    /* 组装聊天的消息 */
    private void ballHorizontalA(ChatOrNotifiModle chatOrNotifiModle) {
        // 添加弹幕在醒目的位置
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        // One entity is filled for each part that is present: gift as type 2, chat as type 3,
        // notice as type 4. The notice branch sets no avatar.
        final SendGiftReponse.GiftResponse giftResponse = chatOrNotifiModle.getGiftResponse();
        final IMReqponse imReqponse = chatOrNotifiModle.getImReqponse();
        final NotifContextReponse notifContextReponse = chatOrNotifiModle.getNotifContextReponse();
        if (giftResponse != null) {
            danmakuEntity.setAvatar(giftResponse.getUserid());
            danmakuEntity.setType(2);
            danmakuEntity.setName(giftResponse.getNickname());
            danmakuEntity.setText(giftResponse.getGiftname());
            addRoomDanmakuPc(danmakuEntity);
        }
        if (imReqponse != null) {
            danmakuEntity.setAvatar(imReqponse.getSUserID() + "");
            danmakuEntity.setType(3);
            danmakuEntity.setName(imReqponse.getSNickName());
            danmakuEntity.setText(imReqponse.getContent());
            addRoomDanmakuPc(danmakuEntity);
        }
        if (notifContextReponse != null) {
            danmakuEntity.setType(4);
            danmakuEntity.setName(notifContextReponse.s_Title);
            danmakuEntity.setText(notifContextReponse.s_Content);
            addRoomDanmakuPc(danmakuEntity);
        }
    }

    /**
     * 拉取房间基础数据
     */
    public void getRoomInfo(String roomID) {
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomID);
        params.put("userid", AppUtils.getUserId());
        OkHttpUtils.get().url(Contants.Api.ROOM_INFO).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String json, int id) {
                jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<RoomInfoModel>>() {
                }.getType());
                // This response drives the whole room start. It sets rtmpUrl and starts playback,
                // stores the room model, loads the host totals and sets hostId. It then builds the
                // login request with the user's id and token, or 0 and an empty token when logged
                // out.
                if (jsonBean != null && jsonBean.getData() != null) {
                    rtmpUrl = jsonBean.getData().getRoominfo().getV_pull_url();
                    startPlay();
                    mRoomInfoModel = jsonBean.getData();
                    rlRoomTop.setUI(mRoomInfoModel);
                    getTotal(jsonBean.getData().getRoominfo().getV_anchor_id() + "");
                    hostId = mRoomInfoModel.getRoominfo().getV_anchor_id() + "";
                    loginRoom = new LoginRoomRequest();
                    loginRoom.setMsg(3);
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
                        // The connection runs off the UI thread. The observer is added before the
                        // mDestroyed check: if onDestroy already ran, its deleteObserver came too
                        // early to remove it, so the thread removes itself and skips the login.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                chatManager.connectSocket(jsonBean.getData().getRoominfo().getV_ip(), DataUtils.str2Integer(jsonBean.getData().getRoominfo().getV_port()));
                                chatManager.addObserver(LivePlayerHorizontalActivity.this);
                                if (mDestroyed) {
                                    chatManager.deleteObserver(LivePlayerHorizontalActivity.this);
                                    return;
                                }
                                chatManager.send(loginRoom);
                            }
                        }).start();
                    }
                }
            }
        });
    }

    private void getTotal(String hostId) {
        // On result 0, the host's total profit and u-dou go to the top bar.
        String url = Contants.Api.GET_U_MONEY + HttpUtils.makeParams(HttpUtils.make("userid", hostId));
        OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                MoneyModel jsonBean = new Gson().fromJson(json, MoneyModel.class);
                if (jsonBean.getResult() == 0) {
                    rlRoomTop.setUMoney(jsonBean.getAllprofit() + "");
                    rlRoomTop.setUDou(jsonBean.getuDou() + "");
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    public void fragmentMangener() {
        // The ChatFragment is added once into chat_fragment; after recreation the fragment manager
        // already holds it under fragmentTag.
        chatFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (chatFragment == null) {
            L.i("add new FragmentA !!");
            chatFragment = new ChatFragment(
            );
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.chat_fragment, chatFragment, fragmentTag)
                    .commit();
        } else {
            L.i("found existing FragmentA, no need to add it again !!");
        }
    }

    public void removeChildFragment(Fragment chatFragment) {
        // With a null fragment, the new transaction is left uncommitted.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (chatFragment != null) {
            fragmentTransaction.remove(chatFragment).commit();
        }
    }

    /**
     * 关注
     *
     * @param userId 用户ID
     */
    private void addFocus(final int userId) {
        // Skipped until room info has loaded, because success writes the follow flag into
        // mRoomInfoModel. Success means a parsed result with code 0; it hides the follow button
        // and posts UPDATE_INFO.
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
                    rlRoomTop.setFocusBtnGONE(0);
                    EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });
        }
    }

    /*点击输入栏以外隐藏键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a tap while the keyboard is open, if isShouldHideInput reports the touch against
        // roomMenu and an EditText has focus, the keyboard is toggled closed and the event
        // consumed, so that tap does nothing else.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && this.isKeyboardOpen) {
            View v = getCurrentFocus();
            if (roomMenu != null && AppUtils.isShouldHideInput(roomMenu, ev)
                    && v instanceof EditText) {
                AppUtils.toggleKeyboard(this);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 横屏时获得焦点隐藏系统UI
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("onWindowFocusChanged", "onWindowFocusChanged" + hasFocus);
        if (hasFocus) {
            if (isHorizontal) {
                hideSystemUI();
            }
        }
        // Runs setGiftLayout once, on the first focus change, when layoutBottom has been laid out.
        if (!is_layout) {
            is_layout = true;
            setGiftLayout();
        }
    }

    /**
     * 拦截系统的返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // Back in landscape returns to portrait, restores the room info and consumes the key;
        // otherwise the default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isHorizontal) {
            closeFull();
            rlBack.setVisibility(View.GONE);
            flRoomInfo.setVisibility(View.VISIBLE);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * 设置礼物弹出布局位置
     */
    private void setGiftLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutGift.getLayoutParams();
        int padding;
        // Landscape swaps the stored portrait dimensions. With a screenWidth of 1080 and dip2px
        // scaling by 3, the padding is 1080 / 2 - 240 = 300. Portrait uses the bottom layout's
        // height minus 120dp, for example 600 - 360 = 240, which goes negative when that layout is
        // shorter than 120dp.
        if (isHorizontal) {
            params.width = screenHeight;
            params.height = screenWidth;
            padding = screenWidth / 2 - DensityUtils.dip2px(WhApplication.getInstansce(), 80);
        } else {
            params.width = screenWidth;
            params.height = screenHeight;
            // Cached on the first non-zero read; before layout the height is 0, and the next call
            // tries again.
            if (mBtmLayoutHeight == 0) {
                mBtmLayoutHeight = layoutBottom.getHeight();
            }
            padding = mBtmLayoutHeight - DensityUtils.dip2px(WhApplication.getInstansce(), 120);
        }
        layoutGift.setLayoutParams(params);
        mGiftManager.setPaddingBtm(padding);
    }

    /**
     * 获取管理员列表
     */
    private void getGuanLiList(String roomid) {
        String url = Contants.Api.GET_GUANLI_LIST + HttpUtils.makeParams(HttpUtils.make("roomid", roomid));
        OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("管理员列表", json);
                Log.i("管理员列表", url);
                GuanLiModel model = new Gson().fromJson(json, GuanLiModel.class);
                // On code 0 with data, each admin id is appended to list as a string.
                if (model.getData() != null && model.getCode() == 0) {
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

    /**
     * Set on the first onWindowFocusChanged so that setGiftLayout runs from there only once.
     */
    private boolean is_layout = false;

    /**
     * 举报用户
     */
    private void reportUser(String userId, String content) {
        String usertype = "0";// 0表示是普通用户  1表示是主播
        if (userId.equals(hostId + "")) {
            usertype = "1";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reporter", AppUtils.getUserId());
        params.put("userid", userId);
        params.put("reason", content);
        params.put("usertype", usertype);
        // Any HTTP response shows the thanks toast; its content is only logged.
        OkHttpUtil.postSubmitForm(Contants.Api.REPORT_USER, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("json=====", json);
                Log.i("url=====", url);
                Toast.makeText(LivePlayerHorizontalActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    public void deleteMoney(String userid) {
        // Charges 10 gold for a ball message, the same amount sendMessage requires. On result 0
        // the server's new balance is stored and GOLD_CHANGE posted.
        String url = Contants.Api.API_PAY_CONSUMEU;
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userid)
                .addParams("gold", "10")
                .build()
                .execute(new JsonStringCallback() {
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

    @Override
    public void udouclick() {
        startActivity(new Intent(this, UdouActivity.class).putExtra("roomid", roomID));
    }

    @Override
    public void uuclick() {
        startActivity(new Intent(this, MyGetMoneyActivity2.class).putExtra("roomid", roomID));
    }

    @Override
    public void focus() {
        // Follows the room's anchor, so mRoomInfoModel must be loaded.
        addFocus(mRoomInfoModel.getRoominfo().getV_anchor_id());
    }

    @Override
    public void iconclick() {
        // Opens the host's own profile, with the flag set to true, together with the admin list.
        UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), hostId, roomID, true, list, isHorizontal).show(getSupportFragmentManager(), "");
    }

    @Override
    public void adapterclick(int userid) {
        // Opens the profile of a user tapped in the top bar list; hostId must be set.
        UserInfoDialogFragment.getInstace(Integer.valueOf(hostId), userid + "", roomID, false, list, isHorizontal).show(getSupportFragmentManager(), "");
    }
}
