/*
 * Shows one poster per hot-room entry in an AdapterView. The row count follows the room list, but
 * each picture comes from the fixed Contants.liveRadioData array by position, wrapping around when
 * there are more rooms than images. Rows inflate fragment_list_item and are reused through a
 * ViewHolder kept in the tag.
 */
package com.belnorex.live.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.HotRoomListModel;
import com.belnorex.live.utils.FrescoUtil;

import java.util.List;

public class LiveDataAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This is the caller's list reference. getCount and getItem read it directly, so it must not
	 * be null.
	 */
	private List<HotRoomListModel.ResultBean> mRoomList;

	public LiveDataAdapter(List<HotRoomListModel.ResultBean> mRoomList, Context mContext) {
		this.mRoomList = mRoomList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mRoomList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRoomList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.fragment_list_item, null);
			viewHolder.hotBackGroundSv = (SimpleDraweeView) convertView.findViewById(R.id.list_iv_tupian);
			viewHolder.hotBackGroundIv = (ImageView) convertView.findViewById(R.id.list_zhibo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HotRoomListModel.ResultBean bean = mRoomList.get(position);
		String name = bean.getName();
		String userName = bean.getNickname();
		String roompic = bean.getRoompic();

		// Both branches pick the same index, because position % length equals position whenever
		// position is below length. With 5 images, position 7 gets image 2. The array must not be
		// empty, or the modulo divides by zero.
		if (Contants.liveRadioData.length > position) {
			FrescoUtil.imageViewBind(Contants.liveRadioData[position], viewHolder.hotBackGroundSv);
		} else {
			int index = position % Contants.liveRadioData.length;
			FrescoUtil.imageViewBind(Contants.liveRadioData[index], viewHolder.hotBackGroundSv);
		}
		return convertView;
	}

	private final class ViewHolder {
		// 直播海报图
		public SimpleDraweeView hotBackGroundSv;
		// 直播标志
		public ImageView hotBackGroundIv;
	}

}
