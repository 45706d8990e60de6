/*
 * Lets the user edit a profession field, with a back icon that finishes the activity and a delete
 * icon that empties the EditText. initEvent registers this activity on both icons, so the
 * @BindView fields must be bound by then, and onClick tells the two apart by view id.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

public class ProfessionAct extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.zhiye_fanhui_iv)
    ImageView proImageBack;
    @BindView(R.id.zhiye_zhiye)
    EditText proEdit;
    @BindView(R.id.zhiye_shanchu)
    ImageView proDelete;


    @Override
    protected int getViewId() {
        return R.layout.activity_profession;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {

        proImageBack.setOnClickListener(this);
        proDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.zhiye_fanhui_iv:
                finish();
                break;
            case R.id.zhiye_shanchu:
                proEdit.setText("");
                break;
        }

    }
}
