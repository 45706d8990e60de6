/*
 * Shows the phone-setting layout; tapping the finished_rl button calls PublicDialog's shared
 * instance with code 1 and this activity.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseActivity;
import com.belnorex.live.widget.other.PublicDialog;

public class SetPhoneAct extends BaseActivity implements View.OnClickListener {


    /**
     * Bound by SetPhoneAct$$ViewBinder from R.id.finished_rl, and it must be set before
     * setListener attaches the click handler.
     */
    @BindView(R.id.finished_rl)
    Button finishedRL;



    @Override
    protected int getViewId() {
        return R.layout.activity_phone_set;
    }

    @Override
    protected void initEvent() {
        setListener();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finished_rl:
                PublicDialog.getInstance().setDialog(1,this);
                break;

        }
    }

    public void setListener() {
        // The activity itself is the listener, so taps go to onClick above.
        finishedRL.setOnClickListener(this);
    }



}
