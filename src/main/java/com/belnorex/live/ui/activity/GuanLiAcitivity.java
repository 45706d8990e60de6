/*
 * Lists the administrators of a room whose id comes from the launching intent's "data" extra.
 * afterViewsInit sets up the RecyclerView with a GuanLiAdapter, requests the list from the server
 * when the room id is present, and registers for EventBus. Tapping a row opens UserInfoActivity
 * for that user. A remove action from the adapter drops the entry locally and posts a
 * REMOVE_GUANLI event carrying the user id for other subscribers. The EventBus registration made
 * at setup is released in onDestroy.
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
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GuanLiModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.GuanLiAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuanLiAcitivity extends BaseActivity implements GuanLiAdapter.Remove {
    @BindView(R.id.guanli_recycle)
    RecyclerView guanliRecycle;
    /**
     * This is the room id from the intent, and the list request is skipped when it is null or
     * empty.
     */
    String roomid;
    private GuanLiAdapter adapter;
    private GuanLiModel model;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guan_li_acitivity;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("管理员列表");
        guanliRecycle.setLayoutManager(new LinearLayoutManager(this));
        guanliRecycle.addItemDecoration(new DividerItemDecoration(this));
        adapter = new GuanLiAdapter(this);
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with a bundle.
        roomid = getIntent().getExtras().getString("data");
        if (!"".equals(roomid) && roomid != null) {
            getGuanLiList(roomid);
        }
        // The adapter is attached before the response arrives, and addAll later fills it in place.
        guanliRecycle.setAdapter(adapter);
        //跳转个人资料
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The row position indexes the adapter's current list, and the numeric user id is
                // turned into a string for the "userId" extra.
                String id = adapter.getList().get(position).getUserid() + "";
                bundle.putString("userId", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setOnRemoveLinster(this);
        // This is the last setup step, and the unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);
    }

    /**
     * The room id is sent as a query parameter built by HttpUtils, and the reply is parsed with
     * Gson into GuanLiModel. Only a code of 0 adds its data to the adapter, and other codes leave
     * the list as it was.
     */
    private void getGuanLiList(String roomid) {
        String timestamp = System.currentTimeMillis() + "";
        String token = "YOUR_SIGN_KEY";
        DuduOtherTools.MD5(roomid+timestamp+token);
        OkHttpUtil.downJSON(Contants.Api.GET_GUANLI_LIST + HttpUtils.makeParams(HttpUtils.make("roomid", roomid)),
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        Log.i("管理员列表",json);
                        Log.i("管理员列表",url);
                        model = new Gson().fromJson(json, GuanLiModel.class);
                        if (model.getCode() == 0) {
                            adapter.addAll(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {

                    }
                });
    }

    @Override
    public void remove_manage(GuanLiModel.DataBean data) {
        adapter.remove(data);
        adapter.notifyDataSetChanged();
        String id = data.getUserid()+"";
        EventBus.getDefault().post(new Event(Event.ACTION.REMOVE_GUANLI,id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(Event event) {
    }
}
