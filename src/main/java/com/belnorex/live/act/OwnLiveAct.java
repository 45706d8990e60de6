/*
 * Shows a screen whose RecyclerView rows use the item_live_time layout and are filled through
 * MyAdapter with the strings "0" to "99". afterViewsInit works on the @BindView fields, so they
 * must already be bound when it runs; it registers the noTime click listener, gives zhiboTime a
 * LinearLayoutManager, loads the data into the adapter and only then attaches it.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.widget.view.HotListView;

public class OwnLiveAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.myzhibo_tiaomu)
    HotListView mListView;
    @BindView(R.id.zhibo_time)
    RecyclerView zhiboTime;
    @BindView(R.id.no_time)
    LinearLayout noTime;

    /**
     * Created with the activity, so initData can fill it before it is attached in afterViewsInit.
     */
    private MyAdapter adapter = new MyAdapter();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_live;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setListener();

        // A RecyclerView lays out nothing without a layout manager; a LinearLayoutManager built
        // from a context stacks rows vertically.
        zhiboTime.setLayoutManager(new LinearLayoutManager(this));

        initData();
        zhiboTime.setAdapter(adapter);

    }

    private void setListener() {
        noTime.setOnClickListener(this);

    }

    private void initData() {

        for (int i = 0; i < 100; i++) {

            adapter.add("" + i);
        }

    }

    class MyAdapter extends RecyclerViewAdapter<String, MyAdapter.ViewHolde> {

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

        }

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
                // Binds the four TextViews against itemView, so they are set as soon as
                // getViewHolder returns the holder.
                ButterKnife.bind(this, itemView);

            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.no_time:
                break;
        }

    }

}
