/*
 * Screen with two tappable text entries that share this activity as their click listener. onClick
 * picks the action by view id: message_renzheng opens Own_Message_approve, and zhifubao_rezheng
 * only shows a short toast.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

public class OwnMessage extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.message_renzheng)
    TextView messageRenzheng;
    @BindView(R.id.zhifubao_rezheng)
    TextView zhifubaoRezheng;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_message;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        initListener();
    }

    private void initListener() {
        messageRenzheng.setOnClickListener(this);
        zhifubaoRezheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id other than these two does nothing.
        switch (view.getId()) {
            case R.id.zhifubao_rezheng:
                Toast.makeText(getApplicationContext(), "支付宝认证", Toast.LENGTH_SHORT).show();
                break;
            case R.id.message_renzheng:
                startActivity(new Intent(OwnMessage.this, Own_Message_approve.class));
                break;
        }
    }
}
