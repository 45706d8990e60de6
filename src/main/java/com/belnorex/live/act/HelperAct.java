/*
 * Shows the activity_helper layout and wires no events, since initEvent is empty.
 */
package com.belnorex.live.act;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class HelperAct extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void initEvent() {

    }
}
