/*
 * Shows a room's love ranking and opens a user's profile when a row is tapped. afterViewsInit
 * reads position and roomid, wires the adapter into the RecyclerView, marks the fragment prepared
 * and starts loading itself for position 0. lazyLoad then runs request whenever mIsPrepare is set.
 * A successful response both posts a LOVE_LIST_SUCCESS event tagged with the position and fills
 * the adapter.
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
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.LoveModel;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.LoveAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间爱心榜列表，position 0 为月榜，其余为总榜
 */
public class LoveFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    LoveAdapter mAdapter;

    private int pos;
    private String roomid;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_love;
    }

    @Override
    protected void afterViewsInit() {
        // The spinner shows until request's reply switches the layout to content or to an empty
        // state.
        progressLayout.showLoading();
        pos = getArguments().getInt("position");
        roomid = getArguments().getString("roomid");
        mAdapter = new LoveAdapter(pos);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<LoveModel>() {

            @Override
            public void onClick(View v, int position) {
                LoveModel bean = mAdapter.getItem(position);
                // A tap whose position has no item opens nothing.
                if (bean != null) {

                    startActivity(new Intent(getActivity(), UserInfoActivity.class)
                            .putExtra("userId", "" + bean.getUserid()));
                }

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext()));
        rvList.setAdapter(mAdapter);
        mIsPrepare = true;
        // Position 0 loads right away through onVisible. Other positions load only when onVisible
        // or lazyLoad is called later.
        if(pos == 0) onVisible();
    }

    /**
     * Every call fetches again, with roomid as the only parameter. The adapter's rows are replaced
     * by reset rather than appended.
     */
    private void request() {

        String url;
        if (pos == 0) {
            url = Contants.Api.LOVE_MONTH;
        } else {
            url = Contants.Api.LOVE_ALL;
        }
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomid);

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list area shows the empty icon with a load-failed
                        // message.
                        progressLayout.showEmpty(R.drawable.ic_empty, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        ListResult<LoveModel> jsonBean = gson.fromJson(response, new TypeToken<ListResult<LoveModel>>() {
                        }.getType());
                        // A nonzero code neither posts an event nor changes the layout, so the
                        // spinner stays.
                        if (jsonBean.getCode() == 0) {
                            // The event is posted before the empty check, so subscribers receive
                            // the result even for an empty list. event.type carries pos so they
                            // can tell the two rankings apart.
                            Event event = new Event(Event.ACTION.LOVE_LIST_SUCCESS, jsonBean);
                            event.type = pos;
                            EventBus.getDefault().post(event);
                            if(jsonBean.getData() != null && jsonBean.getData().size() > 0) {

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

        if (mIsPrepare) {
            request();
        }
    }

}
