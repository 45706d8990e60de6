/*
 * Supplies views for a scrolling danmaku widget from the xdanmuku library, turning each DanmuModel
 * into a row with a round avatar, nickname and message. Rows are reused through a tagged holder,
 * and all rows share one view type. The widget learns the row height by measuring a freshly
 * inflated layout.
 */
package com.belnorex.live.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orzangleli.xdanmuku.XAdapter;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.DanmuModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;

public class DanmuAdapter extends XAdapter<DanmuModel> {

    Context mContext;

    //1.构造方法;
    public DanmuAdapter(Context context) {
        mContext = context;
    }

    //每一条数据所对应的样式;
    @Override
    public View getView(DanmuModel DanmuModel, View convertView) {
        //1.查看复用历史;
        ViewHolder danmuHolder;
        if (convertView == null) {
            //2.无历史,必须要做的初始化;
            convertView = LayoutInflater.from(mContext).inflate(R.layout.danmu_user_msg, null);
            danmuHolder = new ViewHolder();
            danmuHolder.ivFace = (CircleImageView) convertView.findViewById(R.id.iv_face);
            danmuHolder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            danmuHolder.tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);
            //3.存储历史;
            convertView.setTag(danmuHolder);
        } else {
            //4.有历史;
            danmuHolder = (ViewHolder) convertView.getTag();
        }
        //5.无论有无历史最终我们都需要根据当前的数据来刷新UI;
        danmuHolder.tvNickName.setText(DanmuModel.getNick());
        danmuHolder.tvMsg.setText(DanmuModel.getMsg());
        // The avatar address is built from the face value and loaded scaled to 150 by 150 pixels,
        // cropped to the center.
        Picasso.with(mContext).load(AppUtils.getImageUrl(DanmuModel.getFace())).resize(150,150).centerCrop().into(danmuHolder.ivFace);
        return convertView;
    }

    //不区分viewType,返回空数组;
    @Override
    public int[] getViewTypeArray() {
        return new int[0];
    }

    //告知库单行高度;
    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.danmu_user_msg, null);
        // A spec of 0 means unspecified, so the height is the layout's natural height with no
        // parent limit; a new row is inflated and measured on every call.
        view.measure(0, 0);
        int h =  view.getMeasuredHeight();
        Log.e("hhhhhhh",h+"");
        return h;
    }


    //ViewHolder Pattern;
    class ViewHolder {
        CircleImageView ivFace;
        TextView tvNickName;
        TextView tvMsg;
    }
}
