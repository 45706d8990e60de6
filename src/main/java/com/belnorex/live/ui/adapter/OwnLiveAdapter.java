/*
 * Shows one row per ZhiBoTimeModel.DataBean from item_live_time, copying four of the bean's values
 * into the row's text views. Items come from the base adapter's list.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.model.ZhiBoTimeModel;

public class OwnLiveAdapter extends RecyclerViewAdapter<ZhiBoTimeModel.DataBean, OwnLiveAdapter.ViewHolde> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_live_time;
    }

    @Override
    public ViewHolde getViewHolder(View view) {
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(ViewHolde holder, int position) {
        ZhiBoTimeModel.DataBean listBean = getItem(position);
        // A null item leaves the row's previous text in place.
        if (listBean != null) {
            holder.zhiboTime.setText(listBean.getOpentime());
            holder.zhiboLength.setText(listBean.getZtime());
            holder.lookNum.setText(listBean.getOnline());
            holder.earnings.setText(listBean.getIncome());
        }
    }

    /**
     * Package-private holder, reachable by its ViewBinder because both are in the same package.
     */
    class ViewHolde extends BaseHolder {
        @BindView(R.id.zhibo_time)
        TextView zhiboTime;
        @BindView(R.id.zhibo_length)
        TextView zhiboLength;
        @BindView(R.id.look_num)
        TextView lookNum;
        @BindView(R.id.earnings)
        TextView earnings;

        public ViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
