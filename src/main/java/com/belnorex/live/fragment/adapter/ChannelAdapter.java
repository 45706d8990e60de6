/*
 * Lists ColumnListModel items in an AdapterView, one fragchannel_item row per item. Each row's
 * child views are cached in a ViewHolder stored in the row's tag. Rows 0 to 2 are special: getView
 * writes a fixed column value and room number back into the matching model, then shows a fixed
 * title and that number.
 */
package com.belnorex.live.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.model.ColumnListModel;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

	/**
	 * The constructor stores the caller's list reference without copying it. Because getView
	 * changes the first three elements, the caller sees those changes.
	 */
	private List<ColumnListModel> mList;
	private Context mContext;
	private LayoutInflater inflate;

	public ChannelAdapter(List<ColumnListModel> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
		inflate = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. Otherwise a new row is inflated and its TextViews are
		// cached in a holder, so later binds skip the findViewById lookups.
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = inflate.inflate(R.layout.fragchannel_item, null);
			holder = new ViewHolder();
			holder.column = (TextView) convertView.findViewById(R.id.column);
			holder.room_Num = (TextView) convertView.findViewById(R.id.room_num);
			holder.layout = (LinearLayout)convertView.findViewById(R.id.channel_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only positions 0, 1 and 2 are bound. Each one overwrites its model's column and sets
		// room_num to 6699, so the row shows "6699". Any other position returns the row with
		// whatever text it held before.
		if (position ==0){
			mList.get(position).setColumn("2131231068");
			mList.get(position).setRoom_num(6699);
			holder.column.setText("娱乐联盟");
			holder.room_Num.setText(""+mList.get(position).getRoom_num());
		}
		if (position ==1){
			mList.get(position).setColumn("2131231069");
			mList.get(position).setRoom_num(6699);
			holder.column.setText("鬼话连篇");
			holder.room_Num.setText(""+mList.get(position).getRoom_num());
		}
		if (position ==2){
			mList.get(position).setColumn("2131231066");
			mList.get(position).setRoom_num(6699);
			holder.column.setText("游戏直播");
			holder.room_Num.setText(""+mList.get(position).getRoom_num());
		}
		return convertView;
	}

	class ViewHolder {
		TextView column;
		TextView room_Num;
		LinearLayout layout;
	}

}
