/*
 * Shows the signed-in user's followed live rooms in a pull-to-refresh list, and opens the player
 * for a tapped room. afterViewsInit wires the adapter, list and refresh handler, then sets
 * mIsPrepare so lazyLoad may act. lazyLoad shows the loading state, then either fetches or, when
 * signed out, shows an empty state. The pull gesture shares getData's request, whose callback ends
 * the refresh and then fills the adapter or shows empty or retry states through progressLayout.
 * Tapping any empty or retry state goes back through lazyLoad.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.LiveListResultModel;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.adapter.FollowedAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.ProgressLayout;
import com.belnorex.live.widget.itemdecorator.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 关注
 */

public class FollowedFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    private FollowedAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_followed;
    }

    @Override
    protected void afterViewsInit() {
        // The loading state shows right away, so the area is not blank before lazyLoad runs.
        progressLayout.showLoading();
        setUpPtrFrameLayout(ptrLayout);
        mAdapter = new FollowedAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                LiveModel bean = mAdapter.getItem(position);
                // A null item for the tapped position skips the launch, so no intent is built from
                // a missing room.
                if (bean != null) {
                    // The player gets the room picture and id as the extras "room_pic" and
                    // "room_id".
                    startActivity(
                            new Intent(getActivity(), LivePlayerActivity.class).putExtra("room_pic", bean.getRoom_pic())
                                    .putExtra("room_id", bean.getRoom_id()));
                }
            }
        });
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same 7 dp value, converted to pixels for the device, is passed as both spacing
        // arguments.
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 7), DensityUtils.dip2px(getActivity(), 7)));
        rvList.setAdapter(mAdapter);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull goes straight to getData and skips the login check that lazyLoad makes.
                getData();
            }
        });
        // mIsPrepare is set last, after every view and the adapter are wired, because lazyLoad
        // uses all of them once the flag is true.
        mIsPrepare = true;
    }

    @Override
    protected void lazyLoad() {
        // Until afterViewsInit sets mIsPrepare, this returns without touching any view.
        if (mIsPrepare) {
            progressLayout.showLoading();
            // Signed-out users get the empty state and no request is sent; tapping it runs
            // lazyLoad again, which fetches once a login exists.
            if (AppUtils.isLogin()) {
                getData();
            } else {
                progressLayout.showEmpty(R.drawable.ic_empty, "您还没有关注任何人", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
            }
        }
    }

    private void getData() {
        // The URL is the followed-lives endpoint plus one userid parameter taken from
        // AppUtils.getUserId().
        OkHttpUtil.downJSON(Contants.Api.LIVES_FOLLOWED + HttpUtils.makeParams(HttpUtils.make("userid", AppUtils.getUserId())),
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        // The refresh indicator is stopped before parsing, so it also ends when
                        // the JSON is malformed or the status is false.
                        ptrLayout.refreshComplete();
                        LiveListResultModel jsonBean;
                        try {
                            jsonBean = new Gson().fromJson(json, LiveListResultModel.class);
                        } catch (JsonParseException e) {
                            // Unparseable JSON returns with progressLayout left in whatever state
                            // it already had.
                            return;
                        }
                        if (jsonBean == null) {
                            return;
                        }
                        // A false status changes nothing beyond stopping the refresh.
                        if (jsonBean.getStatus()) {
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                                progressLayout.showContent();
                                // The whole returned list goes to the adapter through reset, after
                                // the content view is shown.
                                mAdapter.reset(jsonBean.getData());
                            } else {
                                // A successful status with null or empty data gives the same empty
                                // state and retry path as being signed out.
                                progressLayout.showEmpty(R.drawable.ic_empty, "您还没有关注任何人", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lazyLoad();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        // A failure stops the refresh indicator; shown content stays as it was,
                        // and with no content a retry state is shown instead.
                        ptrLayout.refreshComplete();
                        if (mAdapter.getItemCount() == 0) {
                            progressLayout.showEmpty(R.drawable.ic_empty, "加载失败，点击重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lazyLoad();
                                }
                            });
                        }
                    }
                });
    }
}
