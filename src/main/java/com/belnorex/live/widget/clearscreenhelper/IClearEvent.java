/*
 * Callbacks fired when a clear-screen hide or show effect finishes.
 */
package com.belnorex.live.widget.clearscreenhelper;

public interface IClearEvent {
    /**
     * 隐藏效果结束时返回
     */
    void onClearEnd();

    /**
     * 显示效果结束时返回
     */
    void onRecovery();
}
