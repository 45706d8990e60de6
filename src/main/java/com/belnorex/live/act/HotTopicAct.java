/*
 * Shows one topic: the topic string from the launching Intent appears at the top wrapped in #
 * signs, and a HotListView lists entries through DetailThemeAdapter. initEvent reads the extras,
 * fills themeList with three empty DetailThemeModel entries and attaches the adapter. The back
 * image closes the screen.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.act.adapter.DetailThemeAdapter;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.DetailThemeModel;
import com.belnorex.live.widget.view.HotListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic detail screen.
 */
public class HotTopicAct extends BaseFragmentActivity implements
        View.OnClickListener {

    @BindView(R.id.detail_theme_listview)HotListView mHotListView;
    @BindView(R.id.detail_theme_back)ImageView detailThemeBack;
    @BindView(R.id.detail_theme_content)TextView detailThemeContent;
    DetailThemeAdapter themeAdapter;
    List<DetailThemeModel> themeList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_detail_theme;
    }

    @Override
    protected void initEvent() {
        // The Intent must carry extras with a Contants.THEME string, which MtopicAct supplies. If
        // that key is missing, getString gives null and the text reads "#null#".
        Bundle bundle = getIntent().getExtras();
        String tou = bundle.getString(Contants.THEME);
        detailThemeContent.setText("#" + tou + "#");
        // The three blank models give the list three rows.
        themeList.add(new DetailThemeModel());
        themeList.add(new DetailThemeModel());
        themeList.add(new DetailThemeModel());
        themeAdapter = new DetailThemeAdapter(themeList, this);
        mHotListView.setAdapter(themeAdapter);
        setListener();
    }

    private void setListener(){
        detailThemeBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_theme_back:
                finish();
                break;
            default:
            break;
        }
    }
}
