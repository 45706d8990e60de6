package com.belnorex.live.fragment.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of HomeFragment's live list, one text row per entry.
 */
public class DirectItemAdapter extends ArrayAdapter<String> {

    public DirectItemAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
