/*
 * Lists a user's fans twenty per page in a RecyclerView. afterViewsInit works out whose fans to
 * show, requests page 1 through initData and appends each reply's rows to a FansAdapter. The
 * scroll listener then asks for the next page until currpage reaches the page count from the last
 * reply. Tapping a row opens that fan's live room if they are broadcasting, otherwise their
 * profile.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.FansModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.FansAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.RecyclerOnScrollListener;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

public class UserFansActivity extends BaseActivity {
    @BindView(R.id.focus_recyclerView)
    RecyclerView focusRecyclerView;
    private List<FansModel.DataBean.ArrBean> list;
    /**
     * One-based page number sent with each request; it is only ever incremented.
     */
    int currpage = 1;
    FansAdapter adapter;
    private String userId;
    /**
     * Holds the server's page count, not an item count. It stays 0 until the first reply, so
     * load-more does nothing before then.
     */
    int totalcount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_focus;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("粉丝");

        focusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        focusRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // A missing or empty userId extra means the current user's own fans are shown.
        userId = getIntent().getStringExtra("userId");
        if (userId == null || userId.equals("")) {
            userId = AppUtils.getUserId();
        }

        adapter = new FansAdapter(this, userId);
        // The request is made before the adapter is attached to the RecyclerView; rows still land
        // in it when the reply calls adapter.addAll.
        initData(userId, AppUtils.getUserId());

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                FansModel.DataBean.ArrBean item = adapter.getItem(position);
                if (item != null) {
                    // An isopen of 1 opens LivePlayerActivity with the row's room id; any other
                    // value opens UserInfoActivity with the row's user id.
                    if (item.getIsopen() == 1) {
                        startActivity(new Intent(UserFansActivity.this, LivePlayerActivity.class).putExtra("room_id", item.getRoomid()));
                    } else {
                        startActivity(new Intent(UserFansActivity.this, UserInfoActivity.class).putExtra("userId", item.getUserid()));
                    }
                }
            }
        });

        focusRecyclerView.setAdapter(adapter);
        focusRecyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With a page count of 3, reaching the end loads page 2, then page 3, and then
                // stops because 3 < 3 is false.
                if (currpage < totalcount) {
                    currpage++;
                    initData(userId, AppUtils.getUserId());
                }
            }
        });
    }

    private void initData(String userid, String friendid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // userid is the profile being listed, and friendid is always the logged-in user.
        params.put("friendid", friendid);
        params.put("currpage", currpage + "");
        params.put("pagesize", 20 + "");

        OkHttpUtil.postSubmitForm(Contants.Api.GET_FANSLIST, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("粉丝的URL", url);
                Log.i("粉丝的JSON", json);
                FansModel model = new Gson().fromJson(json, FansModel.class);
                // The page count is refreshed from every reply; a null or empty arr adds nothing
                // to the list.
                totalcount = model.getData().getPageinfo().getPagecount();
                list = model.getData().getArr();
                if (null != list && list.size() > 0) {
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }
}
