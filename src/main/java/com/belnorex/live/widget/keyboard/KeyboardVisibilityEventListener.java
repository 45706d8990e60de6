/*
 * A single-method callback: true when the keyboard became visible, false when it was hidden.
 */
package com.belnorex.live.widget.keyboard;

/**
 * 软键盘弹出或收起时回调
 */
public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
