package com.belnorex.live.act.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnorex.live.constants.Contants;

/**
 * One row per topic in Contants.themeData, in that order, so MtopicAct can index the array with
 * the clicked position.
 */
public class ThemeAdapter extends ArrayAdapter<String> {

    public ThemeAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, Contants.themeData);
    }
}
