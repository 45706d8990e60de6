/*
 * Builds one of two screens from the "type" argument. With 0 it inflates the contribution layout,
 * whose information_gongxian_rl row opens MyGetMoneyAct. With 1 it inflates a list of three empty
 * strings shown through DirectItemAdapter. onCreateView reads the arguments, so a bundle holding
 * "type" must have been set, as the positional constructor does.
 */
package com.belnorex.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnorex.live.R;
import com.belnorex.live.act.MyGetMoneyAct;
import com.belnorex.live.fragment.adapter.DirectItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private View homeView;

    private RelativeLayout rl;

    private View directPlayer;

    private ListView mListView;

    private List<String> mList = new ArrayList<String>();

    private int mType;        //0代表贡献页面,1代表直播

    public HomeFragment() {
    }

    /**
     * onCreateView reads the type from the arguments bundle rather than a field. When the
     * framework recreates the fragment through the no-argument constructor, it restores these
     * arguments.
     */
    public HomeFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("type", position);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        switch (mType) {
            case 0:
                homeView = inflater.inflate(R.layout.layout_homechager_fragment, container, false);
                rl = (RelativeLayout) homeView.findViewById(R.id.information_gongxian_rl);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyGetMoneyAct.class);
                        startActivity(intent);
                    }
                });
                return homeView;
            case 1:
                directPlayer = inflater.inflate(R.layout.layout_direct_fragment, container, false);
                mListView = (ListView) directPlayer.findViewById(R.id.mls);
                // mList is a field, so each extra onCreateView on the same instance adds three
                // more empty rows. For example, a second view creation gives six rows.
                mList.add("");
                mList.add("");
                mList.add("");

                DirectItemAdapter adapter = new DirectItemAdapter(getContext(), mList);

                mListView.setAdapter(adapter);

                return directPlayer;

        }
        // A type other than 0 or 1 falls through to the homeView field, which is null unless case
        // 0 ran earlier on this instance.
        return homeView;
    }
}
