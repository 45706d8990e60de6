/*
 * Shows theme search results inside SearchActivity; choosing a theme, or tapping the create text,
 * posts a CHOOSE_THEME event carrying the theme and finishes the activity. The fragment registers
 * on the default EventBus in afterViewsInit and unregisters in onDestroy. While registered, each
 * SEARCH event passes its keyword to getData, which queries the theme API. The response decides
 * whether the result list or the create-topic text is shown.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ThemeModel;
import com.belnorex.live.model.TopicResultModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.LiveListActivity;
import com.belnorex.live.ui.activity.SearchActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.adapter.TopicAdapter;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.tv_create_topic)
    TextView tvCreateTopic;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private TopicAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void afterViewsInit() {
        mAdapter = new TopicAdapter();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // getItem can return null, and a null item is ignored instead of opening
                // LiveListActivity with the theme as its title extra.
                ThemeModel bean = mAdapter.getItem(position);
                if (bean != null) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class).putExtra("title", bean.getTheme()));
                }
            }
        });

        // Declares that adapter changes never resize the RecyclerView itself, so it can skip a
        // full relayout when the data is reset.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity()));
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                ThemeModel bean = mAdapter.getItem(position);
                if (bean != null) {
                    EventBus.getDefault().post(new Event(Event.ACTION.CHOOSE_THEME, bean.getTheme()));
                    getActivity().finish();
                }
            }
        });
        rvList.setAdapter(mAdapter);

        // Registered only after the views and adapter exist, since SEARCH handling writes to them;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void onEvent(Event event) {
        // Only SEARCH is handled, and every other action is ignored. Its data is cast to String,
        // so any other payload type throws.
        switch (event.action) {
            case Event.ACTION.SEARCH:
                String keyword = (String) event.data;
                getData(keyword);
                break;
        }
    }

    private void getData(String keyword) {
        // Appends keyword, pnum 1 and pamount 30 as query parameters to the THEME endpoint; the
        // result arrives later through this listener.
        OkHttpUtil.downJSON(Contants.Api.THEME + HttpUtils.makeParams(HttpUtils.make("keyword", keyword),
                HttpUtils.make("pnum", 1), HttpUtils.make("pamount", 30)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // Gson yields null for an empty body, and that case returns without changing the
                // UI.
                TopicResultModel jsonBean = new Gson().fromJson(json, TopicResultModel.class);
                if (jsonBean == null) {
                    return;
                }
                // A false status leaves visibility as it is and only shows the server's reason.
                if (jsonBean.getStatus()) {
                    // With one or more themes, the list replaces its contents through reset. With
                    // empty or missing data, the list is hidden and the create text lets the user
                    // use the keyword itself as a new theme.
                    if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                        tvCreateTopic.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        mAdapter.reset(jsonBean.getData());
                    } else {
                        rvList.setVisibility(View.GONE);
                        tvCreateTopic.setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewUtils.toast(jsonBean.getReason());
                }

            }

            // Network failures hide the previous results and show the error.
            @Override
            public void onFailure(String url, String error) {
                rvList.setVisibility(View.GONE);
                ViewUtils.toast(R.string.network_error);
            }
        });

    }

    @OnClick({R.id.tv_create_topic})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_topic:
                // Assumes the host is SearchActivity, since any other host makes this cast throw.
                // An empty keyword does nothing and keeps the activity open.
                String keyword = ((SearchActivity)getActivity()).getKeyword();
                if (!TextUtils.isEmpty(keyword)) {
                    EventBus.getDefault().post(new Event(Event.ACTION.CHOOSE_THEME, keyword));
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops SEARCH events from reaching a destroyed fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
