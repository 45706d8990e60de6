/*
 * Lets the user edit a nickname, with a delete icon that empties the text field. initEvent
 * registers this activity as the icon's click listener, which needs nickDelete already bound;
 * onClick then sets the EditText to the empty string.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

public class OwnNickAct extends BaseFragmentActivity implements View.OnClickListener {

   @BindView(R.id.gerennicheng_nicheng)
   EditText nickNameEdit;
    @BindView(R.id.gerennicheng_shanchu)
    ImageView nickDelete;


    @Override
    protected int getViewId() {
        return R.layout.activity_own_nickname;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
        nickDelete.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.gerennicheng_shanchu:
                nickNameEdit.setText("");
                break;
        }

    }
}
