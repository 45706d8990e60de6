/*
 * Shows the weekly contribution ranking for one room. newInstance stores the room id in the
 * arguments. initEvent reads it, requests the "week" ranking for that room, and sets up the
 * adapter and list. The response shows the list or the no_u_num placeholder, one hiding the other.
 * Tapping an entry opens the user info page for that entry's userid. onCreateView binds the three
 * views onto the root view returned by the base class.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragment;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.MyGetMoneyItemModel;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.MygetMoneyAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

/**
 * 周U票贡献榜单的界面
 */

public class WeekGetMoneyFragment extends BaseFragment {

    @BindView(R.id.getmoney_item)
    RecyclerView getmoneyItem;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.no_u_num)
    LinearLayout noUNum;
    private MygetMoneyAdapter adapter;
    String roomid;
    MyGetMoneyItemModel model;
    private WeekGetMoneyFragment dayGetMoneyFragment;

    /**
     * Keeping the room id in the argument Bundle lets the framework hand it back when it recreates
     * the fragment.
     */
    public static WeekGetMoneyFragment newInstance(String roomid) {
        Bundle args = new Bundle();
        args.putString("roomid",roomid);
        WeekGetMoneyFragment fragment = new WeekGetMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_day_getmoney;
    }

    @Override
    protected void initEvent(View rootView) {

        Bundle arguments = getArguments();
        // Without arguments no ranking request is made.
        if(arguments!=null){
            roomid = arguments.getString("roomid");
            Log.e("roomid=========",roomid);
            initData(roomid);
        }


        adapter = new MygetMoneyAdapter();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(getContext(),UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes into the data list of the last parsed model, the same list
                // given to the adapter. Concatenating "" turns the userid into a string extra.
                bundle.putString("userId",model.getData().get(position).getUserid()+"");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        getmoneyItem.setLayoutManager(new LinearLayoutManager(getContext()));
        getmoneyItem.addItemDecoration(new DividerItemDecoration(getContext()));
        getmoneyItem.setAdapter(adapter);

    }

    /**
     * Builds the ranking URL from the type "week" and the given room id.
     */
    private void initData(String roomid) {

        //获取周U票贡献榜的数据
        String url = Contants.Api.GET_RANK + HttpUtils.makeParams(
                HttpUtils.make("type","week"),
                HttpUtils.make("roomid",roomid)
        );
        OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("获取U票贡献榜的json：",json);
                Log.i("获取U票贡献榜的url：",url);
                model = new Gson().fromJson(json,MyGetMoneyItemModel.class);
                // Null or empty data counts as no ranking: the placeholder is shown and the list
                // hidden. Otherwise the list is shown and the entries are appended to the adapter.
                if(model.getData()!=null&& model.getData().size()!=0){
                    noUNum.setVisibility(View.GONE);
                    getmoneyItem.setVisibility(View.VISIBLE);
                    adapter.addAll(model.getData());
                }else{
                    noUNum.setVisibility(View.VISIBLE);
                    getmoneyItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                // A failed request looks the same as an empty ranking.
                noUNum.setVisibility(View.VISIBLE);
                getmoneyItem.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields are filled here, on the root view the base class returned, before it
        // goes back to the framework.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
