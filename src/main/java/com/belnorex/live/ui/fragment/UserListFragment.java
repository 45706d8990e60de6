/*
 * Shows anchor search results. A SEARCH event carries the keyword, and the fragment asks the
 * server for matching anchors. The progress layout switches from loading to content or to an empty
 * message. afterViewsInit wires the adapter into the list and then registers for EventBus events,
 * and onDestroy unregisters. Tapping a row opens the live player when the anchor's isopen value
 * converts to 1, and the anchor's info page otherwise.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.UserListResultModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.UserAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播搜索结果列表界面
 */

public class UserListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    private UserAdapter mAdapter;
    private UserListResultModel jsonBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void afterViewsInit() {
        mAdapter = new UserAdapter(getContext());
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                UserListResultModel.DataBean bean = mAdapter.getItem(position);
                // A null item makes the tap do nothing.
                if (bean == null) return;
                // isopen arrives as a string and is converted first. Only a converted value of
                // exactly 1 opens the player with room_pic and room_id. Any other value sends the
                // anchor_id to the user info page.
                if (DataUtils.str2Integer(bean.getIsopen()) == 1) {
                    startActivity(new Intent(getActivity(), LivePlayerActivity.class)
                            .putExtra("room_pic", bean.getRoom_pic())
                            .putExtra("room_id", bean.getRoom_id()));
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class)
                            .putExtra("userId", bean.getAnchor_id()));
                }
            }
        });

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvList.setAdapter(mAdapter);

        // Registration comes last, so an event delivered afterwards finds the adapter and list
        // already set up. onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // Other actions are ignored. The data is cast to String, so a SEARCH event must carry a
        // string keyword.
        if (event.action == Event.ACTION.SEARCH) {
            String keyword = (String) event.data;
            // Loading is shown before the request. Every outcome below replaces it with either
            // content or an empty message.
            progressLayout.showLoading();
            // 关键字不是数字时按主播名搜索，否则按主播ID搜索
            String params = HttpUtils.makeParams(
                    HttpUtils.make("userid", AppUtils.getUserId()),
                    HttpUtils.make("type", DataUtils.str2Integer(keyword) == 0 ? "anchor_name" : "anchor_id"),
                    HttpUtils.make("keyword", keyword),
                    HttpUtils.make("num", 100)
            );
            // The request URL is the search endpoint with the encoded userid, type, keyword and
            // num=100 parameters appended.
            OkHttpUtil.downJSON(Contants.Api.LIVE_LIST_SEARCH + params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    // The whole body is parsed into the jsonBean field before its status is
                    // checked.
                    jsonBean = new Gson().fromJson(json, UserListResultModel.class);
                    // When status is false, the empty view replaces the loading view shown above.
                    if (!jsonBean.getStatus()) {
                        progressLayout.showEmpty(R.drawable.ic_empty, "没有相关数据");
                    } else {
                        // A true status with null data is treated like no results. A non-null
                        // list, even an empty one, shows the content view.
                        if (jsonBean.getData() == null) {
                            progressLayout.showEmpty(R.drawable.ic_empty, "没有相关数据");
                        } else {
                            progressLayout.showContent();
                            // The content view is made visible first, then the adapter is handed
                            // the returned data list.
                            mAdapter.reset(jsonBean.getData());
                        }
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    // A failed request ends in the same empty view as no results, only with a
                    // different message.
                    progressLayout.showEmpty(R.drawable.ic_empty, "加载失败");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
