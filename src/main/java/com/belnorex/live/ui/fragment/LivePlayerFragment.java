/*
 * Plays a live room's stream and swaps to an ended-broadcast view when the room is closed.
 * afterViewsInit reads the room id and cover picture from the arguments, registers with EventBus
 * and calls lazyLoad. lazyLoad fetches the cover for a blurred placeholder, requests room info and
 * builds the player. The room info reply either starts the stream and adds the chat child
 * fragment, or posts LIVE_OVER, which onEvent handles by stopping play and showing mLiveOver.
 * mPlaying and mDestroyed are shared by the callbacks, so late network replies and repeated stops
 * do nothing.
 */
package com.belnorex.live.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.BlurUtil;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.widget.LiveOverView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivePlayerFragment extends BaseLazyLoadFragment implements ITXLivePlayListener, WeakHandler.IHandler{

    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ROOM_PIC = "room_pic";
    private String room_id;

    private String flvUrl;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.iv_loading)
    ImageView mIVLoading;
    @BindView(R.id.fl_live_over)
    LiveOverView mLiveOver;

    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
    /**
     * Set only when startPlay gets a zero result and cleared in stopPlay, which uses it to skip a
     * player that never started.
     */
    private boolean mPlaying = false;
    private ChatRoomFragment mRoomFragment;
    private RoomInfoModel roomInfo;
    /**
     * Set in onDestroy. Both room info callbacks check it first, so a reply that arrives after
     * destruction touches no views.
     */
    private boolean mDestroyed = false;

    /**
     * The Fresco subscriber posts the decoded cover here with what 1, and handleMessage blurs it
     * into mIVLoading.
     */
    WeakHandler handler = new WeakHandler(this);

    private String room_pic;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_player;
    }

    @Override
    protected void afterViewsInit() {
        room_id = getArguments().getString(EXTRA_ROOM_ID);
        room_pic = getArguments().getString(EXTRA_ROOM_PIC);

        EventBus.getDefault().register(this);
        Log.e("LivePlayerFragment","onCreated");
        // lazyLoad does nothing unless mIsPrepare is true, so it must be set before the direct
        // call below.
        mIsPrepare = true;
        lazyLoad();
    }

    public void getRoomInfo() {

        OkHttpUtil.downJSON(Contants.Api.ROOM_INFO + HttpUtils.makeParams(
                HttpUtils.make("roomid", room_id),
                HttpUtils.make("userid", AppUtils.getUserId())), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (mDestroyed) return;
                Gson gson = new Gson();
                SingleResult<RoomInfoModel> jsonBean = gson.fromJson(json, new TypeToken<SingleResult<RoomInfoModel>>() {
                }.getType());
                // Only code 0 is acted on. Any other code leaves the progress bar and cover
                // showing, with no toast.
                if (jsonBean.getCode() == 0) {
                    roomInfo = jsonBean.getData();
                    // v_isopen 0 posts a LIVE_OVER event carrying the room model, which this
                    // fragment's own onEvent receives. Any other value starts playback and adds
                    // the chat room.
                    if (jsonBean.getData().getRoominfo().getV_isopen() == 0) {//主播已经下播
                        EventBus.getDefault().post(new Event(Event.ACTION.LIVE_OVER, jsonBean.getData()));
                    } else {
                        flvUrl = jsonBean.getData().getRoominfo().getV_pull_url();
                        startPlay();
                        initRoomViews();
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {
                if (mDestroyed) return;
                // On failure only the progress bar is hidden. The blurred cover stays and no retry
                // is made.
                mProgress.setVisibility(View.GONE);
                ViewUtils.toast("获取房间信息失败");
            }
        });
    }

    private void initRoomViews() {

        // Each call adds a new ChatRoomFragment into fl_chat_room. It is reached only from a
        // code-0 reply for an open room.
        mRoomFragment = ChatRoomFragment.newInstance(room_id, 2);
        getChildFragmentManager().beginTransaction().add(R.id.fl_chat_room, mRoomFragment).commit();
    }

    @Override
    protected void lazyLoad() {

        if (mIsPrepare) {

            // The cover is fetched only when a room picture was passed as an argument.
            if(!TextUtils.isEmpty(room_pic)) {
               ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.getImageUrl(room_pic)))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>> dataSource =
                        imagePipeline.fetchDecodedImage(imageRequest, this);

                dataSource.subscribe(new BaseBitmapDataSubscriber() {

                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap != null) {

                            Message msg = new Message();
                            // The pipeline's bitmap is only valid inside onNewResultImpl, so a
                            // copy is what leaves the subscriber.
                            msg.obj = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                            msg.what = 1;
                            // CallerThreadExecutor runs this callback on whatever thread delivers
                            // the result, and sending through the handler moves the blur and
                            // setImageBitmap to the handler's thread.
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {

                    }

                }, CallerThreadExecutor.getInstance());
            }

            if(!TextUtils.isEmpty(room_id)) getRoomInfo();

            mLivePlayer = new TXLivePlayer(getActivity());
            mLivePlayer.setPlayerView(mPlayerView);
            mLivePlayer.setRenderMode(0);
            mLivePlayer.setPlayListener(this);

            mPlayConfig.setAutoAdjustCacheTime(true);
            // Minimum and maximum auto-adjust cache time are both 1, so the automatic adjustment
            // has no range to move within.
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxAutoAdjustCacheTime(1);
            mLivePlayer.setConfig(mPlayConfig);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.e("LivePlayerFragment","onVisible");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Log.e("LivePlayerFragment","onInvisible");
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {

        // -2301 shows a toast and finishes the hosting activity, while 2103 only shows a toast.
        // 2004 hides both the spinner and the blurred cover, and 2007 shows the spinner again. All
        // other codes, 2105 included, change nothing.
        if (event == -2301) {
            ViewUtils.toast("网络断连,且经多次重连重连无效...");
            getActivity().finish();
        } else if (event == 2103) {
            ViewUtils.toast("网络断连, 已启动自动重连...");
        } else if (event == 2105) {
            // ignored
        } else if (event == 2004) {
            mProgress.setVisibility(View.GONE);
            mIVLoading.setVisibility(View.GONE);
        } else if (event == 2007) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDestroyed is set first so pending room info replies bail out. stopPlay(true) then
        // detaches the listener, so no play events reach the released views.
        mDestroyed = true;
        EventBus.getDefault().unregister(this);
        mPlayerView.onDestroy();
        stopPlay(true);
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mPlaying) {
            if (mLivePlayer != null) {
                // The listener is removed before stopping, so events raised while the player stops
                // are not delivered to this fragment.
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(clearLastFrame);
                mPlaying = false;
            }
        }
    }

    private void startPlay() {

        int result = mLivePlayer.startPlay(flvUrl, 1);
        // A nonzero result leaves mPlaying false, so a later stopPlay skips the player.
        if (result == 0) {
            mPlaying = true;
        }
    }


    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.CLOSE_ROOM) {
            // CLOSE_ROOM from any poster finishes the hosting activity.
            getActivity().finish();
        }
        else if (event.action == Event.ACTION.LIVE_OVER) {//主播结束直播

            RoomInfoModel roomInfo = (RoomInfoModel) event.data;
            // A LIVE_OVER event without a room model is ignored and playback continues.
            if(roomInfo == null) return;

            stopPlay(true);//停止播放
            // liveOver is called only while mLiveOver is GONE. While it is visible, a repeated
            // event only stops playback again.
            if(mLiveOver.getVisibility() == View.GONE) {

                AppUtils.hideSoftInput(getActivity());
                mLiveOver.liveOver(2, "" + roomInfo.getRoominfo().getV_anchor_id(), roomInfo);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {

        // what 1 is the only message this fragment sends, and it always carries the copied cover
        // bitmap.
        if (msg.what == 1) {

            mIVLoading.setImageBitmap(BlurUtil.blurBitmap((Bitmap) msg.obj, false));
        }
    }
}
