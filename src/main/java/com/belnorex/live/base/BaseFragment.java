package com.belnorex.live.base;

import android.view.View;

/**
 * The older fragments' base: ui.BaseFragment under the older names getViewId and initEvent(view).
 */
public abstract class BaseFragment extends com.belnorex.live.ui.BaseFragment {

    protected abstract int getViewId();

    protected abstract void initEvent(View view);

    @Override
    protected int getLayoutResId() {
        return getViewId();
    }

    @Override
    protected void afterViewsInit() {
        initEvent(getView());
    }
}
