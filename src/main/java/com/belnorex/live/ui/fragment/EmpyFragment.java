/*
 * Displays the fragment_empty layout and does nothing after its views are initialized.
 */
package com.belnorex.live.ui.fragment;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseFragment;

public class EmpyFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void afterViewsInit() {

    }
}
