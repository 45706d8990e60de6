/*
 * Forwards Android messages to an IHandler held through a weak reference, so a pending message
 * does not keep that receiver from being garbage collected.
 */
package com.belnorex.live.utils.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    WeakReference<IHandler> mWeakReference;

    /**
     * Uses Handler's no-looper constructor, so messages run on the looper of the thread that
     * creates this handler.
     */
    public WeakHandler(IHandler iHandler) {
        mWeakReference = new WeakReference<IHandler>(iHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the receiver has been collected, get returns null and the message is dropped.
        IHandler iHandler = mWeakReference.get();
        if (iHandler != null) {
            iHandler.handleMessage(msg);
        }
    }

    public interface IHandler {
        void handleMessage(Message msg);
    }

}
