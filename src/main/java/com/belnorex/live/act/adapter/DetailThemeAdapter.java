/*
 * Fills a two-line list row for each DetailThemeModel in the list it was given: the first line
 * joins nickname and address, and the second joins description and viewer count with the unit 人.
 */
package com.belnorex.live.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnorex.live.model.DetailThemeModel;

import java.util.List;

/**
 * Rooms of a topic: the anchor's nickname and place, then the description and viewer count.
 */
public class DetailThemeAdapter extends ArrayAdapter<DetailThemeModel> {

    public DetailThemeAdapter(List<DetailThemeModel> list, Context context) {
        super(context, android.R.layout.simple_list_item_2, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds simple_list_item_2's text1 and text2, so inflation happens
        // only for new rows.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        DetailThemeModel item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getNickName() + "  " + item.getAddress());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDescrise() + "  " + item.getPeopleNum() + "人");
        return convertView;
    }
}
