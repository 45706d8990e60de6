/*
 * Gives BaseActivity the activity_wx_login layout id; initEvent registers no listeners.
 */
package com.belnorex.live.act;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;

public  class WxAct extends BaseActivity{



    @Override
    protected int getViewId() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void initEvent() {

    }

}
