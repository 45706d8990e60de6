/*
 * Supplies the no-care layout id; initEvent is empty, so the screen is only that layout.
 */
package com.belnorex.live.fragment;

import android.view.View;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragment;

public class NoCareFragment extends BaseFragment{
    @Override
    protected int getViewId() {
        return R.layout.fragment_nocare;
    }

    @Override
    protected void initEvent(View view) {

    }
}
