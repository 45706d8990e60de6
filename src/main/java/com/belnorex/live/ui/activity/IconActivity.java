/*
 * Previews a bitmap passed in the launching intent's "data" extra, saves it as a PNG under
 * external storage, and uploads that file when submit is pressed. initView, initIntent and
 * onlistener run in that order because the image view must be found before the bitmap is shown. On
 * a JSON reply with a "url" field, the activity returns that url in the "user_icon" extra with
 * result code 0 and finishes. Cancel finishes without setting a result.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class IconActivity extends BaseActivity {
    private Button icon_cancel;
    private Button icon_submit;
    private ImageView icon_img;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Maps the file's path to the file for the multipart upload, and it is cleared before each
     * submit so it holds only the latest image.
     */
    Map<String, File> mImgUrls = new HashMap<String, File>();
    /**
     * Full path chosen by savaBitmap; it is null until that method runs.
     */
    private String filename;
    private String cutnameString;
    private HashMap<String, String> parpams = new HashMap<String, String>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_icon;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        initView();
        initIntent();
        onlistener();
    }

    private void initView() {
        icon_img = (ImageView) findViewById(R.id.icon_img);
        icon_submit = (Button) findViewById(R.id.icon_submit);
        icon_cancel = (Button) findViewById(R.id.icon_cancel);
    }


    private void initIntent() {
        Intent picdata = getIntent();
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The bitmap is written to disk before display, because the upload later reads that
            // saved file rather than the in-memory bitmap.
            savaBitmap(photo);
            icon_img.setImageBitmap(photo);
        }
    }


    private void onlistener() {
        icon_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IconActivity.this.finish();
            }
        });
        icon_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgUrls.clear();
                // The same path is both the key and the file, so a repeated submit still uploads
                // one file.
                mImgUrls.put(filename, new File(filename));
                // The user id is added on each click, and put replaces any earlier value under
                // "id".
                parpams.put("id",AppUtils.getUserId());
                uploadimg();

            }
        });
    }


    //    保存图片的地方
    public void savaBitmap(Bitmap bitmap) {

        Date date = new Date(System.currentTimeMillis());
        // The quoted PNG is copied literally and the rest is the current time to the second, so
        // two saves in the same second get the same name and the later one overwrites the file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMddHHmmss");
        cutnameString = dateFormat.format(date);

        filename = Environment.getExternalStorageDirectory().getPath() + '/'
                + cutnameString + ".png";
        File f = new File(filename);
        FileOutputStream fOut = null;

        try {
            // createNewFile returns false without error when the file already exists, and the
            // stream then overwrites it. If opening fails, the method returns early and nothing is
            // written.
            f.createNewFile();
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // PNG is lossless, so compress ignores the quality value 30.
        bitmap.compress(Bitmap.CompressFormat.PNG, 30, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadimg() {
        OkHttpUtils.post()
                .params(parpams)
                .url(Contants.Api.SET_ICON)
                .files("upfile", mImgUrls)
                .build()
                .execute(new JsonStringCallback() {


                    @Override
                    public void onResponse(String json, int id) {
                        super.onResponse(json, id);
                        String icon_url = null;
                        try {
                            // A reply that is not JSON or has no "url" key throws here and is
                            // handled as a failed upload.
                            icon_url = new JSONObject(json).getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // runOnUiThread runs the toast at once when already on the UI thread
                            // and posts it otherwise.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(IconActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IconActivity.this, "上传成功", Toast.LENGTH_LONG).show();

                            }
                        });
                        Log.i("上传成功", "URL地址" + icon_url);
                        Intent intent = new Intent();
                        intent.putExtra("user_icon",icon_url);
                        // Result code 0 equals RESULT_CANCELED, so the caller has to read the
                        // user_icon extra rather than test for RESULT_OK.
                        IconActivity.this.setResult(0,intent);
                        IconActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This only logs, so the activity stays open and submit can be pressed
                        // again.
                        super.onError(call, e, id);
                        Log.i("上传失败", e.getLocalizedMessage());
                        System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                    }
                });
    }

}
