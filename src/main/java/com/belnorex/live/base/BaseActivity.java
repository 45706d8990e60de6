package com.belnorex.live.base;

import android.os.Bundle;

/**
 * The older screens' base: ui.BaseActivity under the older names getViewId and initEvent.
 */
public abstract class BaseActivity extends com.belnorex.live.ui.BaseActivity {

    protected abstract int getViewId();

    protected abstract void initEvent();

    @Override
    protected int getLayoutResId() {
        return getViewId();
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        initEvent();
    }
}
