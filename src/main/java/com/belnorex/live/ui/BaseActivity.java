/*
 * Base class for the app's screens. onCreate runs a fixed sequence: an optional keep-screen-on
 * flag, the subclass layout from getLayoutResId, registration with AppManager, toolbar wiring and
 * ButterKnife binding. It then passes control to the subclass's afterViewsInit. Subclasses change
 * that sequence by overriding the isAddStack, isLockScreen and isHorizontalScreen hooks, and
 * setTitle calls reach the custom toolbar title through onTitleChanged. One overlay, created on
 * first use on the decor view, serves both the loading and the empty states.
 */
package com.belnorex.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.utils.AppManager;
import com.belnorex.live.widget.ProgressLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class BaseActivity extends AppCompatActivity {

    Activity activity;
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isHorizontalScreen()) {
        }
        // The keep-screen-on flag is added only when isLockScreen is overridden to return false.
        // With the default true, the window keeps its normal timeout.
        if (!isLockScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The layout must be set before initToolbar and ButterKnife.bind, because both look up
        // views inside it.
        setContentView(getLayoutResId());

        if (isAddStack())
            AppManager.getAppManager().addActivity(this);
        initToolbar();
        ButterKnife.bind(this);
        // An exception from the subclass setup is only printed. The activity stays open in
        // whatever state it had reached.
        try {
            afterViewsInit(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void afterViewsInit(Bundle savedInstanceState);


    protected abstract int getLayoutResId();

    /**
     * If a layout has no view with id toolbar, nothing is set up and mToolbarTitle stays null,
     * which onTitleChanged allows for. The built-in title is hidden so that only the custom
     * TextView shows text, and the back icon just finishes this activity.
     */
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            mToolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Activity.setTitle ends up here, so a subclass that calls setTitle puts the text into the
     * custom toolbar title view.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    protected void setUpPtrFrameLayout(PtrClassicFrameLayout frameLayout) {
        frameLayout.setResistance(3);
        frameLayout.setRatioOfHeaderHeightToRefresh(1f);
        frameLayout.setDurationToClose(200);
        frameLayout.setDurationToCloseHeader(500);
        frameLayout.setPullToRefresh(false);
        frameLayout.setKeepHeaderWhenRefresh(true);
        frameLayout.setLastUpdateTimeRelateObject(this);
    }

    /**
     * This pairs with the addActivity call in onCreate. Both calls are gated by the same
     * isAddStack hook.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAddStack())
            AppManager.getAppManager().finishActivity(this);
    }

    protected boolean isAddStack() {
        return true;
    }

    protected boolean isHorizontalScreen() {
        return false;
    }

    protected boolean isLockScreen() {
        return true;
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    /**
     * One overlay per activity, shared by the loading and empty states. Each show method switches
     * it to its own state.
     */
    ProgressLayout loadingView = null;

    /**
     * Inflated and attached to the decor view on the first call only. Later calls switch it to the
     * loading state and make it visible again.
     */
    public void showLoadingDialog(String msg) {
        if (loadingView == null) {
            loadingView = (ProgressLayout) LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
            ((ViewGroup) getWindow().getDecorView()).addView(loadingView);
        }
        loadingView.showLoading();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void closeLoadingDialog() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }


    /**
     * Shares the overlay with showLoadingDialog and creates and attaches it if neither method has
     * run yet. It then switches the overlay to the empty state with a fixed icon and message and
     * makes it visible.
     */
    public void showEmpty() {
        if (loadingView == null) {
            loadingView = (ProgressLayout) LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
            ((ViewGroup) getWindow().getDecorView()).addView(loadingView);
        }
        loadingView.showEmpty(R.drawable.ic_empty, "发布失败");
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Disables the view for 1000 ms so that repeated taps are swallowed. On a view that is already
     * disabled it does nothing, so the delay is not restarted and a view disabled elsewhere is not
     * re-enabled here.
     */
    public void fixRepeatSubmit(final View v) {
        if (v.isEnabled()) {
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000);
        }
    }
}
