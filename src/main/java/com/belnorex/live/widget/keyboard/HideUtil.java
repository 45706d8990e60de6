/*
 * Installs a touch listener on each given view that hides the soft keyboard on ACTION_DOWN. It
 * uses the window token of whichever view currently has focus in the activity. The listener
 * returns false, so the touch still reaches the view's own handling.
 */
package com.belnorex.live.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击给定视图的空白处(没有被子视图处理的触摸)时收起软键盘。
 */
public class HideUtil {

    private HideUtil() {
    }

    public static void init(final Activity activity, View... views) {
        for (View view : views) {
            // This replaces any touch listener already set on the view. The listener keeps a
            // reference to the activity for as long as the view keeps the listener.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = activity.getCurrentFocus();
                        // The service or the focused view can be null, for example when nothing is
                        // focused. In that case there is nothing to hide.
                        if (imm != null && focus != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                    }
                    return false;
                }
            });
        }
    }
}
