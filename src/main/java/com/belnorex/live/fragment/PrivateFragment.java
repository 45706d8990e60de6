/*
 * Builds one of two private chat screens from the "type" argument. With 0 it inflates the plain
 * chat layout and does nothing more. With 1 it inflates the no-care layout, fills its list with
 * one empty row through PrivateChatAdapter, and registers this fragment for item clicks. Tapping
 * any row opens PrivateChatActivity. The arguments must have been set before onCreateView, as the
 * positional constructor does.
 */
package com.belnorex.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnorex.live.R;
import com.belnorex.live.act.PrivateChatActivity;
import com.belnorex.live.fragment.adapter.PrivateChatAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivateFragment extends Fragment implements AdapterView.OnItemClickListener {
    private int mType;

    private ListView mListView;

    private List<String> privateContent;

    private PrivateChatAdapter privateAdapter;

    public PrivateFragment() {
    }

    /**
     * The type is kept in the arguments bundle, which the framework restores when it recreates the
     * fragment through the no-argument constructor.
     */
    public PrivateFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("type", position);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This starts as null, so a type other than 0 or 1 returns a null view.
        View viewFriends = null;
        mType = getArguments().getInt("type");
        switch (mType) {
            case 0:
                viewFriends = inflater.inflate(R.layout.layout_private_chat_fragment, container, false);
                break;
            case 1:
                View viewNoCare = inflater.inflate(R.layout.layout_private_chat_fragment_nocare, container, false);
                mListView = (ListView) viewNoCare.findViewById(R.id.private_chat_lv);

                // A new list is made on each call, so recreating the view still shows exactly one
                // row.
                privateContent = new ArrayList<>();

                privateContent.add("");

                privateAdapter = new PrivateChatAdapter(getContext(), privateContent);

                mListView.setAdapter(privateAdapter);

                mListView.setOnItemClickListener(this);
                return viewNoCare;

        }
        return viewFriends;

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The position and id are ignored: every row opens the same activity with no extras.
        Intent intent = new Intent(getActivity(), PrivateChatActivity.class);

        startActivity(intent);

    }
}
