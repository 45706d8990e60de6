/*
 * Shows one page of a paged grid of package items and keeps its cells in step with selection and
 * count events from the event bus. onCreateView reads the page index, grid size and full item list
 * from the arguments. It builds a RecyclerView whose grid has one column per "column" value and
 * hands the list to a PackageAdapter built with the same page and size. The fragment joins the
 * event bus in onCreateView and leaves it in onDestroy, so events reach every page fragment that
 * still exists.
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
import com.belnorex.live.model.PackageModel;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.ui.adapter.PackageAdapter;
import com.belnorex.live.utils.DataUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PackageFragment extends Fragment {

    private int page;
    private int column;
    private int row;
    RecyclerView view;
    PackageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = getArguments().getInt("page");
        column = getArguments().getInt("column");
        row = getArguments().getInt("row");
        // The whole list is passed in, not only this page's share; the adapter receives the page,
        // row and column values alongside it.
        ArrayList<PackageModel> datas = (ArrayList<PackageModel>) getArguments().getSerializable("datas");
        view = new RecyclerView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setHasFixedSize(true);
        view.setLayoutManager(new GridLayoutManager(getActivity(), column));
        mAdapter = new PackageAdapter(page, row, column);
        view.setAdapter(mAdapter);
        mAdapter.reset(datas);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.PACKAGE_REMOVE_CHECKED) {
            // clear the highlight of the previously checked item ("page,position")
            String[] sources = ((String) event.data).split(",");
            int selected_page = DataUtils.str2Integer(sources[0]);
            int selected_position = DataUtils.str2Integer(sources[1]);
            if (selected_page == page && view != null) {
                PackageAdapter.ViewHolder viewHolder = (PackageAdapter.ViewHolder) view.findViewHolderForLayoutPosition(selected_position);
                // The data is "page,position": for "1,3" only the fragment whose page is 1 acts,
                // and it clears the cell at layout position 3. findViewHolderForLayoutPosition
                // gives null for a cell that is not currently laid out, and that case is skipped.
                if (viewHolder != null) {
                    viewHolder.rlContainer.setBackgroundResource(0);
                }
            }
        } else if (event.action == Event.ACTION.PACKAGE_COUNT_CHANGE) {
            // update the remaining count of the sent prop
            SendGiftReponse.GiftResponse model = (SendGiftReponse.GiftResponse) event.data;
            for (PackageModel packageModel : mAdapter.getList()) {
                // Items are matched by prop id against the gift id of the response. Every matching
                // item takes the new count, parsed from its string form, and the grid is redrawn.
                if (packageModel.getProp_id().equals(model.getGiftId())) {
                    packageModel.setProp_count(DataUtils.str2Integer(model.getProp_count()));
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
