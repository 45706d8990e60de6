/*
 * Shows the activity_own_craft layout. onClick dispatches on the view id: the exchange text opens
 * ExchangeUActivity, and the wx-pay text shows a WxPop at the bottom centre of the screen.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.widget.other.WxPop;

public class OwnCraftAct extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;

    TextView getTv;

    @BindView(R.id.wx_pay)
    TextView wxPayTv;

    @Override
    protected int getViewId() {
        return R.layout.activity_own_craft;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every click, but only the exchange case gives it a target class
        // and starts it.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.wx_pay : //微信支付

                showWxPay();
                break;

            case R.id.exchange_tv : //兑换

                intent.setClass(OwnCraftAct.this, com.belnorex.live.ui.activity.ExchangeUActivity.class);

                startActivity(intent);
                break;
        }
    }

    public void showWxPay() {
        // WxPop is created with 0 here, while OwnInfoAct passes 1 for its avatar row.
        WxPop pop = new WxPop(OwnCraftAct.this, 0);
        // The wxPayTv anchor only supplies the window. BOTTOM with CENTER_HORIZONTAL and zero
        // offsets puts the popup at the bottom centre.
        pop.showAtLocation(wxPayTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
