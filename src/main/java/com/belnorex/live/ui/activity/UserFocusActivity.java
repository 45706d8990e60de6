/*
 * Lists the people a user follows, twenty per page. Page 1 is requested on start, and each reply's
 * arr is appended to a FocusAdapter. The scroll listener fetches the next page while currpage is
 * below the page count from the latest reply. Tapping a row opens the live player or the person's
 * profile depending on isopen, and an options-menu icon opens SearchActivity.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.FocusModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.FocusAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.RecyclerOnScrollListener;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

public class UserFocusActivity extends BaseActivity {
    @BindView(R.id.focus_recyclerView)
    RecyclerView focusRecyclerView;
    private List<FocusModel.DataBean.ArrBean> list;
    int currpage = 1;
    FocusAdapter adapter;
    private String userId;
    /**
     * Page count from the latest reply. It is 0 until the first reply arrives, which keeps
     * onLoadMore from requesting anything earlier.
     */
    int totalcount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_focus;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("关注的人");

        focusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        focusRecyclerView.addItemDecoration(new DividerItemDecoration(this));

        userId = getIntent().getStringExtra("userId");
        // Without a non-empty userId extra, the list shows whom the current user follows.
        if (userId == null || userId.equals("")) {
            userId = AppUtils.getUserId();
        }
        adapter = new FocusAdapter(this,userId);
        initData(userId, AppUtils.getUserId());
        focusRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                FocusModel.DataBean.ArrBean item = adapter.getItem(position);
                if (item != null) {
                    // An isopen of 1 means the person is live, so their room id is passed to
                    // LivePlayerActivity; otherwise their user id goes to UserInfoActivity.
                    if (item.getIsopen() == 1) {
                        startActivity(new Intent(UserFocusActivity.this, LivePlayerActivity.class).putExtra("room_id", item.getRoomid()));
                    } else {
                        startActivity(new Intent(UserFocusActivity.this, UserInfoActivity.class).putExtra("userId", item.getUserid()));
                    }
                }
            }
        });
        focusRecyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // currpage is incremented before the request, so it already names the page being
                // fetched; with a page count of 2, scrolling loads only page 2.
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
        // friendid is always the logged-in user, while userid is the profile whose follows are
        // listed.
        params.put("friendid", friendid);
        params.put("currpage", currpage + "");
        params.put("pagesize", 20 + "");

        OkHttpUtil.postSubmitForm(Contants.Api.GET_FOLLOW_LIST, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                FocusModel model = new Gson().fromJson(json, FocusModel.class);
                list = model.getData().getArr();
                totalcount = model.getData().getPageinfo().getPagecount();
                // Rows are appended only when arr is non-null and non-empty, and the page count
                // was refreshed just above from every reply.
                if (null != list && list.size() > 0) {
                    adapter.addAll(list);
                }

            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        // Reuses the generic menu_icon menu and swaps its action_settings icon for a search icon.
        menu.findItem(R.id.action_settings).setIcon(R.drawable.focus_search);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
        // Returns true for every item, so any menu selection is treated as handled here.
        return true;
    }
}
