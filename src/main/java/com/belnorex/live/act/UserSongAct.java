/*
 * Shows the activity_choose_song layout; it registers no listeners and loads no data.
 */
package com.belnorex.live.act;

import android.app.Activity;
import android.os.Bundle;

import com.belnorex.live.R;

public class UserSongAct extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_song);
    }
}
