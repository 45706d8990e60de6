/*
 * Screen that shows activity_care_star and closes itself when its back image is tapped. getViewId
 * supplies the layout and initEvent wires the listener, so careBack must already be bound when
 * initEvent runs.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;

/**
 * 我关注的主播界面
 */

public class MyCareAct extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.guanzhu_fanhui_iv)
    ImageView careBack;

    @Override
    protected int getViewId() {
        return R.layout.activity_care_star;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
        careBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image's id is handled, and any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.guanzhu_fanhui_iv:
                MyCareAct.this.finish();
                break;
        }
    }
}
