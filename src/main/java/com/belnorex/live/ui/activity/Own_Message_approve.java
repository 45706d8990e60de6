/*
 * Shows the activity_own__message_approve layout as its whole content, with no views bound and no
 * listeners.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belnorex.live.R;

public class Own_Message_approve extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own__message_approve);
    }
}
