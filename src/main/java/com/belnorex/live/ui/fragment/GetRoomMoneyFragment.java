/*
 * Shows contribution rankings as two lists, a total ranking and a weekly room ranking, plus a
 * placeholder shown in their place when a result is empty. afterViewsInit sets up both adapters,
 * dividers and click handlers; updateDate fetches the total ranking, and initData fetches the
 * weekly ranking for a given room id. Each response is parsed with Gson into totalModel or model.
 * These fields are kept so the click handlers can find the tapped row's user id by position. A tap
 * opens that user's profile when signed in, and the login screen otherwise.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.GetTotalModel;
import com.belnorex.live.model.MyGetMoneyItemModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.RoomGetMoneyAdapter;
import com.belnorex.live.ui.adapter.RoomGetTotalMoneyAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

public class GetRoomMoneyFragment extends BaseFragment {

    @BindView(R.id.getmoney_room)
    RecyclerView getmoneyRoom;

    /**
     * This placeholder is shown in place of both lists when a ranking comes back empty, or when
     * the room ranking request fails.
     */
    @BindView(R.id.no_u_num)//没有票数显示域
            LinearLayout noUNum;
    @BindView(R.id.getTotalMoney)
    RecyclerView getTotalMoney;

    private RoomGetMoneyAdapter adapter;
    /**
     * This is the last parsed room ranking; the room list's click handler indexes its data by
     * adapter position, so that data must be the list the adapter was filled with.
     */
    private MyGetMoneyItemModel model;
    private RoomGetTotalMoneyAdapter totalAdapter;
    private String roomId;
    /**
     * This is the last parsed total ranking, read by position in the total list's click handler in
     * the same way.
     */
    GetTotalModel totalModel;

    public GetRoomMoneyFragment() {
    }

    public GetRoomMoneyFragment(String roomId) {
        this.roomId = roomId;
    }
    /**
     * This refreshes only the total ranking, and its callback writes to the bound views, so it
     * needs the views already bound.
     */
    public void updateDate(){
        getTotal();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_get_room;
    }


    @Override
    protected void afterViewsInit() {
        initGetMoney();
    }

    private void initGetMoney() {


        // Both adapters are created here, before the click listeners are attached and the adapters
        // are set on their lists below.
        adapter = new RoomGetMoneyAdapter();
        totalAdapter = new RoomGetTotalMoneyAdapter();
        getmoneyRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        getmoneyRoom.addItemDecoration(new DividerItemDecoration(getContext(), 12, R.drawable.light_room_horizontal_divider));
        getTotalMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        getTotalMoney.addItemDecoration(new DividerItemDecoration(getContext(), 12, R.drawable.light_room_horizontal_divider));

        totalAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (AppUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The profile screen gets the tapped user's id as the string extra "userId";
                    // appending "" turns the value into a string.
                    bundle.putString("userId", totalModel.getData().get(position).getUserid() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Signed-out users are sent to login rather than to the profile.
                    AppUtils.jumpLogin();
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (AppUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // This looks up the same user id as the total list does, but in model, which
                    // backs the room list.
                    bundle.putString("userId", model.getData().get(position).getUserid() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    AppUtils.jumpLogin();
                }
            }
        });
        getmoneyRoom.setAdapter(adapter);
        getTotalMoney.setAdapter(totalAdapter);
    }

    private void getTotal() {
        // The total ranking request sends no query parameters.
        OkHttpUtil.downJSON(Contants.Api.GET_TOTAL_RANK, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                // The parsed result is kept in the field so the total list's click handler can
                // look up rows later.
                totalModel = new Gson().fromJson(json, GetTotalModel.class);
                // An empty total ranking hides both lists and shows the placeholder.
                if (totalModel.getData().size() == 0) {
                    noUNum.setVisibility(View.VISIBLE);
                    getmoneyRoom.setVisibility(View.GONE);
                    getTotalMoney.setVisibility(View.GONE);
                } else {
                    // Only the total list is shown; clear followed by addAll replaces the earlier
                    // rows instead of adding to them.
                    getTotalMoney.setVisibility(View.VISIBLE);
                    noUNum.setVisibility(View.GONE);
                    getmoneyRoom.setVisibility(View.GONE);
                    totalAdapter.clear();
                    totalAdapter.addAll(totalModel.getData());
                }
            }

            // On failure the lists and the placeholder keep their current visibility.
            @Override
            public void onFailure(String url, String error) {

            }

        });
    }

    private void initData(String roomId) {
        // The URL adds two parameters: type=week and roomid set to the given room id.
        OkHttpUtil.downJSON(Contants.Api.GET_RANK
                        + HttpUtils.makeParams(HttpUtils.make("type", "week"), HttpUtils.make("roomid", roomId)),
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        Log.i("获取U票贡献榜的json：", json);
                        Log.i("获取U票贡献榜的url：", url);
                        model = new Gson().fromJson(json, MyGetMoneyItemModel.class);
                        if (model.getData().size() == 0) {
                            noUNum.setVisibility(View.VISIBLE);
                            getmoneyRoom.setVisibility(View.GONE);
                            getTotalMoney.setVisibility(View.GONE);
                        } else {
                            // A non-empty room ranking shows the room list and hides the
                            // placeholder, but it does not change the total list's visibility.
                            noUNum.setVisibility(View.GONE);
                            getmoneyRoom.setVisibility(View.VISIBLE);
                            adapter.clear();
                            adapter.addAll(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        // A failed room-ranking request shows the placeholder and hides both
                        // lists.
                        noUNum.setVisibility(View.VISIBLE);
                        getmoneyRoom.setVisibility(View.GONE);
                        getTotalMoney.setVisibility(View.GONE);
                    }

                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The three @BindView fields are filled from the root view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
