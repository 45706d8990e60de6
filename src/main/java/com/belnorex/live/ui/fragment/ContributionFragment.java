/*
 * Shows one ranking list for a room inside a lazily loaded fragment. Setup reads the "type" and
 * "roomid" arguments, wires a list adapter and marks the fragment prepared, after which lazyLoad
 * fetches the rank from the server. The response fills the adapter and moves the progress layout
 * from loading to either content or an empty state. Tapping a row opens that user's profile.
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
import com.belnorex.live.model.MyGetMoneyItemModel;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.MygetMoneyAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ContributionFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;


    MygetMoneyAdapter mAdapter;
    private String type;
    private String roomid;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void afterViewsInit() {
        progressLayout.showLoading();
        type = getArguments().getString("type");
        roomid = getArguments().getString("roomid");
        mAdapter = new MygetMoneyAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MyGetMoneyItemModel.DataBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    // Concatenating with an empty string turns the id into its text form for the
                    // "userId" extra.
                    startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("userId", bean.getUserid() + ""));
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext()));
        rvList.setAdapter(mAdapter);
        // Only after the views and adapter exist may lazyLoad send a request; the "day" instance
        // calls onVisible right away instead of waiting.
        mIsPrepare = true;
        if (type.equals("day"))
            onVisible();
    }


    private void request() {
        Map<String, String> params = new HashMap<>();
        // Both arguments travel as query parameters of a GET to the rank endpoint.
        params.put("type", type);
        params.put("roomid", roomid);
        OkHttpUtils
                .get()
                .url(Contants.Api.GET_RANK)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure reported by the callback ends in the empty state, with the
                        // empty icon and a failure message.
                        progressLayout.showEmpty(R.drawable.ic_empty, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyGetMoneyItemModel jsonBean = new Gson().fromJson(response, MyGetMoneyItemModel.class);
                        if (jsonBean.getCode() == 0) {
                            // A null or zero-length list counts as no data and shows the empty
                            // state rather than an empty list; a response with a non-zero code
                            // changes nothing here.
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                                progressLayout.showContent();
                                mAdapter.reset(jsonBean.getData());
                            } else {
                                progressLayout.showEmpty(R.drawable.ic_empty, "没有相关数据");
                            }
                        }
                    }
                });
    }


    @Override
    protected void lazyLoad() {
        // Guards against requests before afterViewsInit has read the arguments and set up the
        // adapter.
        if (mIsPrepare) {
            request();
        }
    }
}
