/*
 * Shows the newest live rooms in a three-column grid under a header of hot topics, loaded lazily
 * and reloaded by a pull-down. afterViewsInit builds the adapter, grid, header container and pull
 * handler, and then sets mIsPrepare. Once that flag is set, lazyLoad fetches both the rooms and
 * the topics. getLiveList replaces the grid's rooms and always ends the pull refresh; getTopic
 * hands the topics to addTopic, which lays them out three to a row. Tapping a room opens
 * LivePlayerActivity with the whole list and its position, and tapping a topic opens
 * LiveListActivity titled with that topic.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.model.NewestResult;
import com.belnorex.live.model.ThemeModel;
import com.belnorex.live.model.TopicResultModel;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.activity.LiveListActivity;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.TopicActivity;
import com.belnorex.live.ui.adapter.NewestAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.widget.RecyclerViewHeader;
import com.belnorex.live.widget.itemdecorator.GridSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewestFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private NewestAdapter mAdapter;
    /**
     * Sent as pnum; nothing in this class changes it, so every load asks for page 1 with up to 300
     * rooms.
     */
    private int page = 1;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Not bound from the layout: it is created in afterViewsInit inside the grid header, and
     * addTopic replaces its children on each call.
     */
    LinearLayout llTopicContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newest;
    }

    @Override
    protected void afterViewsInit() {
        setUpPtrFrameLayout(ptrLayout);
        mAdapter = new NewestAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A null item is skipped; otherwise the player gets the full list and the tapped
                // position. The cast of getList to ArrayList throws ClassCastException if the
                // adapter keeps another List type.
                LiveModel bean = mAdapter.getItem(position);
                if (bean != null) {
                    startActivity(new Intent(getActivity(), LivePlayerActivity.class)
                            .putExtra("room_pic", bean.getRoom_pic())
                            .putExtra("room_id", bean.getRoom_id())
                            .putExtra("list", (ArrayList<LiveModel>) mAdapter.getList())
                            .putExtra("position", position));
                }
            }
        });
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 2), false));
        rvList.setAdapter(mAdapter);
        // The hot topics head the grid (addTopic); "更多热门话题" there leads to TopicActivity.
        RecyclerViewHeader header = new RecyclerViewHeader(getActivity());
        llTopicContainer = new LinearLayout(getActivity());
        llTopicContainer.setOrientation(LinearLayout.VERTICAL);
        // The header holds only this container, so topics can be filled in later without touching
        // the grid.
        header.addView(llTopicContainer);
        header.attachTo(rvList);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // As in HotFragment: the grid, not its frame, decides whether the pull can start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads only the rooms; the topics are fetched again only through
                // lazyLoad.
                getLiveList();
            }
        });
        // Set last, so lazyLoad never runs before the views, adapter and pull handler exist.
        mIsPrepare = true;
    }

    private void getLiveList() {
        OkHttpUtil.downJSON(Contants.Api.LIVES_NEW + HttpUtils.makeParams(HttpUtils.make("pnum", page), HttpUtils.make("pamount", 300)),
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        // The refresh is ended before parsing so that the pull indicator stops
                        // even when a parse error or null result returns early below.
                        ptrLayout.refreshComplete();
                        NewestResult jsonBean;
                        try {
                            jsonBean = new Gson().fromJson(json, NewestResult.class);
                        } catch (JsonParseException e) {
                            // Unparseable JSON leaves the grid's current rooms in place.
                            return;
                        }
                        if (jsonBean == null) {
                            return;
                        }
                        // A false status also keeps the current rooms; only a successful reply
                        // replaces them.
                        if (jsonBean.getStatus()) {
                            mAdapter.reset(jsonBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        ptrLayout.refreshComplete();
                    }
                });
    }

    private void getTopic() {
        // Two rows of three: addTopic shows only complete rows.
        OkHttpUtil.downJSON(Contants.Api.THEME + HttpUtils.makeParams(HttpUtils.make("pnum", 1), HttpUtils.make("pamount", 6)),
                new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        TopicResultModel jsonBean = new Gson().fromJson(json, TopicResultModel.class);
                        // The screen may have been left before the topics arrived.
                        if (jsonBean.getStatus() && getContext() != null) {
                            addTopic(jsonBean.getData(), llTopicContainer);
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                    }
                });
    }

    /**
     * Rows are the topic count divided by three, rounded down in both branches: 6 topics give 2
     * rows, 7 give 2 rows and drop the seventh, and 2 give no rows at all, only the link to more
     * topics.
     */
    private void addTopic(List<ThemeModel> tags, LinearLayout container) {
        // Clearing first keeps repeated loads from stacking up rows.
        container.removeAllViews();
        int rows = 0;
        if (tags.size() % 3 == 0) {
            rows = tags.size() / 3;
        } else {
            rows = tags.size() / 3;
        }
        // Rows use the full padding at the sides and half of it above and below.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_20dp);
        // three topics per row: left, center, right
        for (int i = 0; i < rows; i++) {
            // Inside each RelativeLayout the first text stays at the left, the second is centered
            // and the third is aligned to the right edge.
            RelativeLayout rowLayout = new RelativeLayout(getActivity());
            rowLayout.setPadding(padding, padding / 2, padding, padding / 2);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final TextView tvLeft = new TextView(getActivity());
            tvLeft.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Row i uses topics i*3 to i*3+2, so the second row shows topics 3, 4 and 5.
            tvLeft.setText("#" + tags.get(i * 3).getTheme() + "#");
            // The tag holds the plain topic without the # marks, and that plain text is passed as
            // the list title on click.
            tvLeft.setTag(tags.get(i * 3).getTheme());
            rowLayout.addView(tvLeft);

            final TextView tvCenter = new TextView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvCenter.setLayoutParams(params);
            tvCenter.setText("#" + tags.get(i * 3 + 1).getTheme() + "#");
            tvCenter.setTag(tags.get(i * 3 + 1).getTheme());
            rowLayout.addView(tvCenter);
            final TextView tvRight = new TextView(getActivity());
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvRight.setLayoutParams(params1);
            tvRight.setText("#" + tags.get(i * 3 + 2).getTheme() + "#");
            tvRight.setTag(tags.get(i * 3 + 2).getTheme());
            rowLayout.addView(tvRight);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class).putExtra("title", (String) tvLeft.getTag()));
                }
            });
            tvCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class).putExtra("title", (String) tvCenter.getTag()));
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class).putExtra("title", (String) tvRight.getTag()));
                }
            });
            container.addView(rowLayout);
        }
        // This link is added even when there are no rows of topics.
        TextView tvMore = new TextView(getActivity());
        tvMore.setPadding(padding, padding / 2, padding, padding / 2);
        tvMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvMore.setGravity(Gravity.CENTER);
        tvMore.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMore.setText("更多热门话题");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TopicActivity.class));
            }
        });
        container.addView(tvMore);
    }

    @Override
    protected void lazyLoad() {
        if (mIsPrepare) {
            getLiveList();
            getTopic();
        }
    }
}
