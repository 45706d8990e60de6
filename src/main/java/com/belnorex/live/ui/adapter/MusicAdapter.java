/*
 * Lists songs and drives each row's play button from the progress value stored on its bean.
 * Tapping posts a play event when the progress is 1, or marks the song as downloading and posts a
 * download event when it is 0. findPosition, setProgress and setLrcAndPath let other code locate a
 * song by hash and write download results back into the bean at that position.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.MusicListResultModel;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.widget.ProgressButton;

import org.greenrobot.eventbus.EventBus;

public class MusicAdapter extends RecyclerViewAdapter<MusicListResultModel.MusicListBean, MusicAdapter.ViewHolder> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_view_music;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MusicListResultModel.MusicListBean bean = getItem(position);
        if (bean != null) {
            holder.tvName.setText(bean.getSongname());
            holder.tvSingerName.setText(bean.getSinger());
            holder.tvDuration.setText(DataUtils.second2Minute(bean.getDuration()));
            // A new listener is set on every bind, capturing this row's bean, so a recycled holder
            // always acts on its current song.
            holder.tvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only exact values 1 and 0 do anything. Any other value, such as -1 or 0.4,
                    // makes the tap a no-op.
                    if (bean.getProgress() == 1) {
                        EventBus.getDefault().post(new Event(Event.ACTION.PLAY_MUSIC, bean));
                    }

                    else if (bean.getProgress() == 0) {
                        // Set to -1 before posting, so further taps do nothing until the progress
                        // is changed. The refresh then redraws the button with -1.
                        bean.setProgress(-1);
                        EventBus.getDefault().post(new Event(Event.ACTION.DOWNLOAD_MUSIC, bean));
                        notifyDataSetChanged();
                    }
                }
            });
            // The button draws whatever progress the bean holds, including -1 right after a
            // download starts.
            holder.tvPlay.setProgressRation(bean.getProgress());
        }
    }

    /**
     * Linear scan by getHash128 that returns the first matching index, or -1 when no song matches.
     */
    public int findPosition(String hash) {
        int i = 0;
        for (MusicListResultModel.MusicListBean bean : getList()) {
            if (bean.getHash128().equals(hash)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Changes only the bean. The caller must notify the adapter for the button to redraw.
     */
    public void setProgress(int pos, float progress) {
        MusicListResultModel.MusicListBean bean = getItem(pos);
        if (bean != null)
            bean.setProgress(progress);
    }

    /**
     * Stores the lyrics and file path on the bean at that position. A position with no item is
     * ignored.
     */
    public void setLrcAndPath(int pos, String lrc, String path) {
        MusicListResultModel.MusicListBean bean = getItem(pos);
        if (bean != null) {
            bean.setLrc(lrc);
            bean.setPath(path);
        }
    }


    public class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_singer_name)
        TextView tvSingerName;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_play)
        public ProgressButton tvPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
