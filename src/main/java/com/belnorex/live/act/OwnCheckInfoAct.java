/*
 * Shows the activity_own_check_info layout, where the only handled action is the back image. Once
 * initEvent attaches the listener, tapping it closes the activity.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

public class OwnCheckInfoAct extends BaseFragmentActivity implements View.OnClickListener{

    @BindView(R.id.gerenshiming_fanhui_iv)
    ImageView OwnCheckInfoBack;   //返回

    @Override
    protected int getViewId() {
        return R.layout.activity_own_check_info;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
        OwnCheckInfoBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image id has a case, so clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.gerenshiming_fanhui_iv:
                finish();
                break;
        }
    }
}
