package com.belnorex.live.widget.clearscreenhelper;

/**
 * 返回位置坐标的回调
 */
public interface IPositionCallBack {
    /**
     * 返回位置坐标
     */
    void onPositionChange(int x, int y);
}
