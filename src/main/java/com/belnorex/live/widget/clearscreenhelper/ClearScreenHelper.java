/*
 * Connects a sliding root view to the views that should move with it. The constructor sets
 * clearing to the right and registers a position callback on the root. From then on every reported
 * position becomes the translation of each bound view, and clear and recover events are passed
 * straight to the root.
 */
package com.belnorex.live.widget.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 清屏：在根布局上横向滑动，把 bind 的视图跟着手指平移出屏幕，反向滑动再移回来。
 */
public class ClearScreenHelper {

    private final IClearRootView mRootView;
    private final List<View> mClearList = new ArrayList<>();

    public ClearScreenHelper(Context context, IClearRootView root) {
        this.mRootView = root;
        // This overrides any side set on the root earlier, so a different side must be set on the
        // root after this constructor runs.
        mRootView.setClearSide(Constants.Orientation.RIGHT);
        mRootView.setIPositionCallBack(new IPositionCallBack() {
            @Override
            public void onPositionChange(int x, int y) {
                // All bound views move by the same offset, so they slide as one block.
                for (View view : mClearList) {
                    view.setTranslationX(x);
                    view.setTranslationY(y);
                }
            }
        });
    }

    public void bind(View... views) {
        for (View view : views) {
            // A view is bound only once, so repeated bind calls don't add it twice.
            if (!mClearList.contains(view)) mClearList.add(view);
        }
    }

    public void setIClearEvent(IClearEvent iClearEvent) {
        mRootView.setIClearEvent(iClearEvent);
    }
}
