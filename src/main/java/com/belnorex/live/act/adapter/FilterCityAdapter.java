/*
 * Adapter that lists the entries of the shared Contants.cityData array, one row each, using
 * layout_filter_cityitem. getView inflates a row only when no recycled view is given, and keeps
 * its two TextViews in a ViewHolder tag. It sets only the city name; the people-count view is
 * looked up but left as the layout defines it.
 */
package com.belnorex.live.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

public class FilterCityAdapter extends BaseAdapter {
	
	private Context mContext;
	public FilterCityAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// The row count is the array length, so an empty array gives an empty list.
		return Contants.cityData.length;
	}

	@Override
	public Object getItem(int position) {
		return Contants.cityData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if(convertView == null){
			
			// Inflated from the parent's context rather than mContext, and with no parent
			// attached.
			convertView = View.inflate(parent.getContext(), R.layout.layout_filter_cityitem, null);
			viewHolder = new ViewHolder();
			viewHolder.cityName = (TextView) convertView.findViewById(R.id.filter_city);
			viewHolder.peopleNum = (TextView) convertView.findViewById(R.id.filter_pep);
			convertView.setTag(viewHolder);
			
		}else{
			
			// A recycled row already carries its holder, so the lookups are not repeated.
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		viewHolder.cityName.setText(Contants.cityData[position]);
		
		return convertView;
	}

	
	private final class ViewHolder{
		
		TextView cityName;
		TextView peopleNum;
		
	}
}
