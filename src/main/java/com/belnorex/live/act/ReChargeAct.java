/*
 * Shows the recharge layout, and when its one bound button is tapped, opens MyAccountAct.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class ReChargeAct extends BaseActivity implements View.OnClickListener {



    /**
     * Filled from R.id.on_click by ReChargeAct$$ViewBinder and set back to null when that binder's
     * unbinder runs.
     */
    @BindView(R.id.on_click)
    Button onClick;

    @Override
    protected int getViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    public void setListener() {

        onClick.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        // Only the on_click id is handled, and taps from any other view do nothing.
        switch (v.getId()) {
            case R.id.on_click:
                intent.setClass(this,MyAccountAct.class);
                startActivity(intent);
                break;

        }
    }
}
