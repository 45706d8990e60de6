/*
 * Shows head images whose count, items and pictures all come from the fixed Contants.newStartData
 * array. Each row inflates layout_start_head and binds the entry at its position into a
 * SimpleDraweeView through FrescoUtil, reusing rows via a ViewHolder kept in the tag.
 */
package com.belnorex.live.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.NewEstModel;
import com.belnorex.live.utils.FrescoUtil;

import java.util.List;

public class NewAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewEstModel.DataBean> modelsList;

    public NewAdapter(Context mContext, List<NewEstModel.DataBean> modelsList) {
        this.mContext = mContext;
        this.modelsList = modelsList;
    }

    @Override
    public int getCount() {
        // The count follows the constant array rather than modelsList, so getItem and getView
        // index the same array and stay within its bounds.
        return Contants.newStartData.length;
    }

    @Override
    public Object getItem(int position) {
        return Contants.newStartData[position];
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
            convertView = View.inflate(parent.getContext(), R.layout.layout_start_head, null);
            viewHolder.starHead = (SimpleDraweeView) convertView.findViewById(R.id.fragment_start_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is bound on every call, for new and recycled rows alike, so a reused row
        // always shows the image for its current position.
        FrescoUtil.imageViewBind(Contants.newStartData[position], viewHolder.starHead);
        return convertView;
    }



    class  ViewHolder{

        SimpleDraweeView starHead;

    }
}
