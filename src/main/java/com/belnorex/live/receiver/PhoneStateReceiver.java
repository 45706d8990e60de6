/*
 * Turns phone-state broadcasts into player events on the default EventBus. It reads the current
 * call state from TelephonyManager, not the intent extras. It posts PLAYER_RESUME_PAUSE with TRUE
 * when the phone is idle and FALSE when it rings, and ignores every other state.
 */
package com.belnorex.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belnorex.live.eventbus.Event;

import org.greenrobot.eventbus.EventBus;

public class PhoneStateReceiver extends BroadcastReceiver {

    private String TAG = "PhoneStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Log.e(TAG, intent.getAction());
        // The state is queried when the broadcast arrives, so every action reaching this receiver
        // goes through the same check.
        switch (tManager.getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE://电话空闲
                EventBus.getDefault().post(new Event(Event.ACTION.PLAYER_RESUME_PAUSE, Boolean.TRUE));
                break;
            case TelephonyManager.CALL_STATE_RINGING://电话响铃
                EventBus.getDefault().post(new Event(Event.ACTION.PLAYER_RESUME_PAUSE, Boolean.FALSE));
                break;
            default:
                break;
        }
    }
}
