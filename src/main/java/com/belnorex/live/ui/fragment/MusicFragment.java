/*
 * Searches a music service for songs and downloads chosen ones, driven by events on the default
 * EventBus. afterViewsInit sets up the list, reads the stored songs from DbHelper and registers
 * for events, and onDestroy unregisters. A SEARCH event runs search, which marks results already
 * stored and resets the adapter. A DOWNLOAD_MUSIC event runs getInfo, which asks for a play URL
 * and lyric, then downloads the file while updating its row and finally stores a Song. A
 * PLAY_MUSIC event finishes the host activity.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.MusicListResultModel;
import com.belnorex.live.model.MusicPlayResultModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.model.Song;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.adapter.MusicAdapter;
import com.belnorex.live.utils.EncodeUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.FileCallBack;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the current search results; download callbacks find their row in it by hash.
     */
    private MusicAdapter mAdapter;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * Assigned only in afterViewsInit, so it holds the songs stored at that moment; search
     * compares result hashes against it.
     */
    private List<Song> songs;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_music;
    }

    @Override
    protected void afterViewsInit() {
        mAdapter = new MusicAdapter();
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvList.setAdapter(mAdapter);
        songs = DbHelper.getInstance().getAll();
        // Registered after the adapter and stored songs exist, so every handled event finds both
        // ready; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.SEARCH) {
            String keyword = (String) event.data;
            search(keyword);
        } else if (event.action == Event.ACTION.DOWNLOAD_MUSIC) {
            MusicListResultModel.MusicListBean bean = (MusicListResultModel.MusicListBean) event.data;
            if (bean != null) {
                // A DOWNLOAD_MUSIC event with null data is ignored.
                getInfo(bean);
            }
        } else if (event.action == Event.ACTION.PLAY_MUSIC) {
            getActivity().finish();
        }
    }

    /**
     * Two chained requests: the first returns the play URL and lyric text for the song's name,
     * duration and hash, and the second downloads the file from that URL.
     */
    private void getInfo(final MusicListResultModel.MusicListBean data) {
        Log.e("hash", data.getHash128());
        OkHttpUtils.get()
                .url(Contants.MusicApi.PLAY_INFO)
                .addParams("songname", EncodeUtils.urlEncode(data.getSongname()))
                .addParams("duration", data.getDuration() + "")
                .addParams("hash", data.getHash128())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("json", response);
                        SingleResult<MusicPlayResultModel> jsonBean = new Gson().fromJson(response, new TypeToken<SingleResult<MusicPlayResultModel>>() {
                        }.getType());
                        // Only code 0 starts the download; any other code ends the work here.
                        if (jsonBean.getCode() == 0) {
                            final String url = jsonBean.getData().getUrl();
                            // The file is named by hash and extension, so hash ab12 with extname
                            // mp3 is saved as ab12.mp3 under Common.MUSIC_PATH.
                            final String localPath = data.getHash128() + "." + data.getExtname();
                            // The lyric is decoded once here and reused both for the adapter row
                            // and for the stored Song.
                            final String lrc = EncodeUtils.decodeToString(jsonBean.getData().getSongtext());
                            Log.e("url", url);
                            OkHttpUtils.get()
                                    .url(url)
                                    .build()
                                    .execute(new FileCallBack(Common.MUSIC_PATH, localPath) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            // Completion stores lyric and path in the adapter when
                                            // the song is still listed, persists the Song, then
                                            // posts event 22.
                                            int pos = mAdapter.findPosition(data.getHash128());
                                            // The row is looked up again by hash at completion,
                                            // since a search can reset the adapter during the
                                            // download; a negative position skips the row update.
                                            if (pos >= 0) {
                                                // A progress of 1 is the same mark search gives to
                                                // songs already stored.
                                                mAdapter.setProgress(pos, 1);
                                                mAdapter.setLrcAndPath(pos, lrc, localPath);
                                            }
                                            Song song = new Song(null, data.getHash128(),
                                                    lrc, url, data.getSongname(), data.getSinger(), localPath, Integer.valueOf(data.getDuration()));
                                            DbHelper
                                                    .getInstance()
                                                    .add(song);
                                            EventBus.getDefault().post(new Event(Event.ACTION.REFRESH_MUSIC_LIST));
                                        }

                                        @Override
                                        public void inProgress(float progress, long total, int id) {
                                            Log.e("progress", progress + "");
                                            // Each report is written both to the adapter's data
                                            // and straight into the visible row's view, so the bar
                                            // moves without rebinding the row.
                                            int pos = mAdapter.findPosition(data.getHash128());
                                            if (pos >= 0) {
                                                MusicAdapter.ViewHolder viewHolder = (MusicAdapter.ViewHolder) rvList.findViewHolderForLayoutPosition(pos);
                                                // Rows that are not laid out are skipped. The
                                                // completion step runs in onResponse.
                                                if (viewHolder != null) {
                                                    mAdapter.setProgress(pos, progress);
                                                    viewHolder.tvPlay.setProgressRation(progress);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Requests the first page of up to 20 results for the URL-encoded keyword.
     */
    private void search(String keyword) {
        // The loading view stays up until a response or error replaces it; an error shows the
        // empty state with the message "No related songs found".
        progressLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("k", EncodeUtils.urlEncode(keyword));
        params.put("pagesize", "20");
        OkHttpUtils.get()
                .url(Contants.MusicApi.SEARCH)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLayout.showEmpty(R.drawable.ic_empty, "没有找到相关歌曲");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SingleResult<MusicListResultModel> jsonBean = new Gson().fromJson(response, new TypeToken<SingleResult<MusicListResultModel>>() {
                        }.getType());
                        if (jsonBean.getCode() == 0) {
                            // mark songs that are already downloaded
                            if (songs != null && songs.size() > 0 && jsonBean.getData() != null && jsonBean.getData().getMusic_list() != null && jsonBean.getData().getMusic_list().size() > 0) {
                                for (MusicListResultModel.MusicListBean bean : jsonBean.getData().getMusic_list()) {
                                    for (Song s : songs) {
                                        if (s.getHash().equals(bean.getHash128())) {
                                            bean.setProgress(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            // A missing data object, a missing list and an empty list all show the
                            // empty state.
                            if (jsonBean.getData() != null && jsonBean.getData().getMusic_list() != null && jsonBean.getData().getMusic_list().size() > 0) {
                                progressLayout.showContent();
                            } else {
                                progressLayout.showEmpty(R.drawable.ic_empty, "没有找到相关歌曲");
                            }
                            // The adapter is reset in both cases, with null when the data object
                            // is missing, so rows of an earlier search do not stay behind.
                            mAdapter.reset(jsonBean.getData() != null ? jsonBean.getData().getMusic_list() : null);
                        } else {
                            // A non-zero code shows the server's message as a toast and leaves the
                            // adapter's rows as they were.
                            ViewUtils.toast(jsonBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterViewsInit.
        EventBus.getDefault().unregister(this);
    }
}
