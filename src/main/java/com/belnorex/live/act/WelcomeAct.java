/*
 * onCreate only calls the superclass and sets no content view; initData has an empty body.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class WelcomeAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
    }
}
