/*
 * Shows a list of UDouModel entries for one room, for either this month or last month depending on
 * the "position" argument, with loading, empty, failure or content states in a ProgressLayout.
 * afterViewsInit reads the arguments, builds the adapter and list, sets mIsPrepare, and requests
 * at once only for position 0. lazyLoad requests only after mIsPrepare is set, and tapping an item
 * opens UserInfoActivity for that entry's user id.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.UDouModel;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.UdouAdapter;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UdouFragment extends BaseLazyLoadFragment {

    UdouAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    private int pos;
    private String roomid;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_love;
    }

    @Override
    protected void afterViewsInit() {
        progressLayout.showLoading();

        // The arguments must carry position and roomid; roomid goes to the adapter and is also
        // sent as the request's room filter.
        pos = getArguments().getInt("position");
        roomid = getArguments().getString("roomid");
        mAdapter = new UdouAdapter(roomid);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                UDouModel bean = mAdapter.getItem(position);
                // A null item skips navigation; the numeric user id is passed on as a string
                // extra.
                if (bean != null)
                    startActivity(
                            new Intent(getActivity(), UserInfoActivity.class)
                                    .putExtra("userId", bean.getUserid() + ""));
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext()));
        rvList.setAdapter(mAdapter);

        // Set only after the list is built so lazyLoad never requests into views that are not
        // ready.
        mIsPrepare = true;

        //position = 0 本月，1，上月
        if (pos == 0)
            onVisible();
    }

    private void request() {
        String url = Contants.Api.UDOU_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomid);
        // Any pos other than 0 asks for last_month, so 1 sends type=last_month.
        if (pos == 0)
            params.put("type", "month");
        else
            params.put("type", "last_month");

        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Errors show a failure message in progressLayout. A nonzero code below
                    // keeps progressLayout in its loading state.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLayout.showEmpty(R.drawable.ic_empty, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ListResult<UDouModel> jsonBean = new Gson().fromJson(response, new TypeToken<ListResult<UDouModel>>() {
                        }.getType());
                        if (jsonBean.getCode() == 0) {
                            // A null or empty list shows the empty state instead of an empty
                            // adapter.
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                                progressLayout.showContent();
                                mAdapter.reset(jsonBean.getData());
                            } else
                                progressLayout.showEmpty(R.drawable.ic_empty, "没有相关数据");
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Returns early until afterViewsInit has run; request itself does no visibility check.
        if (!mIsPrepare)
            return;
        request();
    }
}
