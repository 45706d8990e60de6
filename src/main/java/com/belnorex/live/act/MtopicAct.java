/*
 * Lists topics through ThemeAdapter and opens HotTopicAct for the tapped one. A tap first shows a
 * short toast with the row position. It then reads Contants.themeData at that position and passes
 * the value to HotTopicAct in the extras under Contants.THEME. The back image closes the screen.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.act.adapter.ThemeAdapter;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.constants.Contants;

public class MtopicAct extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener,View.OnClickListener {

	@BindView(R.id.theme_back)ImageView theme_back;
    @BindView(R.id.theme_list)ListView theme_list;
    ThemeAdapter mThemeAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_theme;
    }

    @Override
    protected void initEvent() {
       mThemeAdapter = new ThemeAdapter(this);
       theme_list.setAdapter(mThemeAdapter);
       setListener();
    }

    private void setListener(){
        theme_back.setOnClickListener(this);
        theme_list.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getApplication(), "第"+position+"条目", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, HotTopicAct.class);
        Bundle bundle = new Bundle();
        // The list position is used directly as the array index, so the row order in ThemeAdapter
        // has to match themeData. A position past the array's end throws
        // ArrayIndexOutOfBoundsException.
        bundle.putString(Contants.THEME, Contants.themeData[position]);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.theme_back:
                finish();
                break;
            default:
            break;
        }
    }
}
