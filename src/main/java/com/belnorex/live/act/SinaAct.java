/*
 * Shows the activity_sina_login layout through BaseActivity and attaches no event handlers.
 */
package com.belnorex.live.act;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public class SinaAct extends BaseActivity{


    @Override
    protected int getViewId() {
        return R.layout.activity_sina_login;
    }

    @Override
    protected void initEvent() {

    }
}
