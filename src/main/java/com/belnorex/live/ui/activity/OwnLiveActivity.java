/*
 * Lists the user's live-broadcast time records for the 60 days up to today. afterViewsInit sets up
 * the RecyclerView and starts the request. initData builds the date range and queries it together
 * with the user id. The reply either fills the adapter or shows the noTime panel in place of the
 * list.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ZhiBoTimeModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.OwnLiveAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;
import com.belnorex.live.widget.view.HotListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OwnLiveActivity extends BaseActivity {
    private OwnLiveAdapter adapter = null;
    @BindView(R.id.myzhibo_tiaomu)
    HotListView mListView;
    @BindView(R.id.zhibo_time)
    RecyclerView zhiboTime;
    @BindView(R.id.no_time)
    LinearLayout noTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_live;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        adapter = new OwnLiveAdapter();
        zhiboTime.setLayoutManager(new LinearLayoutManager(this));
        zhiboTime.addItemDecoration(new DividerItemDecoration(this));
        // The request starts before setAdapter, but the adapter object already exists, so items
        // the reply adds are kept either way.
        initData();
        zhiboTime.setAdapter(adapter);
    }

    private void initData() {
        // The dates are day-only strings in the device's default time zone, so the range covers
        // whole days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Sixty days is 1000*60*60*24*60 = 5,184,000,000 ms, which is larger than an int can hold,
        // so the 1000L literal keeps the product in long arithmetic.
        long newTime = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 60;
        String begindate = dateFormat.format(new Date(newTime));//取当前系统时间前60天的时间
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        String userid = AppUtils.getUserId();
        // begindate, enddate and userid are appended to the endpoint as a query string, and the
        // request is a plain JSON download.
        OkHttpUtil.downJSON(Contants.Api.GET_ZHIBO_TIME + HttpUtils.makeParams(HttpUtils.make("begindate", begindate)
                , HttpUtils.make("enddate", date)
                , HttpUtils.make("userid", userid)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("直播时长的json=====", json);
                Log.i("直播时长的url=====", url);
                ZhiBoTimeModel jsonBean = new Gson().fromJson(json, ZhiBoTimeModel.class); // json to bean
                // Null or empty data shows the noTime panel. Otherwise the records are appended to
                // the adapter and the list is made visible.
                if (jsonBean.getData()==null||jsonBean.getData().size()==0){
                    noTime.setVisibility(View.VISIBLE);
                    zhiboTime.setVisibility(View.GONE);
                }else {
                    noTime.setVisibility(View.GONE);
                    zhiboTime.setVisibility(View.VISIBLE);
                    adapter.addAll(jsonBean.getData());
                }
            }

            // On failure the noTime panel is shown instead of the list.
            @Override
            public void onFailure(String url, String error) {
                noTime.setVisibility(View.VISIBLE);
                zhiboTime.setVisibility(View.GONE);
            }
        });
    }
}
