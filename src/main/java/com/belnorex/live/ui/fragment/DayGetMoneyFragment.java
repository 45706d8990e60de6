/*
 * Shows the overall contribution ranking for one room. newInstance stores the room id in the
 * arguments, and view setup reads it and starts an HTTP request with type "all". The JSON response
 * is parsed into a model whose entries fill the list. An empty or failed result hides the list and
 * shows the empty-state container instead, and tapping a row opens the matching user's profile
 * using the parsed model.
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

public class DayGetMoneyFragment extends BaseFragment {
    @BindView(R.id.getmoney_item)
    RecyclerView getmoneyItem;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.no_u_num)
    LinearLayout noUNum;
    private MygetMoneyAdapter adapter;


    MyGetMoneyItemModel model;
    private DayGetMoneyFragment dayGetMoneyFragment;
    String roomid ;


    /**
     * The room id travels in the argument bundle so initEvent can read it under the "roomid" key.
     */
    public static DayGetMoneyFragment newInstance(String roomid) {
        Bundle bundle = new Bundle();
        bundle.putString("roomid",roomid);
        DayGetMoneyFragment fragment = new DayGetMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_day_getmoney;
    }

    @Override
    protected void initEvent(View root) {

        Bundle args = getArguments();
        if(args != null){
            roomid = args.getString("roomid");
            Log.e("roomid=========",roomid);
            // The request starts only when arguments exist; without them roomid stays null and the
            // list is set up with nothing to show.
            initData(roomid);

        }
        adapter = new MygetMoneyAdapter();

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                //查看用户信息
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The user id comes from the parsed model by position, not from the adapter, so it
                // matches the tapped row only while the adapter holds exactly the model's entries
                // in the same order.
                bundle.putString("userId", model.getData().get(position).getUserid() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        getmoneyItem.setLayoutManager(new LinearLayoutManager(getContext()));
        getmoneyItem.addItemDecoration(new DividerItemDecoration(getContext()));
        getmoneyItem.setAdapter(adapter);


    }

    private void initData(String roomid) {
        // HttpUtils.makeParams appends the parameters to the rank URL; this fragment always asks
        // for type "all", whereas ContributionFragment sends the type from its arguments.
        OkHttpUtil.downJSON(Contants.Api.GET_RANK
                + HttpUtils.makeParams(
                HttpUtils.make("type","all"),
                HttpUtils.make("roomid",roomid)), new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                Log.i("获取U票贡献榜的json：", json);
                Log.i("获取U票贡献榜的url：", url);
                model = new Gson().fromJson(json, MyGetMoneyItemModel.class);
                // A null list and an empty list are both treated as no contributors.
                if (model.getData() ==null||model.getData().size() == 0) {
                    noUNum.setVisibility(View.VISIBLE);
                    getmoneyItem.setVisibility(View.GONE);

                }else {
                    noUNum.setVisibility(View.GONE);
                    getmoneyItem.setVisibility(View.VISIBLE);
                    adapter.addAll(model.getData());

                }


            }

            @Override
            public void onFailure(String url, String error) {
                Log.e("获取U票贡献榜失败：", url + " " + error);
                // A failure shows the same empty state as a result with no entries.
                noUNum.setVisibility(View.VISIBLE);
                getmoneyItem.setVisibility(View.GONE);
            }
        });
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the annotated view fields from the root returned by the base class, so
        // the views are bound by the time this method returns.
        ButterKnife.bind(this, root);
        return root;
    }
}
