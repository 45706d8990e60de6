/*
 * Shows one room's U-ticket contribution ranking as a list, and opens a user's profile when a row
 * is tapped. It resolves the room id from the intent or AppUtils, then starts a download of the
 * "all" ranking. It sets up the list view, its divider and the adapter. The download callback
 * parses the JSON into the shared model and fills the adapter. It switches between the list and
 * the empty view. Row clicks read the user id for the same index from that model.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.MyGetMoneyItemModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.MygetMoneyAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

/**
 * Description：U票贡献榜
 **/

public class MyGetMoneyActivity2 extends BaseActivity {

    @BindView(R.id.getmoney_item)
    RecyclerView getmoneyItem;
    @BindView(R.id.no_u_num)
    LinearLayout noUNum;

    private MygetMoneyAdapter adapter;
    /**
     * Written by the download callback and read by the click listener; rows exist only after a
     * non-empty response, so clicks happen after the model is set.
     */
    private MyGetMoneyItemModel model;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_get_money;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("U票贡献榜");
        adapter = new MygetMoneyAdapter();

        String roomid = this.getIntent().getStringExtra("roomid");
        // A null or empty extra falls back to AppUtils.getRoomId(), as in MyGetMoneyActivity.
        if (roomid == null || "".equals(roomid)) {
            roomid = AppUtils.getRoomId();
        }
        // The request starts before the listener and RecyclerView setup below; this relies on the
        // callback arriving after the rest of this method has run.
        initData(roomid);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                Bundle bundle = new Bundle();

                // The adapter's position is used as an index into the model's list; this works
                // because the rows were filled by a single addAll of that same list. Appending ""
                // turns the user id into a String.
                bundle.putString("userId", model.getData().get(position).getUserid() + "");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

//        方向
        getmoneyItem.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        getmoneyItem.addItemDecoration(new DividerItemDecoration(this));
        //设置适配器
        getmoneyItem.setAdapter(adapter);
    }

    private void initData(String roomid) {
        // The URL is GET_RANK followed by the parameters type=all and roomid, joined by
        // HttpUtils.makeParams.
        OkHttpUtil.downJSON(Contants.Api.GET_RANK + HttpUtils.makeParams(HttpUtils.make("type", "all"), HttpUtils.make("roomid", roomid)), new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                Log.i("获取U票贡献榜的json：", json);
                Log.i("获取U票贡献榜的url：", url);
                model = new Gson().fromJson(json, MyGetMoneyItemModel.class);
                // A null list and an empty list are handled alike: the empty view shows and the
                // RecyclerView is hidden.
                if (model.getData() == null || model.getData().size() == 0) {
                    noUNum.setVisibility(View.VISIBLE);
                    getmoneyItem.setVisibility(View.GONE);

                } else {
                    noUNum.setVisibility(View.GONE);
                    getmoneyItem.setVisibility(View.VISIBLE);
                    // addAll appends rows, so a second response would add to the rows already
                    // shown rather than replace them.
                    adapter.addAll(model.getData());

                }
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure the empty view is shown as if no data exists, and a short toast
                // reports the error.
                noUNum.setVisibility(View.VISIBLE);
                getmoneyItem.setVisibility(View.GONE);
                Toast.makeText(MyGetMoneyActivity2.this, "获取U票贡献榜失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
