/*
 * Dialog for typing a live-room message. Once the view exists, it makes the window focusable for
 * the soft keyboard and attaches two listeners. The switch changes only the input hint. The send
 * button passes the trimmed text to the host activity and closes the dialog. The three view fields
 * must be bound before initListener runs, or the listeners would be set on null views.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.belnorex.live.R;
import com.belnorex.live.widget.live.RoomBar;

public class LiveInputDialogFragment extends BaseDialogFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_live_input;
    }

    @BindView(R.id.use_focus_open)
    SwitchButton useFocusOpen;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing NOT_FOCUSABLE and ALT_FOCUSABLE_IM lets the dialog window take focus and work
        // with the soft keyboard for etMsg.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Keeps the keyboard hidden when the dialog first shows and resizes the window when the
        // keyboard opens, so the input row stays above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initListener();
    }

    private void initListener() {
        //是否使用弹幕
        useFocusOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the hint depends on the switch; the send handler below never reads the
                // switch state.
                if(b){
                    etMsg.setHint("发送弹幕,消耗0.1UB");
                }else {
                    etMsg.setHint("输入想说的话");
                }
            }
        });
        //发送消息
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() drops surrounding spaces, so a blank entry is still sent as an empty
                // string. The host activity must implement RoomBar.RoomMenuClickListener, or the
                // cast on the next line throws ClassCastException.
                String msg=etMsg.getText().toString().trim();
                ((RoomBar.RoomMenuClickListener) getActivity()).sendMessage(msg);
                // The dialog closes after every send, whatever the message contains.
                dismiss();
            }
        });
    }

}
