/*
 * Shows a full-screen splash layout, then after a three-second Timer delay starts WelcomeAct and
 * finishes itself. The Timer is kept in a field so onDestroy can cancel it if the activity goes
 * away first. That cancel discards the pending launch if it has not yet run.
 */
package com.belnorex.live.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.belnorex.live.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAct extends Activity {

    private boolean isFirstIn=false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so removing the title and
        // setting the full-screen flag come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        isFirstIn=true;

        if (isFirstIn){
            isFirstIn=false;
            timer = new Timer();
            final Intent intent = new Intent(this, WelcomeAct.class);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread, not on the main thread.
                    startActivity(intent);
                    finish();
                }
            };
            timer.schedule(timerTask, 3000);
        } else {
            Intent mIntent = new Intent(this, WelcomeAct.class);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
