package com.belnorex.live.fragment.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of PrivateFragment's conversation list, one text row per entry.
 */
public class PrivateChatAdapter extends ArrayAdapter<String> {

    public PrivateChatAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
