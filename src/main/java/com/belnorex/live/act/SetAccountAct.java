/*
 * Shows the account-settings layout and answers a tap on its save button by calling PublicDialog's
 * shared instance with code 0 and this activity.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;
import com.belnorex.live.widget.other.PublicDialog;

public class SetAccountAct extends BaseActivity implements View.OnClickListener {


    /**
     * Set from R.id.save_password by SetAccountAct$$ViewBinder; setListener needs it to be
     * non-null.
     */
    @BindView(R.id.save_password)
    Button saveBtn;


    @Override
    protected int getViewId() {
        return R.layout.activity_set_account;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save_password:
                // Code 0 is what separates this call from SetPhoneAct's, which passes 1.
                PublicDialog.getInstance().setDialog(0,this);
                break;

        }
    }

    public void setListener() {
        saveBtn.setOnClickListener(this);
    }



}
