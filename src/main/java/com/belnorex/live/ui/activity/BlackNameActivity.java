/*
 * Shows the users on the current account's blacklist in a list and opens a user's profile when a
 * row is tapped. afterViewsInit sets up the RecyclerView and adapter, then starts a two-step
 * asynchronous load. The RongIM client returns the blacklisted ids, initDate posts them as a JSON
 * array to the user-info endpoint, and the parsed DataBean rows are appended to the adapter. The
 * empty-state layout is made visible when the IM client returns no array or when the HTTP request
 * fails.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BlackNameModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BlackNameAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlackNameActivity extends BaseActivity {

    @BindView(R.id.recycler_blackName)
    RecyclerView recyclerBlackName;
    @BindView(R.id.null_blackName)
    RelativeLayout nullBlackName;

    /**
     * list holds the last parsed server rows; userInfoList holds the ids from the IM client and is
     * rebuilt on each successful blacklist call.
     */
    private List<BlackNameModel.DataBean> list;
    private BlackNameAdapter adapter;
    private List<String> userInfoList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black;
    }


    /**
     * 获取黑名单列表
     */
    private void initBlackName() {
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                // A null array shows the empty-state view and sends no HTTP request. An empty
                // array still goes on to initDate with an empty id list.
                if (strings != null) {
                    userInfoList = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) {
                        userInfoList.add(strings[i]);
                    }
                    initDate();
                } else {
                    nullBlackName.setVisibility(View.VISIBLE);
                }
            }

            // IM client errors are ignored, so the list stays empty and the empty-state view is
            // not shown.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void initDate() {
        // The ids travel as one form field holding a JSON array; for example, ids a and b are sent
        // as list=["a","b"].
        String userInfo = new Gson().toJson(userInfoList).toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("list", userInfo);
        OkHttpUtil.postSubmitForm(Contants.Api.GET_USERINFO_LIST, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {

                Log.i("获取黑名单列表的URL：", url);
                Log.i("获取黑名单列表返回的Json：", json);
                BlackNameModel model = new Gson().fromJson(json, BlackNameModel.class);
                // Gson returns null for an empty body, and in that case no rows are added.
                if (model != null) {
                    list = model.getData();
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                nullBlackName.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        recyclerBlackName.setLayoutManager(new LinearLayoutManager(this));
        recyclerBlackName.addItemDecoration(new DividerItemDecoration(this));

        // The adapter is assigned before the blacklist request starts, so the response callbacks
        // find it already set.
        adapter = new BlackNameAdapter();
        initBlackName();
        recyclerBlackName.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The tapped row's userid is passed to UserInfoActivity under the "userId" extra.
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Reads the adapter's rows, which drop unblocked users; the fetched list keeps them.
                bundle.putString("userId", adapter.getItem(position).getUserid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
