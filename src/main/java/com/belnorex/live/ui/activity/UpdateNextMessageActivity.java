/*
 * Collects the name, phone, card, bank, region and verify-code values passed in the launching
 * intent's extras, adds three user-picked images and a typed cnumber, and posts them all as one
 * multipart request to the AUTHENTICATION endpoint. Tapping an image view sets target_ID and opens
 * a gallery-or-camera picker. TakePhoto then reports back in takeSuccess, which writes the
 * compressed path into mImgUrls at that index and shows a preview. Submit hands mImgUrls to
 * uploadimg, and a code of 0 in the JSON reply swaps the form panel for the waiting panel.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.belnorex.live.helper.CustomHelper;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.BitmapUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNextMessageActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.submit_message)
    TextView submitMessage;
    @BindView(R.id.linear_message)
    LinearLayout linearMessage;
    @BindView(R.id.waiting_audit)
    LinearLayout waitingAudit;
    @BindView(R.id.cnumber)
    EditText cnumber;
    @BindView(R.id.imga)
    ImageView imga;
    @BindView(R.id.imgb)
    ImageView imgb;
    @BindView(R.id.imgc)
    ImageView imgc;
    @BindView(R.id.activity_update_next_message)
    LinearLayout activityUpdateNextMessage;

    /**
     * 上一个页面传递的参数
     */
    private String user_nmae, user_bank, user_bankName, province, city, verifycode, user_phoneNum, user_cardNum;

    private String user_cnunmber;
    private CustomHelper customHelper;

    private TakePhoto takePhoto;

    private InvokeParam invokeParam;

    /**
     * Index of the image slot the current pick is for (0, 1 or 2): set in onClick before the
     * picker opens and read back in takeSuccess.
     */
    private int target_ID = 0;
    /**
     * Holds one path per slot. initListener seeds three empty strings so that takeSuccess can
     * replace an entry by index and uploadimg can detect unfilled slots.
     */
    List<String> mImgUrls = new ArrayList<>();

    private final OkHttpClient client = new OkHttpClient();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_next_message;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        customHelper = CustomHelper.getCustomHelper();
        initListener();
        initDate();
    }

    private void initListener() {

        submitMessage.setOnClickListener(this);

        imga.setOnClickListener(this);
        imgb.setOnClickListener(this);
        imgc.setOnClickListener(this);

        // The screen starts with the input form shown and the waiting-for-review panel hidden; a
        // reply with code 0 flips them.
        linearMessage.setVisibility(View.VISIBLE);
        waitingAudit.setVisibility(View.GONE);

        mImgUrls.add(0, "");
        mImgUrls.add(1, "");
        mImgUrls.add(2, "");

    }

    /**
     * getExtras is used without a null check, so the activity must be started with a bundle; any
     * missing key leaves its field null.
     */
    private void initDate() {
        Bundle bundle = this.getIntent().getExtras();
        user_nmae = bundle.getString("user_nmae");
        user_phoneNum = bundle.getString("user_phoneNum");
        user_cardNum = bundle.getString("user_cardNum");
        user_bank = bundle.getString("user_bank");
        province = bundle.getString("province");
        city = bundle.getString("city");
        user_bankName = bundle.getString("user_bankName");
        verifycode = bundle.getString("verifycode");
    }


    /**
     * Sends only when the list has at least three entries and every entry is a non-empty path. The
     * first empty slot shows the add-image toast and returns without sending anything.
     */
    private void uploadimg(List<String> imgs) {
        if (imgs.size() >= 3) {

            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, File> paramFiles = new HashMap<>();
            Map<String, String> fileWithParam = new HashMap<>();

            for (int i = 0; i < imgs.size(); i++) {
                String url = imgs.get(i);
                // slots start as empty strings until a photo is picked
                if (url == null || url.isEmpty()) {
                    showToast("请添加图片");
                    return;
                }
                File file = new File(url);
                if (file == null) {
                    return;
                }
                // Files are keyed by file name, and fileWithParam maps that same name to a form
                // field, so index 0 is sent as imga, 1 as imgb and 2 as imgc.
                paramFiles.put(file.getName(),file);
                String filename = file.getName();
                switch (i) {
                    case 0:
                        fileWithParam.put(filename, "imga");
                        break;
                    case 1:
                        fileWithParam.put(filename, "imgb");
                        break;
                    case 2:
                        fileWithParam.put(filename, "imgc");
                        break;
                }
            }

            params.put("userid", AppUtils.getUserId());
            params.put("realname", user_nmae);
            params.put("phonenum", user_phoneNum);
            params.put("bankcard", user_cardNum);
            params.put("bankname", user_bank);
            params.put("province", province);
            params.put("city",city);
            params.put("branch", user_bankName);
            params.put("ctype", "1");
            params.put("verifycode", verifycode);
            // cnumber is read from the edit text at submit time and trimmed; it is not checked for
            // being empty.
            params.put("cnumber", cnumber.getText().toString().trim());

            Log.i("params", params.keySet().toString());
            OkHttpUtils.post().url(Contants.Api.AUTHENTICATION)
                    .params(params)
                    .files(fileWithParam, paramFiles)
                    .build()
                    .execute(new JsonStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            Log.i("主播申请身份验证json",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("code");
                                if(status == 0){
                                    // The view changes go through runOnUiThread so they run on the
                                    // main thread, whichever thread delivers the callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linearMessage.setVisibility(View.GONE);
                                            waitingAudit.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }else {
                                    // Any nonzero code leaves the form visible and shows the
                                    // server's msg text. A reply that is not valid JSON, or that
                                    // lacks code, is only printed.
                                    showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            showToast("请添加图片");
        }
    }

    /**
     * Created once and reused. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler bound to
     * this activity, which routes permission checks through invoke and results to takeSuccess,
     * takeFail and takeCancel here.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_message:
                uploadimg(mImgUrls);
                break;
            case R.id.imga:
                // target_ID must be set before selectPhoto, because the result callback uses it to
                // choose which slot and image view to update.
                target_ID = 0;
                selectPhoto();
                break;
            case R.id.imgb:
                target_ID = 1;
                selectPhoto();
                break;
            case R.id.imgc:
                target_ID = 2;
                selectPhoto();
                break;
        }
    }

    /**
     * ViewUtils.takePhoto offers the two sources. The gallery choice passes 1 and the camera
     * choice passes 0 to customHelper.tokenImg, both with the shared TakePhoto instance.
     */
    private void selectPhoto() {
        ViewUtils.takePhoto(this, new ViewUtils.TakePhotoListener() {
            @Override
            public void takeByPhoto() {
                //选择图片文件
                customHelper.tokenImg(getTakePhoto(), 1);
            }

            @Override
            public void takeByCamera() {
                customHelper.tokenImg(getTakePhoto(), 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to TakePhoto is what leads to takeSuccess being called after a
        // gallery pick or a camera shot.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void takeSuccess(TResult result) {
        // Remove followed by add at the same index replaces the slot and keeps the size at three:
        // with target_ID 1 and [a, "", ""], removing gives [a, ""] and adding gives [a, path, ""].
        String imgurl = result.getImage().getCompressPath();
        mImgUrls.remove(target_ID);
        mImgUrls.add(target_ID, imgurl);
        if (target_ID == 0) {
            imga.setImageBitmap(BitmapUtil.getimage(imgurl));
        } else if (target_ID == 1) {
            imgb.setImageBitmap(BitmapUtil.getimage(imgurl));
        } else if (target_ID == 2) {
            imgc.setImageBitmap(BitmapUtil.getimage(imgurl));
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the requested TakePhoto method may run now. On WAIT the
        // parameter is kept in invokeParam, and the type is returned either way.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
