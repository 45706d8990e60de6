/*
 * Shows a filter screen with three option rows, a finish button and a pull-to-refresh list backed
 * by FilterCityAdapter. initEvent looks up each view by id, registers this activity as the click
 * listener for the rows and the button, and attaches the adapter. onClick only acts on the finish
 * button, which closes the screen; taps on the three rows fall to default. onRefresh waits one
 * second off the main thread, then tells the list the refresh is complete.
 */
package com.belnorex.live.act;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belnorex.live.R;
import com.belnorex.live.act.adapter.FilterCityAdapter;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.widget.view.HotListView;

/**
 * The hot list filter screen.
 */
public class HotFilterAct extends BaseFragmentActivity implements
        View.OnClickListener, HotListView.OnRefreshListener {

    private RelativeLayout rl_1, rl_2, rl_3;
    private HotListView mHotListView;

    private FilterCityAdapter mAdapter;
    private Boolean isSelected = false;
    private Button btn_finish;

    @Override
    protected int getViewId() {
        return R.layout.activity_hotfilter;
    }

    @Override
    protected void initEvent() {
        rl_1 = (RelativeLayout) findViewById(R.id.felmale_btn);
        rl_2 = (RelativeLayout) findViewById(R.id.male_btn);
        rl_3 = (RelativeLayout) findViewById(R.id.all_btn);
        btn_finish = (Button) findViewById(R.id.hot_filter_finish);
        mHotListView = (HotListView) findViewById(R.id.hot_filter_listview);

        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        mAdapter = new FilterCityAdapter(this);
        mHotListView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_filter_finish:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread.
        // The list is therefore touched only from the thread that owns it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
    // Simulates a background job.
                try {
                    // One-second delay; an interrupt is only logged, and the refresh still
                    // completes.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
    // Call onRefreshComplete when the list has been refreshed.
                mHotListView.onRefreshComplete();
            }
        }.execute((Void) null, (Void) null, (Void) null);
    }

}
