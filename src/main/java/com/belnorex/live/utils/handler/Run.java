package com.belnorex.live.utils.handler;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.live.utils.handler.runable.Action;

import java.util.concurrent.CountDownLatch;

/**
 * Runs work on the main thread.
 */
public class Run {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the action on the main thread and returns when it is done (at once when called there).
     */
    public static void onUiSync(final Action action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.call();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    action.call();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
