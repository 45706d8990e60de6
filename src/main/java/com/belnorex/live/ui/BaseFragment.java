package com.belnorex.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Base for fragments. The layout from getLayoutResId is inflated and bound by ButterKnife in
 * onCreateView; afterViewsInit runs in onViewCreated, after any subclass binding.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResId();

    protected abstract void afterViewsInit();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewsInit();
    }

    /**
     * The same pull-to-refresh settings as BaseActivity.setUpPtrFrameLayout.
     */
    protected void setUpPtrFrameLayout(PtrClassicFrameLayout frameLayout) {
        frameLayout.setResistance(3);
        frameLayout.setRatioOfHeaderHeightToRefresh(1f);
        frameLayout.setDurationToClose(200);
        frameLayout.setDurationToCloseHeader(500);
        frameLayout.setPullToRefresh(false);
        frameLayout.setKeepHeaderWhenRefresh(true);
        frameLayout.setLastUpdateTimeRelateObject(this);
    }
}
