/*
 * Lists songs stored in the local database and lets the user delete one with a long press after a
 * confirm dialog. getAll rebuilds the list from the database at startup and whenever a
 * REFRESH_MUSIC_LIST event arrives over EventBus. A PLAY_MUSIC event closes the screen. The search
 * field opens SearchActivity in music mode, and the cancel button closes the screen.
 */
package com.belnorex.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.MusicListResultModel;
import com.belnorex.live.model.Song;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.MusicAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.FileUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 本地音乐
public class LocalMusicActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in afterViewsInit before getAll, the delete dialog or any event can use it.
     */
    private MusicAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_local_music;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        mAdapter = new MusicAdapter();
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this));
        mAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onLongClick(View v, final int position) {

                ViewUtils.makeConfirm(LocalMusicActivity.this, "确定删除吗？", null, null, new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {
                        // The item is looked up again when the user confirms, using the position
                        // captured at the long press, and it is skipped if getItem returns null.
                        MusicListResultModel.MusicListBean bean = mAdapter.getItem(position);
                        if (bean != null) {
                            // Deletion removes the database row, then the adapter entry, then the
                            // file under Common.MUSIC_PATH named by the entry's path.
                            DbHelper.getInstance().delete(bean.getDb_id());
                            mAdapter.remove(bean);
                            FileUtils.delFile(Common.MUSIC_PATH + bean.getPath());
                        }
                    }

                    @Override
                    public void onNegative(Dialog d) {

                    }
                }).show();

                return false;
            }
        });
        rvList.setAdapter(mAdapter);
        getAll();
        // Registered after the first load. The matching unregister is in onDestroy, so events stop
        // once the screen is gone.
        EventBus.getDefault().register(this);
    }

    private void getAll() {
        List<Song> songs = DbHelper.getInstance().getAll();
        List<MusicListResultModel.MusicListBean> list = new ArrayList<>();
        // A null or empty result still resets the adapter, with an empty list, which clears any
        // rows shown before.
        if(songs!=null && songs.size()>0) {
            MusicListResultModel.MusicListBean bean;
            for(Song song:songs) {
                bean = new MusicListResultModel.MusicListBean();
                bean.setHash128(song.getHash());
                bean.setDuration(song.getDuration());
                bean.setSinger(song.getSinger_name());
                bean.setSongname(song.getSong_name());
                // Every local entry gets progress 1. The database row id goes into db_id so a
                // long-press delete can find the row again.
                bean.setProgress(1);
                bean.setDb_id(song.getId());
                bean.setPath(song.getFile_name());
                bean.setLrc(song.getLrc());
                list.add(bean);
            }
        }
        mAdapter.reset(list);
    }

    @OnClick({R.id.et_search, R.id.tv_cancel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:// 搜索
                startActivity(new Intent(this, SearchActivity.class).putExtra("type", SearchActivity.SEARCH_MUSIC));
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if(event.action==Event.ACTION.REFRESH_MUSIC_LIST) {
            getAll();
        } else if(event.action==Event.ACTION.PLAY_MUSIC) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
