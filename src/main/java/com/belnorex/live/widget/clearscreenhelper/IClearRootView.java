/*
 * Contract for a clear-screen root view that takes a hide direction, hide/show and position
 * callbacks, and inserts children at an index.
 */
package com.belnorex.live.widget.clearscreenhelper;

import android.view.View;

public interface IClearRootView {
    /**
     * 设置根布局隐藏方向
     */
     void setClearSide(Constants.Orientation orientation);

    /**
     * 设置隐藏显示回调
     */
     void setIClearEvent(IClearEvent iClearEvent);

    /**
     * 给rootView在指定位置添加一个子View
     */
     void addView(View newView,int index);

    /**
     * 设置当前view位置回调
     */
     void setIPositionCallBack(IPositionCallBack iPositionCallBack);
}
