/*
 * Shows one conversation, titling the screen from the launch Uri's "title" parameter and handing
 * that Uri to ConversationFragmentEx.
 */
package com.belnorex.live.ui.im;

import android.net.Uri;
import android.os.Bundle;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

/**
 * 私聊: hosts ConversationFragmentEx for the conversation Uri the IM kit opens this screen with
 * (rong://package/conversation/type?targetId=..&title=..).
 */
public class ConversationActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_im_conversation;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null)
            setTitle(uri.getQueryParameter("title"));
        // After a recreation the fragment manager restores the earlier fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            ConversationFragmentEx fragment = new ConversationFragmentEx();
            fragment.setUri(uri);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_conversation, fragment).commit();
        }
    }
}
