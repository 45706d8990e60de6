/*
 * Shows a channel list in a HotListView with three default ColumnListModel rows, and handles
 * pull-to-refresh. getViewId names the layout to inflate. initEvent fills the list, attaches the
 * adapter and registers this fragment as the refresh listener, so mListView must already be bound
 * when it runs. A refresh only waits about a second and then ends the indicator; the data is never
 * reloaded.
 */
package com.belnorex.live.fragment;

import android.os.AsyncTask;
import android.view.View;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragment;
import com.belnorex.live.fragment.adapter.ChannelAdapter;
import com.belnorex.live.model.ColumnListModel;
import com.belnorex.live.widget.view.HotListView;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment implements HotListView.OnRefreshListener {
    @BindView(R.id.channel_listview)
    HotListView mListView;
    private ChannelAdapter mAdapter;
    private List<ColumnListModel> mColumnListModel=new ArrayList<>();
    @Override
    protected int getViewId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initEvent(View view) {
        // These placeholder rows are all the adapter gets, so the list always shows three items.
        mColumnListModel.add(new ColumnListModel());
        mColumnListModel.add(new ColumnListModel());
        mColumnListModel.add(new ColumnListModel());
        mAdapter = new ChannelAdapter(mColumnListModel, getActivity());

        mListView.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mListView.setonRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The sleep runs in doInBackground, off the UI thread. onPostExecute runs back on the main
        // thread, which is where mListView may be touched.
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(1000);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                // This only ends the refresh indicator; mColumnListModel and the adapter stay as
                // they were.
                mListView.onRefreshComplete();
            }
        }.execute(null, null, null);
    }
}
