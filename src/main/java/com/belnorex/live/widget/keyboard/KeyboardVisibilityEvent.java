/*
 * Detects the soft keyboard opening or closing after each global layout pass. It compares the root
 * view's height with the window's visible display frame and reports only changes to the listener.
 * Each call registers its own detector, with its own reused Rect and last-known state.
 */
package com.belnorex.live.widget.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示和隐藏：窗口可见区域比根布局矮了四分之一以上就认为键盘弹出。
 */
public class KeyboardVisibilityEvent {

    private KeyboardVisibilityEvent() {
    }

    public static void setEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect rect = new Rect();
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(rect);
                int height = root.getHeight();
                // For example, with a root height of 1920 and a visible height of 1000, the
                // difference of 920 is more than 480, so the keyboard counts as open. A zero
                // height before the first layout always counts as closed.
                boolean isOpen = height > 0 && height - rect.height() > height / 4;
                // The state starts closed, so the first callback only comes once the keyboard
                // actually opens.
                if (isOpen != wasOpened) {
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        });
    }
}
