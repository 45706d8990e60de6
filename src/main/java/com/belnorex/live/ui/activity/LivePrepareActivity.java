/*
 * Screen shown before going live: it shows a cover image, lets the user shoot or pick a new cover
 * that is uploaded at once, and fills province and city from the first usable location fix. It
 * also posts a close request as it opens. Starting needs camera and microphone permission. If a
 * share box is ticked, the share goes out first and a SHARE_COMPLETE event later calls startLive;
 * otherwise startLive runs directly. startLive posts title, location and user to the open endpoint
 * and, on code 0, hands the push address to PushTenentActivity and finishes.
 */
package com.belnorex.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.helper.CustomHelper;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.LiveAddrModel;
import com.belnorex.live.model.UpdateRoomPic;
import com.belnorex.live.third.ThirdShare;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.FrescoUtil;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LivePrepareActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.share_container)
    LinearLayout shareContainer;
    @BindView(R.id.tv_start_live)
    TextView tvStartLive;
    @BindView(R.id.rb_wx)
    CheckBox rbWx;
    @BindView(R.id.rb_wx_friend)
    CheckBox rbWxFriend;
    @BindView(R.id.rb_qq)
    CheckBox rbQq;
    @BindView(R.id.rb_qzone)
    CheckBox rbQzone;
    @BindView(R.id.rb_weibo)
    CheckBox rbWeibo;

    private CustomHelper customHelper;
    /**
     * Share boxes in a fixed order. getSharePlatform takes the first checked one, and
     * viewCheckedChange keeps at most one checked.
     */
    private List<CheckBox> checkBoxs;

    private TakePhoto takePhoto;
    /**
     * A TakePhoto call waiting on a permission answer; set by invoke and handed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    private LocationClient mLocationClient;
    /**
     * Set by the first fix that carries a province or city; later fixes leave province and city
     * unchanged.
     */
    private boolean isLocated;
    private String province;
    private String city;
    /**
     * Set only from a CHOOSE_THEME event and null until then.
     */
    private String topic;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_prepare;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // Filled before use, since viewCheckedChange and getSharePlatform both iterate this list.
        checkBoxs = new ArrayList<>();
        checkBoxs.add(rbWx);
        checkBoxs.add(rbWxFriend);
        checkBoxs.add(rbQq);
        checkBoxs.add(rbQzone);
        checkBoxs.add(rbWeibo);

        // Cover source order: stored room picture, else avatar, else a URL built from the user id.
        // The timestamp appended to built URLs makes each URI distinct, so Fresco, which caches by
        // URI, fetches a fresh image.
        if (TextUtils.isEmpty(AppUtils.getRoomPic())) {
            if (TextUtils.isEmpty(AppUtils.getAvatar()))
                ivCover.setImageURI(Uri.parse(AppUtils.getAvator(AppUtils.getUserId()) + "?" + System.currentTimeMillis()));
            else
                ivCover.setImageURI(Uri.parse(AppUtils.getAvatar()));

        } else {
            FrescoUtil.imageViewBind(AppUtils.getRoomPic() + "?time=" + System.currentTimeMillis(), ivCover);
        }

        // Runs getLocation at once if location permission is held, otherwise requests it; the
        // answer comes through onRequestPermissionsResult.
        LivePrepareActivityPermissionsDispatcher.getLocationWithCheck(this);

        stopLive();  //先关闭直播

        customHelper = CustomHelper.getCustomHelper();

        // Restores TakePhoto's state from the bundle; onSaveInstanceState writes the counterpart.
        getTakePhoto().onCreate(savedInstancesState);

        // Registration requires the @Subscribe onEvent method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Built once on first use. The invocation handler wraps TakePhotoImpl so that each call first
     * goes through invoke, which checks permissions.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @OnClick({R.id.iv_close, R.id.tv_camera, R.id.tv_photo, R.id.tv_topic, R.id.tv_start_live})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_camera:
                //拍照
                customHelper.setCropFlog(true);
                // The second argument picks the source: 0 in the camera branch, 1 in the album
                // branch. Results come back through takeSuccess, takeFail or takeCancel.
                customHelper.tokenImg(getTakePhoto(), 0);
                break;
            case R.id.tv_photo:
                //相册
                customHelper.setCropFlog(true);
                customHelper.tokenImg(getTakePhoto(), 1);
                break;
            case R.id.tv_topic:
                //选择话题
                startActivity(new Intent(this, SearchActivity.class).putExtra("type", SearchActivity.SEARCH_TOPIC));
                break;
            case R.id.tv_start_live:
                // startClick runs only once camera and microphone permission are held.
                LivePrepareActivityPermissionsDispatcher.startClickWithCheck(this);
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void startClick() {
        // 0 means no share box is ticked.
        int platform = getSharePlatform();

        if (platform > 0) {
            // Starting is deferred here: startLive is called from onEvent when SHARE_COMPLETE
            // arrives.
            ThirdShare.shareOne(platform, this, AppUtils.getShareTitle(), AppUtils.getShareContent(AppUtils.getUserName()), AppUtils.getShareUrl(AppUtils.getUserId()), AppUtils.getRoomPic());
        } else startLive();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showRationaleForLive(PermissionRequest request) {
        // Goes straight on to the system permission dialog without showing an explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showDeniedForLive() {
        ViewUtils.toast("拒绝了权限");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showNeverAskForLive() {
        ViewUtils.toast("无法获取摄像头和录音权限，请到  设置 - > 权限管理  激活");
    }


    @OnCheckedChanged({R.id.rb_wx, R.id.rb_wx_friend, R.id.rb_qq, R.id.rb_qzone, R.id.rb_weibo})
    public void viewCheckedChange(CompoundButton buttonView, boolean isChecked) {
        //设置单选
        if (isChecked) {
            // Unchecking the others fires this method again with isChecked false, which does
            // nothing, so there is no recursion. Example: ticking rbQq while rbWx is ticked
            // unchecks only rbWx.
            for (CheckBox checkBox : checkBoxs) {
                if (checkBox.getId() != buttonView.getId() && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    private int getSharePlatform() {

        // Returns 0 when no boxes are listed, the same value as no selection.
        if (checkBoxs == null || checkBoxs.size() <= 0)
            return 0;

        CheckBox selCheckBox = null;
        // The first checked box in list order wins.
        for (CheckBox checkBox : checkBoxs) {
            if (checkBox.isChecked()) {
                selCheckBox = checkBox;
                break;
            }
        }

        if (selCheckBox != null) {
            int platform = 0;
            switch (selCheckBox.getId()) {
                case R.id.rb_wx:
                    platform = ThirdShare.PLATFORM_WX;
                    break;
                case R.id.rb_wx_friend:
                    platform = ThirdShare.PLATFORM_FRIEND;
                    break;
                case R.id.rb_qq:
                    platform = ThirdShare.PLATFORM_QQ;
                    break;
                case R.id.rb_qzone:
                    platform = ThirdShare.PLATFORM_QZONE;
                    break;
                case R.id.rb_weibo:
                    platform = ThirdShare.PLATFORM_WEIBO;
                    break;

            }
            return platform;
        }
        return 0;
    }

    @Subscribe
    public void onEvent(Event event) {
        // startClick relies on this event to start once a share platform was chosen.
        if (event.action == Event.ACTION.SHARE_COMPLETE) {
            startLive();
        } else if (event.action == Event.ACTION.CHOOSE_THEME) {
            topic = (String) event.data;
            // Shown without the # marks; startLive adds them when building the title.
            tvTopic.setText(topic);
        }
    }

    private void startLive() {
        //开启直播
        String title = etTitle.getText().toString();
        // the chosen topic goes out as "#topic#" ahead of the title
        if (!TextUtils.isEmpty(topic))
            title = "#" + topic + "# " + title;
        Map<String, String> params = new HashMap<>();
        // Empty values are left out rather than sent blank. Example: an empty title and no topic
        // sends no roomname, but a topic with an empty title still sends "#topic# ".
        if (!TextUtils.isEmpty(title)) {
            params.put("roomname", title);
        }
        String type = "open";
        String userid = AppUtils.getUserId();
        String time = System.currentTimeMillis() + "";

        //位置信息
        if (!TextUtils.isEmpty(province))
            params.put("province", province);
        if (!TextUtils.isEmpty(city))
            params.put("city", city);

        params.put("type", type);
        params.put("userid", userid);
        params.put("time", time);
        OkHttpUtil.postSubmitForm(Contants.Api.OPEN_CLOSE_LIVE, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // Code 0 means success; any other code shows the server's msg.
                LiveAddrModel jsonBean = new Gson().fromJson(json, LiveAddrModel.class);
                if (jsonBean.getCode() == 0) {
                    // The URL and its parameter are joined with a slash, e.g. "base" and "key"
                    // give "base/key".
                    String push_addr = jsonBean.getRtmp_url() + "/" + jsonBean.getRtmp_param();
                    startActivity(new Intent(LivePrepareActivity.this, PushTenentActivity.class)
                            .putExtra("push_address", push_addr));
                    // Finishing removes this screen from the back stack, so going back from the
                    // push screen does not return here.
                    finish();
                } else
                    ViewUtils.toast(jsonBean.getMsg());
            }

            @Override
            public void onFailure(String url, String error) {
                ViewUtils.toast(R.string.network_error);
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure is ever seen.
     */
    private void stopLive() {
        String userid = AppUtils.getUserId();
        String type = "close";
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userid", userid);
        params.put("time", System.currentTimeMillis() + "");
        OkHttpUtil.postSubmitForm(Contants.Api.OPEN_CLOSE_LIVE, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String jsonData) {

            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * 获取位置
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void getLocation() {
        // Built on the application context rather than this activity.
        mLocationClient = new LocationClient(WhApplication.getInstansce());
        mLocationClient.registerLocationListener(bdLocationListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);

        option.setCoorType("bd09ll");
        option.setOpenGps(true);

        option.setPriority(2);  //设置优先级
        option.setIgnoreKillProcess(true); //停止服务后是否杀死定位进程.
        mLocationClient.setLocOption(option);

        // Fixes arrive in bdLocationListener; the client keeps running until onDestroy stops it.
        mLocationClient.requestLocation();
        mLocationClient.start();
    }

    /**
     * Only the first callback with a province or city is used; later fixes are just logged.
     * isLocated stays false while province and city both come back empty.
     */
    BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                Log.e("location", bdLocation.getLocType() + bdLocation.getProvince() + bdLocation.getCity());
                //只取第一次的位置
                if (!isLocated && (!TextUtils.isEmpty(bdLocation.getProvince()) || !TextUtils.isEmpty(bdLocation.getCity()))) {
                    isLocated = true;
                    // When the name ends with the checked suffix, replace removes that character;
                    // names without it are kept as is.
                    if (!TextUtils.isEmpty(bdLocation.getProvince())) {
                        if (bdLocation.getProvince().endsWith("省"))
                            province = bdLocation.getProvince().replace("省", "");
                        else
                            province = bdLocation.getProvince();
                    }
                    if (!TextUtils.isEmpty(bdLocation.getCity())) {
                        if (bdLocation.getCity().endsWith("市"))
                            city = bdLocation.getCity().replace("市", "");
                        else
                            city = bdLocation.getCity();
                    }
                    // Null parts become empty strings. Example: province "A" and no city shows
                    // "A".
                    tvLocation.setText((province == null ? "" : province) + (city == null ? "" : city));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);

        // Null when location permission was never granted, since only getLocation creates the
        // client.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(bdLocationListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so TakePhoto's state is in the bundle the system stores.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and album results to TakePhoto, which then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes to both handlers: first the dispatcher for location, camera and
        // microphone, then TakePhoto's manager, which uses invokeParam to resume a waiting call.
        LivePrepareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        // 以下代码为处理Android6.0、7.0动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForLocation(PermissionRequest request) {
        // Proceeds straight to the location request without an explanation.
        request.proceed();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is uploaded, not the original capture.
        String img = result.getImage().getCompressPath();
        submit_roompic(img);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private void submit_roompic(String img) {
        Map<String, String> params = new HashMap<>();

        File file = new File(img);
        Log.e("aaaaaa", file.getName());
        params.put("userid", AppUtils.getUserId());

        // Sent as multipart form data: userid plus the file under the field name roompic, with its
        // own file name.
        OkHttpUtils.post().params(params).url(Contants.Api.SET_ROOM_ICON).addFile("roompic", file.getName(), new File(img)).build()
                .execute(new GenericsCallback<UpdateRoomPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ViewUtils.toast("封面上传失败");
                    }

                    @Override
                    public void onResponse(UpdateRoomPic jsonBean, int id) {
                        if (jsonBean.getCode() == 0){
                            // Stores the new URL under "room_pic" and reloads the cover with a
                            // fresh timestamp so the old cached image is not shown.
                            PreferencesUtils.putString(WhApplication.getInstansce(), "room_pic", jsonBean.getData().getImgurl());
                            /**
                             * 修改封面成功
                             */
                            FrescoUtil.imageViewBind(jsonBean.getData().getImgurl() + "?time=" + System.currentTimeMillis(), ivCover);
                        } else {
                            ViewUtils.toast(jsonBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
