/*
 * Builds its view in code, with no layout file: a grid that shows the fixed emoticon strings, one
 * text cell each.
 */
package com.belnorex.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * The private chat's emoticon page: a grid of emoticons.
 */
public class EmoticonFragment extends Fragment {

    /**
     * Twelve entries shown six per row, so the grid has two rows.
     */
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😘", "😜", "😎", "😭", "😡", "👍", "👏", "🌹", "❤"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(6);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, EMOTICONS));
        return gridView;
    }
}
