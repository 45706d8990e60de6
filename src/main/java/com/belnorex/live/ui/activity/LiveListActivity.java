/*
 * Shows a vertical, pull-to-refresh list of live rooms for one theme or one channel, as chosen by
 * the launching intent, and opens the player for a tapped room. afterViewsInit reads the intent
 * extras, wires up the adapter, click listener and refresh handler, then makes the first request.
 * getData is the single fetch path, used both at start and on every pull. The extras type, title
 * and code are read once and kept in fields that every later getData call uses.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.LiveListResultModel;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.FollowedAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 话题活动页
 */
public class LiveListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    private FollowedAdapter mAdapter;

    /**
     * Either THEME or CHANNEL; it selects both the heading format and which endpoint getData
     * calls.
     */
    private int type;

    public static final int THEME = 1;//主题
    public static final int CHANNEL = 2;//频道

    private String code;
    private String title;
    public static final String EXTRA_TITLE = "title";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // A missing type extra falls back to THEME, so the title extra then drives both the
        // heading and the query.
        type = getIntent().getIntExtra("type", THEME);
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        if (type == THEME) {
            // For a theme titled Music the heading reads #Music#; channels show the title
            // unchanged.
            setTitle("#" + title + "#");
        } else {
            setTitle(title);
        }
        setUpPtrFrameLayout(ptrLayout);
        mAdapter = new FollowedAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                LiveModel bean = mAdapter.getItem(position);
                if (bean != null) {
                    // Only the room picture and id are passed, with no list or position, so the
                    // player opens with a single page that cannot be swiped.
                    startActivity(new Intent(LiveListActivity.this, LivePlayerActivity.class)
                            .putExtra(LivePlayerActivity.EXTRA_ROOM_PIC, bean.getRoom_pic())
                            .putExtra(LivePlayerActivity.EXTRA_ROOM_ID, bean.getRoom_id()));
                }
            }
        });
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // 7 dp of spacing, converted to pixels for the current screen density, is passed as both
        // arguments of the decoration.
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(this, 7), DensityUtils.dip2px(this, 7)));
        rvList.setAdapter(mAdapter);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // Both branches send pnum 1 and pamount 100; the theme request filters by title and the
        // channel request by code. For any other type no request is made.
        if (type == THEME) {
            OkHttpUtil.downJSON(Contants.Api.LIVES_BY_THEME + HttpUtils.makeParams(
                    HttpUtils.make("pnum", 1)
                    , HttpUtils.make("ptheme", title)
                    , HttpUtils.make("pamount", 100)
            ), new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    // The refresh indicator is ended first, in both the success and the failure
                    // path, so a pull settles as soon as the request returns.
                    ptrLayout.refreshComplete();
                    LiveListResultModel jsonBean = new Gson().fromJson(json, LiveListResultModel.class);
                    // Only a true status replaces the rows through reset; otherwise the rows
                    // already shown stay.
                    if (jsonBean.getStatus()) {
                        mAdapter.reset(jsonBean.getData());
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    ptrLayout.refreshComplete();
                }
            });
        } else if (type == CHANNEL) {
            OkHttpUtil.downJSON(Contants.Api.LIVES_BY_CHANNEL + HttpUtils.makeParams(
                    HttpUtils.make("pnum", 1)
                    , HttpUtils.make("code", code)
                    , HttpUtils.make("pamount", 100)
            ), new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    ptrLayout.refreshComplete();
                    LiveListResultModel jsonBean = new Gson().fromJson(json, LiveListResultModel.class);
                    if (jsonBean.getStatus()) {
                        mAdapter.reset(jsonBean.getData());
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    ptrLayout.refreshComplete();
                }
            });
        }
    }
}
