/*
 * Runs a camera live stream. On start it configures a TXLivePusher, points it at the push address
 * from the intent, starts the camera preview, applies saved beauty, exposure and mirror settings,
 * and adds a chat room fragment. EventBus events from other screens switch the camera, reapply
 * settings, toggle the mirror, or ask to end the broadcast. Ending goes through stopLive, which
 * reports the close to the server when online and reaches showOver on either a response or a
 * failure; showOver stops the pusher and shows the live-over view. The isStart flag keeps the
 * pusher from being stopped twice.
 */
package com.belnorex.live.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.BaseResultModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.ChatRoomFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.LiveOverView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推流界面
 */
public class PushTenentActivity extends BaseActivity implements ITXLivePushListener {
    private final static String TAG = PushTenentActivity.class.getSimpleName();
    /**
     * Intent extra key under which the caller passes the push address that afterViewsInit reads.
     */
    public final static String EXTRA_PUSH_ADDRESS = "push_address";
    @BindView(R.id.fl_live_over)
    LiveOverView mLiveOver;
    private ChatRoomFragment chatRoomFragment;
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    public TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    private boolean mPortrait = true;
    private boolean mVideoPublish;
    private boolean mFrontCamera = true;
    private boolean mHWVideoEncode = false;
    private int mBeautyLevel = 0;
    private int mWhiteningLevel = 0;
    private boolean mFlashTurnOn = false;
    private boolean mTouchFocus = true;
    private String rtmpUrl;
    /**
     * True from the end of afterViewsInit until the first stopRtmpPublish, so the stop sequence
     * runs at most once.
     */
    private boolean isStart;
    /**
     * Set in onStop, so onResume resumes the pusher only after a matching pause and not on the
     * first resume after creation.
     */
    private boolean isPause;
    private boolean mHWListConfirmDialogResult = false;
    /**
     * When true, showOver posts an EXIT_LOGIN event after ending the stream.
     */
    private boolean IS_EXIT_LOGIN=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_tenent;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // The version is logged only when the array has the three parts that are printed, so a
        // null or short result cannot index out of range.
        int[] sdkver = TXLivePusher.getSDKVersion();
        if (sdkver != null && sdkver.length >= 3) {
            Log.d("rtmpsdk", "rtmp sdk version is:" + sdkver[0] + "." + sdkver[1] + "." + sdkver[2]);
        }
        rtmpUrl = getIntent().getStringExtra(EXTRA_PUSH_ADDRESS);
        // the push address carries an auth key, so only its presence is logged
        Log.e("rtmp", rtmpUrl == null ? "push address missing" : "push address received");
        Log.e("rtmp__", "rtmp://video-center.alivecdn.com/live-app/STREAM_KEY_PLACEHOLDER?vhost=push.live.example&ahtu_key=AUTH_KEY_PLACEHOLDER");
        mLivePusher = new TXLivePusher(this);

        // Encoder settings are gathered in one config and applied with setConfig before pushing
        // starts. Because auto adjustment is on, the SDK may move the bitrate between the minimum
        // of 800 and the maximum of 1200 around the starting 1000.
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setTouchFocus(true);
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePushConfig.setVideoResolution(3);
        mLivePushConfig.setVideoFPS(15);
        mLivePushConfig.setVideoBitrate(1000);
        mLivePushConfig.setMinVideoBitrate(800);
        mLivePushConfig.setMaxVideoBitrate(1200);
        // Decodes the pause image as ARGB_8888 and registers it with the pause flag, giving the
        // pusher an image for the paused state entered in onStop.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        mLivePushConfig.setPauseImg(BitmapFactory.decodeResource(getResources(), R.drawable.ic_live_pause, options));
        mLivePushConfig.setPauseFlag(3);
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePushConfig.setAutoAdjustStrategy(2);
        mLivePusher.setConfig(mLivePushConfig);
        mVideoPublish = false;

        // The preview is sized to the full width and height, in pixels, reported by the default
        // display.
        int screenWidth, screenHeight;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        mCaptureView.setLayoutParams(params);
        // The listener is set before startPusher, so push events raised as soon as pushing starts
        // reach onPushEvent.
        mLivePusher.setPushListener(this);
        mLivePusher.startPusher(rtmpUrl);
        mLivePusher.startCameraPreview(mCaptureView);
        // Skin and whitening levels default to 5 when nothing is stored.
        mLivePusher.setBeautyFilter(PreferencesUtils.getInt(WhApplication.getInstansce(), "skin_level", 5), PreferencesUtils.getInt(WhApplication.getInstansce(), "whiten_level", 5));
        int exposure_level = PreferencesUtils.getInt(WhApplication.getInstansce(), "exposure_level", 50);
        // The stored level is centred on 50 and scaled by 1/200. A level of 50 gives 0, 100 gives
        // 0.25 and 0 gives -0.25.
        float f_exposure_level = ((float) (exposure_level - 50) / 100) / 2.0f;
        mLivePusher.setExposureCompensation(f_exposure_level);
        mLivePusher.setMirror(PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_mirror", false));
        mLivePusher.setBGMVolume(10);
        mLivePusher.setMicVolume(20);
        // Kept in a field because showOver later asks the fragment for room info and tells it the
        // live has ended.
        chatRoomFragment = ChatRoomFragment.newInstance(AppUtils.getRoomId(), 1);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat_room, chatRoomFragment).commit();


        // Registration comes last, so onEvent can only fire after the pusher and the fragment
        // exist. onDestroy unregisters.
        EventBus.getDefault().register(this);
        isStart = true;
    }


    /**
     * Stops the preview and pushing and detaches the listener, so later SDK events no longer reach
     * onPushEvent. Clearing isStart first turns repeat calls, such as showOver followed by
     * onDestroy, into no-ops.
     */
    public void stopRtmpPublish() {
        if (isStart) {
            isStart = false;
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
    }

    /**
     * Delivered on the main thread, so the pusher and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        switch (event.action) {
            case Event.ACTION.TOGGLE_CAMERA: // switch camera
                mLivePusher.switchCamera();
                break;
            case Event.ACTION.CHANGE_BEAUTY: // beauty / exposure settings changed
                if (mLivePusher != null) {
                    // With no payload, both beauty levels are reread from preferences. A payload
                    // of 3 rereads only exposure, using the same mapping as afterViewsInit, and
                    // any other payload changes nothing. The payload must be an Integer here
                    // because it is cast directly.
                    if (event.data == null) {
                        mLivePusher.setBeautyFilter(PreferencesUtils.getInt(WhApplication.getInstansce(), "skin_level", 5), PreferencesUtils.getInt(WhApplication.getInstansce(), "whiten_level", 5));
                    } else if (((int) event.data) == 3) {
                        int exposure_level = PreferencesUtils.getInt(WhApplication.getInstansce(), "exposure_level", 50);
                        float f_exposure_level = ((float) (exposure_level - 50) / 100) / 2.0f;
                        mLivePusher.setExposureCompensation(f_exposure_level);
                    }
                }
                break;
            case Event.ACTION.TOGGLE_MIRROR: // mirror toggled
                // The payload must be a Boolean. It is saved before being applied, so the next
                // start reads the same value in afterViewsInit.
                boolean is_mirror = (boolean) event.data;
                PreferencesUtils.putBoolean(WhApplication.getInstansce(), "is_mirror", is_mirror);
                mLivePusher.setMirror(is_mirror);
                break;
            case Event.ACTION.CLOSE_ROOM: // exit room
                closeRoom();
                break;
            // Unlike CLOSE_ROOM, this ends the live at once without asking for confirmation.
            case Event.ACTION.PUSH_COLSE: // end live
                stopLive();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // When showOver has already ended the live, isStart is false and the stop inside
        // stopRtmpPublish is skipped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mCaptureView.onDestroy();
        stopRtmpPublish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureView.onResume();
        if (isPause) {
            isPause = false;
            if (mLivePusher != null) {
                mLivePusher.resumePusher();
                EventBus.getDefault().post(new Event(Event.ACTION.ACTION_PAUSE_MUSIC, ""));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing here rather than in onPause keeps the stream running while the activity is still
        // partly visible.
        isPause = true;
        if (mLivePusher != null) {
            Log.e("hahaha", "stop");
            mLivePusher.pausePusher();
            EventBus.getDefault().post(new Event(Event.ACTION.STREAM_MUSIC, ""));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // While the over view is hidden, back asks for confirmation and ends the live only on the
        // positive button. Once the over view is visible, back just finishes. Both branches return
        // true, so the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (mLiveOver.getVisibility() == View.GONE) {
                    ViewUtils.makeConfirm(this, "你确认结束直播吗？", null, null, new ViewUtils.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            stopLive();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {

                        }
                    }).show();
                } else {
                    finish();
                }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Makes the same confirm-or-finish choice as the back key, for the CLOSE_ROOM event.
     */
    private void closeRoom() {
        if (mLiveOver.getVisibility() == View.GONE) {

            ViewUtils.makeConfirm(PushTenentActivity.this, "你确认结束直播吗？", null, null, new ViewUtils.ButtonCallback() {
                @Override
                public void onPositive(Dialog dialog) {
                    stopLive();
                }

                @Override
                public void onNegative(Dialog dialog) {

                }
            }).show();
        } else {
            finish();
        }
    }
    private void stopLive() {
        // When offline, the server is not told and the over view is shown at once.
        if (!AppUtils.isNetworkAvailable(this)) {
            showOver();
        } else {
            String action = "live";
            String type = "close";
            String userid = AppUtils.getUserId();
            String time = System.currentTimeMillis() + "";
            // The signature is an MD5 over type, user id and the millisecond timestamp followed by
            // a fixed string, so each request signs a different time value.
            String sign = DuduOtherTools.MD5(type + userid + time + "SIGN_KEY_PLACEHOLDER");
            Map<String, String> params = new HashMap<>();
            params.put("action", action);
            params.put("type", type);
            params.put("userid", userid);
            params.put("time", time);
            params.put("sign", sign);
            // Both the response and the failure path end in showOver, so the live ends locally
            // whatever the server answers.
            OkHttpUtil.postSubmitForm(Contants.Api.OPEN_CLOSE_LIVE, params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String response) {
                    BaseResultModel model = new Gson().fromJson(response, BaseResultModel.class);

                    showOver();
                }

                @Override
                public void onFailure(String url, String e) {
                    showOver();
                }
            });
        }

    }

    private void showOver() {
        // The stream is stopped before the over view and chat fragment are updated.
        // chatRoomFragment must already exist, which afterViewsInit ensures.
        stopRtmpPublish();
        mLiveOver.liveOver(1, AppUtils.getUserId(), chatRoomFragment.getRoomInfo());
        chatRoomFragment.excitLive();
            if (IS_EXIT_LOGIN){
                EventBus.getDefault().post(new Event(Event.ACTION.EXIT_LOGIN, ""));
            }
    }

    @Override
    protected boolean isLockScreen() {
        return false;
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        Log.e("event", event + "");
        Log.e("bundle", bundle.getString("EVT_DESCRIPTION"));
        // Negative codes are errors. -1307 shows a disconnect message and ends the live through
        // stopLive, -1301 and -1302 are not shown, and any other error shows the SDK's
        // description. Positive 1102 and 1101 show reconnecting and poor-network messages, and
        // other codes are only logged.
        if (event < 0) {
            if (event == -1307) {
                ViewUtils.toast("网络断开,且经多次重连无效");
                stopLive();
            } else if (event != -1301 && event != -1302) {
                ViewUtils.toast(bundle.getString("EVT_DESCRIPTION"));
            }
        } else if (event == 1102) {
            ViewUtils.toast("网络断开，正在尝试重连...");
        } else if (event == 1101) {
            ViewUtils.toast("网络状态不佳");
        }

    }

    /**
     * Network statistics from the pusher are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }
}
