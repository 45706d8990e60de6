/*
 * Plays a live stream full screen inside a vertical pager whose pages each show one room's
 * picture, so the viewer can swipe between the rooms passed in. The chat overlay and the player
 * layout are inflated once and moved onto whichever page settles as current. The page transformer
 * detects that page, picks its room through getByPosition, and calls loadVideoAndChatRoom, which
 * swaps the chat fragment and fetches room info. getRoomInfo then either starts the stream or
 * posts a live-over event that onEvent handles on this same instance.
 */
package com.belnorex.live.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.ChatRoomFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.LiveOverView;
import com.belnorex.live.widget.LoopVerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivePlayerActivity extends BaseActivity implements ITXLivePlayListener {
    private String TAG = "LivePlayerActivity";
    /**
     * Page count of the pager. It stays 1000 when there is more than one room, so the middle page
     * leaves room to swipe both ways, and drops to 1 otherwise.
     */
    private int MAX_COUNT = 1000;

    private String room_id;//房间id
    private String room_pic;//直播中平铺背景图
    public static final String EXTRA_ROOM_PIC = "room_pic";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_LIST = "list";
    public static final String EXTRA_POSITION = "position";
    private List<LiveModel> list;
    private int pos;

    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
    private String flvUrl;                 //直播流地址
    private boolean mPlaying = false;      //是否正在播放

    /**
     * Set by destroy() so that onDestroy does not tear down a second time.
     */
    private boolean is_destroied = false;

    TXCloudVideoView mPlayerView;
    LiveOverView mLiveOver;
    ProgressBar mProgress;

    private FrameLayout mChatRoomLayout;
    private FrameLayout mChatRoomContainer;
    private FrameLayout mPlayerLayout;
    private FrameLayout mPlayerContainer;
    private RoomInfoModel roomInfo;
    /**
     * True until the first load, so the first page to settle loads even if its room id matches the
     * one from the intent.
     */
    private boolean mIsFirstLoad = true;

    @BindView(R.id.viewpager)
    LoopVerticalViewPager viewpager;
    Adapter mAdapter;
    /**
     * Pager position last reported by onPageScrolled; page views use their position as id, so this
     * value also finds the current page view.
     */
    private int mCurrentItem;

    private boolean mCanScrollVertical;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        room_id = getIntent().getStringExtra(EXTRA_ROOM_ID);
        room_pic = getIntent().getStringExtra(EXTRA_ROOM_PIC);
        // list and pos are absent when the player is opened for a single room, as from
        // LiveListActivity; room_id and room_pic then describe the only page.
        list = (ArrayList<LiveModel>) getIntent().getSerializableExtra(EXTRA_LIST);
        pos = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (list != null && list.size() > 1) {
            mCanScrollVertical = true;
        } else {
            // With no list, or with zero or one room, the pager is a single page at index 0, since
            // MAX_COUNT / 2 is then 0.
            MAX_COUNT = 1;
            mCanScrollVertical = false;
        }
        viewpager.setCanScroll(mCanScrollVertical);
        mChatRoomLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_chat_room, null);
        mChatRoomContainer = (FrameLayout) mChatRoomLayout.findViewById(R.id.fl_chat_room);
        mProgress = (ProgressBar) mChatRoomLayout.findViewById(R.id.progressBar);
        mLiveOver = (LiveOverView) mChatRoomLayout.findViewById(R.id.fl_live_over);
        mPlayerLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_player, null);
        mPlayerView = (TXCloudVideoView) mPlayerLayout.findViewById(R.id.video_view);
        mPlayerContainer = (FrameLayout) mPlayerLayout.findViewById(R.id.fl_player_container);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setRenderMode(0);
        // 监听直播流状态
        mLivePlayer.setPlayListener(this);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setConnectRetryCount(20);
        mLivePlayer.setConfig(mPlayConfig);
        mPlayerView.clearLog();

        // Registered here and unregistered in destroy(); onEvent receives the live-over event that
        // getRoomInfo posts.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter();
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentItem = position;
                Log.e("mCurrentItem", "" + position);
            }
        });
        viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                ViewGroup viewGroup = (ViewGroup) page;
                // A page that has moved fully off screen and is not current gives up the shared
                // player and chat views and shows its background picture again.
                if ((position == -1 || position == 1) && viewGroup.getId() != mCurrentItem) {
                    View view = viewGroup.findViewById(R.id.fl_chat_room_container);
                    if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                        Log.e(TAG, "remove  " + position);
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view = viewGroup.findViewById(R.id.fl_player_container);
                    if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view = viewGroup.findViewById(R.id.iv_bg);
                    if (view != null) {
                        Log.e(TAG, "visible " + position);
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // need_load is false only when several rooms exist, the first load is done, and
                // the current page's room is the one already loaded.
                LiveModel model = getByPosition(mCurrentItem);
                // skip reloading when scrolling back to the room that is already playing
                boolean need_load;
                if (!mCanScrollVertical || mIsFirstLoad || model == null || !model.getRoom_id().equals(room_id)) {
                    need_load = true;
                } else {
                    need_load = false;
                }
                // Loading waits until the current page sits exactly at offset 0, that is, until a
                // swipe has settled.
                if (viewGroup.getId() == mCurrentItem && position == 0 && need_load) {
                    // The shared layouts are detached from their previous page first, because a
                    // view can have only one parent and addView would throw otherwise.
                    if (mChatRoomLayout.getParent() != null && mChatRoomLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mChatRoomLayout.getParent()).removeView(mChatRoomLayout);
                    }
                    if (mPlayerLayout.getParent() != null && mPlayerLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mPlayerLayout.getParent()).removeView(mPlayerLayout);
                    }
                    Log.e(TAG, "load  " + position);
                    mIsFirstLoad = false;
                    if (model != null) {
                        // room_id is switched before loading, so the chat fragment and the
                        // room-info request target the new room and replies for the old room are
                        // dropped.
                        room_id = model.getRoom_id();
                        room_pic = model.getRoom_pic();
                    }
                    loadVideoAndChatRoom(viewGroup);
                }
            }
        });
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(MAX_COUNT / 2);
    }

    /**
     * Maps a pager position to a room, treating the list as a ring centred on the tapped room at
     * the middle page. With pos 0, MAX_COUNT 1000 and 3 rooms, position 500 gives diff 0 and room
     * 0, and position 501 gives room 1. Position 499 gives diff -1, whose Java remainder is -1, so
     * the room is 3 + -1 = 2. Returns null when list is null or empty.
     */
    private LiveModel getByPosition(int cur_pos) {
        LiveModel model = null;
        if (list != null && list.size() != 0) {
            int diff = pos + cur_pos - MAX_COUNT / 2;
            if (diff >= 0) {
                diff = diff % list.size();
                model = list.get(diff);
            } else {
                diff = diff % list.size();
                // Java's % keeps the sign of the dividend, so a negative diff leaves a remainder
                // between -(size-1) and 0; zero means index 0, and any other value is wrapped by
                // adding size.
                if (diff == 0) {
                    model = list.get(diff);
                } else {
                    model = list.get(list.size() + diff);
                }
            }
        }
        return model;
    }

    public static boolean window_focus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        window_focus = hasFocus;
        super.onWindowFocusChanged(hasFocus);
    }

    private void loadVideoAndChatRoom(ViewGroup viewGroup) {
        // Any running stream is stopped, with its last frame cleared, before the next room loads.
        if (mPlaying) {
            mPlaying = false;
            if (mLivePlayer != null) {
                mPlayerView.onPause();
                mLivePlayer.stopPlay(true);
            }
        }
        mLiveOver.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // of losing the transaction if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(mChatRoomContainer.getId(), ChatRoomFragment.newInstance(room_id, 2)).commitAllowingStateLoss();
        //load video
        loadVideo();
        // The player goes in at index 0, behind the page's own content, and the chat overlay goes
        // on top; hideLoadingImage relies on this order.
        viewGroup.addView(mPlayerLayout, 0);
        viewGroup.addView(mChatRoomLayout);
    }

    private void loadVideo() {
        getRoomInfo();
    }

    public void getRoomInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomid", room_id);
        params.put("userid", AppUtils.getUserId());
        // Captures the room this request is for; both callbacks ignore the result if room_id has
        // since changed to another room.
        final String requestRoomId = room_id;
        OkHttpUtils.get()
                .url(Contants.Api.ROOM_INFO)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Canceled calls, such as those canceled by tag in destroy(), are ignored
                        // silently.
                        if (call.isCanceled() || !TextUtils.equals(requestRoomId, room_id)) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        ViewUtils.toast("获取房间信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.equals(requestRoomId, room_id)) {
                            return;
                        }
                        SingleResult<RoomInfoModel> jsonBean = new Gson().fromJson(response, new TypeToken<SingleResult<RoomInfoModel>>() {
                        }.getType());
                        // Only code 0 is acted on; other codes change nothing.
                        if (jsonBean.getCode() == 0) {
                            roomInfo = jsonBean.getData();
                            // A v_isopen of 0 posts LIVE_OVER, which onEvent handles by stopping
                            // playback and showing the live-over view; otherwise the pull URL is
                            // played as FLV.
                            if (jsonBean.getData().getRoominfo().getV_isopen() == 0) {
                                EventBus.getDefault().post(new Event(Event.ACTION.LIVE_OVER, jsonBean.getData()));
                            } else {
                                flvUrl = jsonBean.getData().getRoominfo().getV_pull_url();
                                startPlay();
                            }
                        }
                    }
                });
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // -2301 shows a message and closes the activity, 2103 only shows a message, 2105 and 2004
        // are ignored, 2003 hides the spinner and the page's loading image after 150 ms, and 2007
        // shows the spinner again.
        if (event == -2301) {
            ViewUtils.toast("网络断连,且经多次重连无效...");
            finish();
        } else if (event == 2103) {
            ViewUtils.toast("网络断连, 已启动自动重连...");
        } else if (event != 2105 && event != 2004) {
            if (event == 2003) {//已经可以看到视频画面
                mProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //取消loading
                        mProgress.setVisibility(View.GONE);
                        hideLoadingImage();
                    }
                }, 150);
            } else if (event == 2007) {
                //菊花转
                mProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideLoadingImage() {
        // Finds the current page by its id, which is its pager position, and hides the child at
        // index 1. After loadVideoAndChatRoom inserts the player at index 0, that child is what
        // the page showed first before the player arrived.
        View view = viewpager.findViewById(mCurrentItem);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 1) {
                viewGroup.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }

    private void startPlay() {
        Log.e("hhhh", flvUrl);
        mPlayerView.onResume();
        Log.e("start", "start");
        // mPlaying becomes true only when startPlay returns 0; on any other result the pause,
        // resume and stop paths treat the player as idle.
        int result = mLivePlayer.startPlay(flvUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        if (result == 0) {
            mPlaying = true;
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.CLOSE_ROOM) {
            finish();
        } else if (event.action == Event.ACTION.LIVE_OVER) {
            RoomInfoModel roomInfoModel = (RoomInfoModel) event.data;
            if (roomInfoModel != null) {
                stopPlay(true);
                // The live-over view is filled in only while it is hidden, so a repeated LIVE_OVER
                // does not rebuild it; loadVideoAndChatRoom hides it again for the next room.
                if (mLiveOver.getVisibility() == View.GONE) {
                    AppUtils.hideSoftInput(this);
                    mLiveOver.liveOver(2, "" + roomInfoModel.getRoominfo().getV_anchor_id(), roomInfoModel);
                }
            }
        } else if (event.action == Event.ACTION.PLAYER_RESUME_PAUSE) {
            boolean hasFocus = (boolean) event.data;
            if (hasFocus) {
                if (mLivePlayer != null && mPlaying) {
                    mLivePlayer.resume();
                }
            } else {
                if (mLivePlayer != null && mPlaying) {
                    mLivePlayer.pause();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
    }

    @Override
    public void destroy() {
        is_destroied = true;
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        if (mLivePlayer != null) {
            final long l = System.currentTimeMillis();
            mLivePlayer.stopPlay(true);

            Log.e("time__________", "" + (System.currentTimeMillis() - l));
            mLivePlayer.setPlayListener(null);
            mPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() may already have run by another path; the flag limits teardown to one pass.
        if (!is_destroied) {
            destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean isLockScreen() {
        return false;
    }

    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 1000 pages when several rooms exist and 1 otherwise; getByPosition turns each
            // position into a room.
            return MAX_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("instantiateItem", "" + position);
            View viewGroup = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_room_bg, null);
            // The page id is its position, which the transformer, hideLoadingImage and destroyItem
            // use to find the page.
            viewGroup.setId(position);
            LiveModel model = getByPosition(position);
            String pic;
            // With no list the intent's room_pic is shown; with a list the page's own room picture
            // is used, and an empty list leaves the background unset.
            if (model != null || list == null) {
                if (list == null) {
                    pic = room_pic;
                } else {
                    pic = getByPosition(position).getRoom_pic();
                }
                if (!TextUtils.isEmpty(pic)) {
                    ((SimpleDraweeView) viewGroup.findViewById(R.id.iv_bg)).setImageURI(Uri.parse(pic));
                }
            }
            container.addView(viewGroup);
            return viewGroup;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("destroyItem", "" + position);
            // The page is found by its id rather than by the object passed in, which works because
            // instantiateItem set the id to the position.
            ViewGroup viewGroup = (ViewGroup) container.findViewById(position);
            container.removeView(viewGroup);
        }
    }
}
