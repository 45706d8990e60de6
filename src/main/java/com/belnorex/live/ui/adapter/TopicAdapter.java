/*
 * Binds each theme to a one-layout row, showing its name wrapped in '#' and its online count
 * followed by "人".
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.model.ThemeModel;

/**
 * Topic rows: "#theme#" and how many people are watching it.
 */
public class TopicAdapter extends RecyclerViewAdapter<ThemeModel, TopicAdapter.ViewHolder> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_topic;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThemeModel bean = getItem(position);
        // getItem returns null outside the list, and such a row is left as it was.
        if (bean != null) {
            holder.tvTopicName.setText("#" + bean.getTheme() + "#");
            // For example, a theme "music" with 12 online shows "#music#" and "12人".
            holder.tvTopicCount.setText(bean.getOnline_num() + "人");
        }
    }

    public class ViewHolder extends BaseHolder {
        TextView tvTopicName;
        TextView tvTopicCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTopicName = (TextView) itemView.findViewById(R.id.tv_topic_name);
            tvTopicCount = (TextView) itemView.findViewById(R.id.tv_topic_count);
        }
    }
}
