/*
 * Shows one page of the gift grid. It builds a RecyclerView in code, lays it out as a grid using
 * the column count from its arguments, and gives a GiftAdapter the page index, the grid size and
 * the full gift list. It also listens on the EventBus for GIFT_REMOVE_CHECKED so the previously
 * selected gift on this page loses its highlight.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.ui.adapter.GiftAdapter;
import com.belnorex.live.utils.DataUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All four arguments are required; GiftPageFragment's pager adapter supplies them when it
        // builds each page.
        page = getArguments().getInt("page");
        column = getArguments().getInt("column");
        row = getArguments().getInt("row");
        ArrayList<GiftListResultModel> datas = (ArrayList<GiftListResultModel>) (getArguments().getSerializable("datas"));
        view = new RecyclerView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setHasFixedSize(true);
        view.setLayoutManager(new GridLayoutManager(getActivity(), column));
        mAdapter = new GiftAdapter(page, row, column);
        view.setAdapter(mAdapter);
        mAdapter.reset(datas);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    private int page;
    //recyclerview
    RecyclerView view;
    GiftAdapter mAdapter;
    private int column;
    private int row;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.GIFT_REMOVE_CHECKED) {
            // The data has the form "page,position", and only the page whose index matches reacts.
            // findViewHolderForLayoutPosition returns null when that row is not laid out, and then
            // nothing is cleared.
            String[] dataArray = ((String) event.data).split(",");
            int p = DataUtils.str2Integer(dataArray[0]);
            int position = DataUtils.str2Integer(dataArray[1]);
            if (p == page && view != null) {
                GiftAdapter.ViewHolder holder = (GiftAdapter.ViewHolder) view.findViewHolderForLayoutPosition(position);
                if (holder != null)
                    holder.rlContainer.setBackgroundResource(0);
            }
        }
    }
}
