/*
 * Topic list screen that loads topics from the THEME endpoint into a TopicAdapter and reloads them
 * on pull-to-refresh. Tapping a topic opens LiveListActivity, passing the topic's theme as
 * "title". getData is the single loader used by both the first load and every refresh. Each of its
 * outcomes ends the refresh indicator.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ThemeModel;
import com.belnorex.live.model.TopicResultModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.TopicAdapter;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    private TopicAdapter mAdapter;

    /**
     * Page number sent as "pnum"; a pull-to-refresh sets it back to 1 before loading.
     */
    private int pagecurrent = 1;
    private int total_page;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setUpPtrFrameLayout(ptrLayout);
        mAdapter = new TopicAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                ThemeModel bean = mAdapter.getItem(position);
                // A null item means a tap opens nothing.
                if (bean != null) {
                Intent intent = new Intent(TopicActivity.this, LiveListActivity.class);
                intent.putExtra("title", bean.getTheme());
                    startActivity(intent);
                }
            }
        });
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this));
        rvList.setAdapter(mAdapter);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pagecurrent = 1;
                getData();
            }
        });

        getData();
    }

    private void getData() {
        // Requests page pagecurrent with 30 items per page. The first load, for example, sends
        // pnum=1 and pamount=30.
        OkHttpUtil.downJSON(Contants.Api.THEME + HttpUtils.makeParams(HttpUtils.make("pnum", pagecurrent), HttpUtils.make("pamount", 30)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // Placed first so the refresh spinner stops whatever follows, including a response
                // that fails to parse.
                ptrLayout.refreshComplete();

                TopicResultModel jsonBean;
                try {
                    jsonBean = new Gson().fromJson(json, TopicResultModel.class);
                } catch (JsonSyntaxException e) {
                    jsonBean = null;
                }
                if (jsonBean == null) {
                    // An unreadable response keeps the current list, as a failure does.
                    return;
                }
                // A true status replaces the whole list with this page's data. A false status
                // keeps the list and toasts the server's reason.
                if (jsonBean.getStatus()) {
                    mAdapter.reset(jsonBean.getData());
                }else{
                    ViewUtils.toast(jsonBean.getReason());
                }
            }

            @Override
            public void onFailure(String url, String error) {
                // A network failure leaves the list as it was and shows nothing to the user.
                ptrLayout.refreshComplete();
            }
        });
    }
}
