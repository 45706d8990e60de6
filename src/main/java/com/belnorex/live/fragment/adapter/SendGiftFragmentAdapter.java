package com.belnorex.live.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belnorex.live.act.adapter.InfoAdapter;

import java.util.List;

/**
 * The private chat's emoticon and gift pages: one page per fragment, as InfoAdapter.
 */
public class SendGiftFragmentAdapter extends InfoAdapter {

    public SendGiftFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
