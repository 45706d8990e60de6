/*
 * Screen that shows activity_fans and finishes when its back image is tapped. initEvent registers
 * the listener, which requires fansBack to be bound already.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

public class MyFansAct extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.fensi_fanhui_iv)
    ImageView fansBack;

    @Override
    protected int getViewId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
        fansBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Ids other than the back image are ignored.
        switch (view.getId()){
            case R.id.fensi_fanhui_iv :
                MyFansAct.this.finish();
                break;
        }
    }
}
