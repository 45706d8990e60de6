/*
 * Callback contract for touches on the danmu container, with hooks for release and for hiding the
 * control panel.
 */
package com.belnorex.live.widget.tanmu.view;

public interface OnDanMuParentViewTouchCallBackListener {
    void callBack();

    void release();

    void hideControlPanel();
}
