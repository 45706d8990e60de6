/*
 * Backs a photo-picking grid where cell 0 is a camera tile and each later cell shows one image
 * path from list with a checkbox. Checking a box adds its path to mSelectList and unchecking
 * removes it, with at most sum entries. The camera tile starts a capture only while that limit is
 * not reached. The activity gets the capture result under request code 1 and can rebuild the saved
 * file name from getCurTime.
 */
package com.belnorex.live.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.ui.activity.friendgrop.ShowImageActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.FrescoUtil;

import java.io.File;
import java.util.ArrayList;

public class AllPhotoAdatper extends BaseAdapter {
	private ArrayList<String> list;
	private GridView mGridView;
	private LayoutInflater mInflater;

	private ShowImageActivity context;
	private ArrayList<String> mSelectList;
	/**
	 * Request code sent with the camera intent, so the activity can tell this result apart from
	 * others.
	 */
	private final int GET_IMAGE_FORM_CRAMA = 1;
	private int sum;
	private ArrayList<String> tDataList;

	/**
	 * Timestamp of the last camera launch; null until the camera tile is first tapped.
	 */
	private String curTime;

	public String getCurTime() {
		return curTime;
	}

	public AllPhotoAdatper(ShowImageActivity context, ArrayList<String> list,
			GridView mGridView, ArrayList<String> data,
			int sum) {
		this.context = context;
		// A given list is kept rather than copied, so selections made here change the caller's
		// list, and getSelectList returns that same list.
		if (data == null) {
			mSelectList = new ArrayList<String>();
		} else {
			mSelectList = data;
		}
		this.sum = sum;
		this.list = list;
		this.mGridView = mGridView;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One extra cell for the camera tile, so an empty list still gives a count of 1.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Data positions are shifted by one: position 3 maps to list index 2.
		return position == 0 ? null : list.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_child_item, null);
		}
		final SimpleDraweeView mImageView = (SimpleDraweeView) convertView
				.findViewById(R.id.child_image);
		final CheckBox mCheckBox = (CheckBox) convertView
				.findViewById(R.id.child_checkbox);
		if (position == 0) {
			mImageView.setImageResource(R.drawable.paizhao_icon);
			mCheckBox.setVisibility(View.GONE);
			mImageView.setClickable(true);
			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSelectList.size() < sum) {
						File file = new File(Common.SDCARD_CACHE_IMG_PATH);
						if (!file.exists()) {
							// 保存拍照图片的路径
							file.mkdirs();// 创建文件夹
						}
						Intent openCameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Fourteen digits down to the second, giving an output file named Dynamic
						// followed by those digits and .jpg in the cache image folder.
						curTime = DataUtils.getCurTime("yyyyMMddHHmmss");
						File filedir = new File(Common.SDCARD_CACHE_IMG_PATH);
						if (!filedir.exists() && !filedir.isDirectory()) {
							filedir.mkdir();
						}
						Uri imageUri = Uri.fromFile(new File(
								Common.SDCARD_CACHE_IMG_PATH, "Dynamic"
								 + curTime + ".jpg"));
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								imageUri);
						context.startActivityForResult(openCameraIntent,
								GET_IMAGE_FORM_CRAMA);
					} else {
						Toast.makeText(context, "已经够多了,不能再添加了",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			final String path = list.get(position - 1);
			mImageView.setClickable(false);
			mCheckBox.setVisibility(View.VISIBLE);
			final CheckBox selectBox = mCheckBox;
			// The listener is replaced before setChecked below, so restoring a recycled box's
			// state runs this cell's listener, not one bound to an earlier position. This
			// listener's contains checks then make that restore a no-op.
			mCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// 设置选择点击事件
							if (isChecked) {
								if (!mSelectList.contains(list.get(position - 1))) {
									// At the limit the tick is undone at once, so a box never
									// stays checked for a path that is not in the list.
									if (mSelectList.size() < sum) {
										addAnimation(selectBox);
										mSelectList
												.add(list.get(position - 1));
									} else {
										buttonView.setChecked(false);
										Toast.makeText(context, "最多上传9张照片",
												Toast.LENGTH_SHORT).show();
									}
								}
							} else if (mSelectList
									.contains(list.get(position - 1))) {
								mSelectList.remove(list.get(position - 1));
							}
						}
					});
			mCheckBox.setChecked(mSelectList.contains(path));

			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the picture toggles the box, so it goes through the same listener
					// and the same limit.
					selectBox.setChecked(!selectBox.isChecked());
				}
			});

			FrescoUtil.loadImageFile(path, mImageView);
		}
		return convertView;
	}

	// 添加动画效果
	private void addAnimation(View view) {
		// Scale rises from half size past normal to 1.3 and settles back at 1 on both axes
		// together over 150 ms, so the box pops when a photo is picked.
		float[] vaules = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f,
				1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1f };
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
				ObjectAnimator.ofFloat(view, "scaleY", vaules));
		set.setDuration(150);
		set.start();
	}

	public ArrayList<String> getSelectList() {
		return mSelectList;
	}
}
