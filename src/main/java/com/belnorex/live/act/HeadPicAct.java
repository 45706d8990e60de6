/*
 * Lets the user replace a head picture from a content picker or the camera, and shows it in
 * bigHeadImage. onClick either closes the screen or starts a picker with request code 101
 * (gallery) or 1 (camera), and onActivityResult branches on that code. Camera results are saved as
 * a timestamped JPEG under /sdcard/myImage before display. Gallery Uris are turned into a file
 * path by changeUriToPath, falling back to the Uri itself.
 */
package com.belnorex.live.act;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class HeadPicAct extends BaseFragmentActivity implements
		View.OnClickListener {

	@BindView(R.id.gerentouxiang_fanhui) ImageView headBackImage;
	@BindView(R.id.gerentouxiang_paizhao) RelativeLayout takePhoneRL;
	@BindView(R.id.gerentouxiang_tupian) ImageView bigHeadImage;
	@BindView(R.id.gerentouxiang_xiangce) RelativeLayout phoneSelectRL;

	@Override
	protected int getViewId() {
		return R.layout.activity_own_head;
	}

	@Override
	protected void initEvent() {
		setListener();
	}

	private void setListener() {
		headBackImage.setOnClickListener(this);
		takePhoneRL.setOnClickListener(this);
		phoneSelectRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gerentouxiang_fanhui:
			finish();
			break;

		case R.id.gerentouxiang_xiangce:
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
			gallery.setType("image/*");
			// Code 101 marks gallery results in onActivityResult and must stay distinct from the
			// camera's code 1.
			startActivityForResult(gallery, 101);
			break;

			case R.id.gerentouxiang_paizhao:
			Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
			// 根据上面发送的请求码来区别
			startActivityForResult(camera, 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 可以根据多个请求代码来作相应的操作
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// The camera returns its picture as a Bitmap extra under the key "data", so without an
			// Intent there is nothing to read.
			if (data != null)
				if (resultCode == Activity.RESULT_OK) {
					// Without mounted external storage, nothing is saved or shown.
					if (!Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						return;
					}
					// 以时间作为文件名，保证不重名
					DateFormat df = new DateFormat();
					// The name has one-second resolution, so two captures in the same second share
					// a file and the later one overwrites the earlier.
					String name = df.format("yyyyMMdd_HHmmss",
							Calendar.getInstance(Locale.CHINA))
							+ ".jpg";
					Bundle bundle = data.getExtras();
					// 获取相机返回的数据，并转换为图片格式
					Bitmap bitmap = (Bitmap) bundle.get("data");
					FileOutputStream fout = null;
					File photofile = new File("/sdcard/myImage/");// 储存卡里的文件夹路径
					if (!photofile.exists()) {
						photofile.mkdirs();// 创建文件夹
					}
					String filename = "/sdcard/myImage/" + name;// 保存图片的文件名
					try {
						fout = new FileOutputStream(filename);
						if (fout != null) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									fout);
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						// Closing in finally releases the file even if compress throws; errors
						// from flush or close are only logged.
						if (fout != null) {
							try {
								fout.flush();
								fout.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					bigHeadImage.setImageBitmap(bitmap);// 将图片显示在ImageView里

				}
		}

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				// 获取选择的图片的路径
				Uri uri = data.getData();
				// When the provider gives no DATA column or no row, the Uri is shown directly
				// instead of a file.
				String path = changeUriToPath(uri);
				if (path != null) {
					File file = new File(path);
					bigHeadImage.setImageURI(Uri.fromFile(file));
				} else {
					bigHeadImage.setImageURI(uri);
				}

				break;

			default:
				break;
			}
		}

	}

	/**
	 * Reads the MediaStore DATA column from the first row returned for the Uri. It returns null
	 * for a null cursor, a missing column or an empty result. managedQuery leaves the cursor's
	 * lifecycle to this activity.
	 */
	private String changeUriToPath(Uri uri) {
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		// 获得图片路径列的索引值
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		// 将光标移至开头 ；
		path = cursor.getString(column_index);
		// 最后根据索引值获取图片路径;

		return path;
	}



}
