/*
 * Shows the activity_use_cash layout and attaches no event handling, since initEvent is empty.
 */
package com.belnorex.live.ui.activity;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class UseCashActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_use_cash;
    }

    @Override
    protected void initEvent() {
    }
}
