/*
 * Shows a vertical list of live rooms under a swipeable banner header, with pull-to-refresh and a
 * back-to-top button. afterViewsInit sets up the adapter, scroll listener, refresh handler and
 * banner header, then fires both requests. getBanner fills the banner from the actives endpoint,
 * and getData queries rooms using the saved area and gender preferences. Pull-to-refresh reruns
 * only getData, and both of its callbacks end the refresh animation. Tapping a room opens the
 * player with the current list and the tapped position.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BannerModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.LiveListResultModel;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.adapter.FollowedAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.RecyclerOnScrollListener;
import com.belnorex.live.widget.RecyclerViewHeader;
import com.belnorex.live.widget.convenientbanner.CBViewHolderCreator;
import com.belnorex.live.widget.convenientbanner.ConvenientBanner;
import com.belnorex.live.widget.convenientbanner.holder.ImageViewHolder;
import com.belnorex.live.widget.itemdecorator.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class HotFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    /**
     * Holds the rooms currently shown; getData replaces its contents and the item click handler
     * reads from it.
     */
    private FollowedAdapter mAdapter;
    ConvenientBanner banner;
    RecyclerViewHeader header;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hot1;
    }

    @Override
    protected void afterViewsInit() {

        setUpPtrFrameLayout(ptrLayout);

        mAdapter = new FollowedAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // If getItem returns null for the tapped position, the tap is ignored.
                LiveModel bean = mAdapter.getItem(position);
                if (bean != null) {
                    // Passes the room's picture and id, plus the adapter's whole list and the
                    // tapped index.
                    startActivity(new Intent(getActivity(), LivePlayerActivity.class)
                            .putExtra("room_pic", bean.getRoom_pic())
                            .putExtra("room_id", bean.getRoom_id())
                            .putExtra("list", (ArrayList<LiveModel>) mAdapter.getList())
                            .putExtra("position", position));
                }
            }
        });

        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Leaves a 7 dp gap between rows, converted to pixels for the current screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 7)));
        rvList.setAdapter(mAdapter);
        // Load-more is left empty because getData only ever requests page 1. Only the back-to-top
        // button's visibility reacts to scrolling.
        rvList.addOnScrollListener(new RecyclerOnScrollListener(1) {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onHideBackTop() {
                ivBackTop.setVisibility(View.GONE);
            }

            @Override
            public void onShowBackTop() {
                ivBackTop.setVisibility(View.VISIBLE);
            }
        });

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when rvList is scrolled to its top, checked
                // against rvList rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });

        // The banner layout is inflated as a header and attached to rvList, so it scrolls with the
        // list rows.
        header = RecyclerViewHeader.fromXml(getActivity(), R.layout.layout_banner);
        banner = (ConvenientBanner) header.findViewById(R.id.banner);

        // The two drawables are the normal and focused page dots.
        banner.setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_focus})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        header.attachTo(rvList);

        // The banner is loaded only here; pull-to-refresh does not reload it.
        getBanner();
        getData();
    }

    private void getBanner() {
        OkHttpUtil.downJSON(Contants.Api.ACTIVES, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Gson gson = new Gson();
                ListResult<BannerModel> jsonBean = gson.fromJson(json, new TypeToken<ListResult<BannerModel>>() {

                }.getType());
                // Pages are set only when code is 0 and data is present; otherwise the banner
                // stays empty. Once set, it rotates every 4000 ms.
                if (jsonBean.getCode() == 0) {
                    if (jsonBean.getData() != null) {
                        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public ImageViewHolder createHolder() {
                                return new ImageViewHolder();
                            }
                        }, jsonBean.getData()).startTurning(4000);
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    public void getData() {
        // Gender defaults to 2 when no selection has been saved.
        int gender = PreferencesUtils.getInt(WhApplication.getInstansce(), "select_gender", 2);
        String city = PreferencesUtils.getString(WhApplication.getInstansce(), "select_area", "热门");
        // The default area value means no province filter, so it is sent as an empty province.
        if (city.equals("热门")) {
            city = "";
        }
        // Always requests the first page of up to 200 rooms. With nothing saved, this gives
        // province "", gender 2, pnum 1 and pamount 200.
        String params = HttpUtils.makeParams(HttpUtils.make("province", city),
                HttpUtils.make("gender", gender),
                HttpUtils.make("pnum", 1),
                HttpUtils.make("pamount", 200));
        OkHttpUtil.downJSON(Contants.Api.SEARCH_ROOM + params,
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {

                        // The refresh indicator is stopped before parsing, so it also ends when
                        // the JSON is malformed or parses to null.
                        ptrLayout.refreshComplete();

                        Gson gson = new Gson();
                        LiveListResultModel jsonBean;
                        try {
                            jsonBean = gson.fromJson(json, LiveListResultModel.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (jsonBean == null) {
                            return;
                        }

                        // Only a true status changes the list: missing or empty data clears the
                        // adapter, and otherwise its contents are replaced. With a false status,
                        // the previous rows stay.
                        if (jsonBean.getStatus()) {
                            if (jsonBean.getData() == null || jsonBean.getData().size() == 0) {
                                mAdapter.clear();
                            } else {
                                mAdapter.reset(jsonBean.getData());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String url, String error) {
                        // On failure, the current rows are left as they were.
                        ptrLayout.refreshComplete();
                    }
                });
    }

    @OnClick({R.id.iv_back_top})
    public void viewClick(View view) {
        // Only the back-to-top id is handled; it smooth-scrolls to the first row.
        switch (view.getId()) {
            case R.id.iv_back_top:
                rvList.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-rotation; banner is still null if afterViewsInit never ran.
        if (banner != null) banner.stopTurning();
    }

}
