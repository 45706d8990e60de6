/*
 * Supplies the activity_qq_login layout to the base class and registers no event handlers in
 * initEvent.
 */
package com.belnorex.live.act;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class QQAct extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_qq_login;
    }

    @Override
    protected void initEvent() {

    }
}
