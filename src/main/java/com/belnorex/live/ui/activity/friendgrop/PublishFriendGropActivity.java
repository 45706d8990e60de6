/*
 * Lets the user pick up to nine images from the gallery or camera, shows them in a grid, and posts
 * them with typed text as a new entry. Picked images arrive through the TakePhoto callbacks as
 * compressed file paths in imgPathList, which feeds the grid adapter and can be replaced by the
 * list PushPhotoActivity returns. The toolbar's right button starts UpImgTask, which uploads the
 * images one at a time on a background thread to collect server image ids. Back on the main thread
 * it sends the text and the ids in a second request. Permission prompts raised by TakePhoto go
 * through invoke and onRequestPermissionsResult.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.helper.CustomHelper;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.GridAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PublishFriendGropActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private CustomHelper customHelper;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private static final String TAG = PublishFriendGropActivity.class.getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.activity_publish_friend_grop)
    LinearLayout activityPublishFriendGrop;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.et_find_contents)
    EditText editText;
    private GridAdapter gridAdapter;
    private static int FROM_PUSH_PHOTO = 3;
    ArrayList<String> list = null;
    String  ImgID ;
    /**
     * Holds the chosen image paths in display order. The grid adapter, PushPhotoActivity and the
     * upload all use this one list, and the nine-image cap is checked against its size.
     */
    public List<String>imgPathList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_friend_grop;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("发布新动态");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("发布");
        toolbar.setNavigationContentDescription("取消");
        initListen();
        toolbarRight.setTextColor(UIUtils.getColor(R.color.send_text_yellow));
        imgPathList = new ArrayList<>();
        gridAdapter = new GridAdapter(this);
        noScrollgridview.setAdapter(gridAdapter);
        // Crop is turned off before any pick. getTakePhoto().onCreate restores TakePhoto state
        // from savedInstancesState, which pairs with onSaveInstanceState below.
        customHelper = CustomHelper.getCustomHelper();
        customHelper.setCropFlog(false);
        getTakePhoto().onCreate(savedInstancesState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invoke saved invokeParam when a permission check returned WAIT. Passing it here lets
        // TakePhoto resume the action that the permission request interrupted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped with this activity as InvokeListener, so TakePhoto calls
            // pass through invoke for a permission check. The same instance receives onCreate,
            // onSaveInstanceState and onActivityResult.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    private void initListen() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell one past the last image and opens
                // the picker. Any other cell opens PushPhotoActivity with the whole list.
                if (position == imgPathList.size()) {
                    ViewUtils.takePhoto(PublishFriendGropActivity.this, new ViewUtils.TakePhotoListener() {
                        @Override
                        public void takeByPhoto() {
                            if (imgPathList.size() >= 9) {
                                showToast("最多添加9张图片");
                            } else {
                                // The picker limit is the room left under nine: with 4 images
                                // chosen, it allows 5 more. The second argument to tokenImg is 1
                                // here and 0 in the camera branch.
                                customHelper.setMlimits(9 - imgPathList.size());
                                customHelper.tokenImg(getTakePhoto(), 1);
                            }

                        }

                        @Override
                        public void takeByCamera() {
                            if (imgPathList.size() >= 9) {
                                showToast("最多添加9张图片");
                            } else {
                                customHelper.setMlimits(9 - imgPathList.size());
                                customHelper.tokenImg(getTakePhoto(), 0);
                            }
                        }
                    });

                } else {
                    Intent imgIntent = new Intent(PublishFriendGropActivity.this, PushPhotoActivity.class);
                    imgIntent.putExtra("photoList", (Serializable) imgPathList);
                    startActivityForResult(imgIntent, FROM_PUSH_PHOTO);
                }
            }

        });

        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before the task starts keeps a second tap from launching
                // another upload.
                fixRepeatSubmit(toolbarRight);
                toolbarRight.setEnabled(false);
                UpImgTask upImgTask = new UpImgTask();
                upImgTask.execute(imgPathList);
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    private void showImg(ArrayList<TImage> images) {
        int j=images.size();
        // Copies compressed paths two at a time, and the check below adds the odd last one. With 5
        // images the loop runs at i = 0 and i = 2 and adds indexes 0 to 3, and the check adds
        // index 4. With zero images nothing is added.
        for (int i = 0; i < j-1; i+=2) {
            imgPathList.add(images.get(i).getCompressPath());
            imgPathList.add(images.get(i+1).getCompressPath());
        }
        if (images.size()%2 == 1){
            imgPathList.add(images.get(images.size() - 1).getCompressPath());
        }
        gridAdapter.notifyData(imgPathList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        L.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        L.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first so it can handle its own requests. Only
        // FROM_PUSH_PHOTO is handled here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_PUSH_PHOTO) {
            // A result without data empties the selection. Otherwise the returned "imglist"
            // replaces the selection entirely, so removals made in PushPhotoActivity show up in
            // the grid.
            if (data == null) {
                imgPathList.clear();
                gridAdapter.notifyData(imgPathList);

            } else {
                list = (ArrayList<String>) data.getExtras().getSerializable("imglist");
                imgPathList.clear();
                imgPathList.addAll(list);
                gridAdapter.notifyData(imgPathList);
            }
        }
    }

    /**
     * Uploads with a blocking execute, which is why only UpImgTask's background thread calls it.
     * If the response code is "0" it returns the server's imageid and also stores it in ImgID. A
     * missing file or any other code returns null, and an IOException from the request or the body
     * read reaches the caller.
     */
    public String upImage(String  imageUrl) throws IOException {
        File newfile = new File(imageUrl);
        if (!newfile.exists()) {
            showToast("文件不存在，请修改文件路径");
            return  null;
        }
        String type = "add";
        String useId = AppUtils.getUserId();
        Map<String ,String> params = new HashMap<>();
        params.put("userid",useId);
        params.put("type",type) ;
        List<String> list = new ArrayList<>();
        list.add(imageUrl);
         String json = OkHttpUtils.post()
                .params(params)
                .url(Contants.upImageURL)
                .addFile("imgfile", newfile.getName(), newfile)
                .build()
                .execute()
                .body()
                .string();
        if (JsonUtils.getString(json,"code").equals("0")){
            return  ImgID = JsonUtils.getString(json,"imageid");
        }
         return null;
    }

    /**
     * photoIDS is the string JsonUtils.getString builds from the collected ids. The request runs
     * asynchronously, and either outcome finishes the activity: success closes the loading dialog,
     * and an error calls showEmpty.
     */
    public  void sendFrindInfo(String cont , String photoIDS){
        String type = "add";
        String useId = AppUtils.getUserId();
        Map<String ,String> params = new HashMap<>();
        params.put("userid",useId);
        params.put("photos",photoIDS);
        params.put("type",type) ;
        params.put("content",cont);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Contants.upTWURL);
        postFormBuilder.params(params)
              .build()
               .execute(new JsonStringCallback() {
                   @Override
                   public void onResponse(String response, int id) {
                       super.onResponse(response, id);
                       L.i(TAG,response);
                       PublishFriendGropActivity.this.closeLoadingDialog();
                       PublishFriendGropActivity.this.finish();
                   }

                   @Override
                   public void onError(Call call, Exception e, int id) {
                       super.onError(call, e, id);
                       L.i(TAG,e.toString());
                       PublishFriendGropActivity.this.showEmpty();
                       PublishFriendGropActivity.this.finish();
                   }
               });
    }

    /**
     * Takes the path list as its only argument. It yields the ids of the images uploaded before
     * any failure, in path order.
     */
    class UpImgTask extends AsyncTask<List<String>, Integer, List>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PublishFriendGropActivity.this.showLoadingDialog("");
        }

        @Override
        protected List doInBackground(List<String>... params) {
            List<String> imageID = new ArrayList<>();
            List<String> paraList = new ArrayList<>();
            // Loops over a copy, so changes made to imgPathList on the main thread during the
            // upload don't affect this loop.
            paraList.addAll(params[0]);
            for (String imgURL :paraList){
                try {
                    synchronized (this){
                        String rpImgID = upImage(imgURL);
                        // A null or empty id cancels the task and returns the ids collected so
                        // far. Once cancel is called, AsyncTask runs onCancelled instead of
                        // onPostExecute, so the text is never posted.
                        if (StringUtils.noEmpty(rpImgID)){
                            imageID.add(rpImgID);
                        } else {
                            // stop the whole upload as soon as one image fails
                            if (!isCancelled()){
                                cancel(true);
                                return  imageID;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    cancel(true);
                    return  imageID;
                }
            }
            return  imageID;
        }
        @Override
        protected void onPostExecute(List  list) {
            super.onPostExecute(list);
            String content = editText.getText().toString().trim();
            sendFrindInfo(content, JsonUtils.getString(list));
            toolbarRight.setEnabled(true);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            showToast("上传图片失败");
            PublishFriendGropActivity.this.closeLoadingDialog();
        }
    }
}
