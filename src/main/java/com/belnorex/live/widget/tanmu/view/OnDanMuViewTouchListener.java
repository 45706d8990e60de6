/*
 * Touch contract for a single danmu view: onTouch takes coordinates and returns a boolean, plus a
 * release hook.
 */
package com.belnorex.live.widget.tanmu.view;

public interface OnDanMuViewTouchListener {
    boolean onTouch(float x, float y);

    void release();
}
