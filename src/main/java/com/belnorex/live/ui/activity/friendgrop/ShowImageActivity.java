/*
 * Lists every image path in the device's media store, newest first, in a grid that AllPhotoAdatper
 * uses to mark selections. The earlier selection and the limit come in as extras. A photo taken
 * with the camera is put first in the grid and added to the selection. The done button returns the
 * adapter's selection list.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.AllPhotoAdatper;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to "sum" (default 9) photos from the device's pictures, or takes one with the camera
 * tile of AllPhotoAdatper. "完成" returns the chosen paths as "imglist".
 */
public class ShowImageActivity extends BaseActivity {

    /**
     * Holds the grid's paths, and the adapter is given this same list object, so inserting a
     * camera shot here and calling notifyDataSetChanged shows it.
     */
    private ArrayList<String> list = new ArrayList<>();
    private AllPhotoAdatper adapter;
    private GridView gvShowImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        setTitle("选择图片");
        // Only the DATA column is requested, so column 0 is the file path. Sorting by DATE_ADDED
        // descending puts the newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty but still usable for the camera.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        gvShowImage = (GridView) findViewById(R.id.gv_show_image);
        // Passes the previous selection ("imglist") and the pick limit ("sum", 9 when absent)
        // through to the adapter.
        adapter = new AllPhotoAdatper(this, list, gvShowImage,
                (ArrayList<String>) getIntent().getSerializableExtra("imglist"), getIntent().getIntExtra("sum", 9));
        gvShowImage.setAdapter(adapter);
        findViewById(R.id.btn_show_image_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("imglist", adapter.getSelectList());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
    }

    /**
     * The camera tile saves to Common.SDCARD_CACHE_IMG_PATH/Dynamic{time}.jpg; a taken photo is
     * listed first and selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Rebuilds the saved file's name from adapter.getCurTime(), so that value must still
            // be the one in use when the capture started.
            String path = new File(Common.SDCARD_CACHE_IMG_PATH, "Dynamic" + adapter.getCurTime() + ".jpg").getPath();
            list.add(0, path);
            // Adds to the adapter's own selection list, so the new shot is returned by the done
            // button.
            adapter.getSelectList().add(path);
            adapter.notifyDataSetChanged();
        }
    }
}
