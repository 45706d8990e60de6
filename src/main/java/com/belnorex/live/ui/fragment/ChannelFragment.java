/*
 * Shows a pull-to-refresh list of channels fetched as JSON from the channel API. afterViewsInit
 * sets up the list and marks the fragment prepared. Both lazyLoad and each pull call request,
 * which parses the reply into a ListResult of ChannelModel and either replaces the adapter's items
 * or toasts the server message. The refresh indicator is stopped on every response and every
 * failure, before any parsing.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ChannelModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.ui.BaseLazyLoadFragment;
import com.belnorex.live.ui.adapter.ChannelAdapter;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.itemdecorator.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChannelFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    private ChannelAdapter mAdapter;
    @Override
    protected int getLayoutResId() {
        // This layout must contain rv_list and ptr_layout, because the binder requires both.
        return R.layout.fragment_followed;
    }

    @Override
    protected void afterViewsInit() {
        setUpPtrFrameLayout(ptrLayout);
        mAdapter = new ChannelAdapter(getActivity());
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 7)));
        rvList.setAdapter(mAdapter);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                request();
            }
        });
        // Set last, so lazyLoad only requests once the adapter and refresh handler exist; before
        // that, lazyLoad does nothing.
        mIsPrepare=true;
    }
    private void request() {
        OkHttpUtil.downJSON(Contants.Api.CHANNEL, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // Called before parsing, so the spinner stops even when the body can't be parsed
                // or yields null.
                ptrLayout.refreshComplete();
                ListResult<ChannelModel> jsonBean;
                try {
                    jsonBean = new Gson().fromJson(json,
                            new TypeToken<ListResult<ChannelModel>>() {
                            }.getType());
                } catch (JsonParseException e) {
                    // A malformed body is dropped with no message, and the current list stays as
                    // it is.
                    return;
                }
                // fromJson can return null, for example on an empty body; the list is then left
                // unchanged.
                if (jsonBean == null) {
                    return;
                }
                // Code 0 replaces the adapter's contents with the returned data, and any other
                // code shows the server's msg as a toast.
                if (jsonBean.getCode() == 0) {
                    mAdapter.reset(jsonBean.getData());
                } else {
                    ViewUtils.toast(jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String url, String error) {
                ptrLayout.refreshComplete();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Until afterViewsInit has run, a lazy load issues no request.
        if (mIsPrepare){
            request();
        }
    }
}
