/*
 * Shows a contact screen: it names the activity_own_contact layout and only sets the title in
 * afterViewsInit. Its three package-private bound fields are assigned directly by
 * OwnContactActivity$$ViewBinder.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

/**
 * 与我联系
 **/

public class OwnContactActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_own_contact)
    LinearLayout activityOwnContact;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_contact;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("联系我们");
    }
}
