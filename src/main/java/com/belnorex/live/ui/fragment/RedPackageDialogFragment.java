/*
 * Shows a small centred red-package dialog with an animation and a message, lets the user open it
 * once, and then shows the result that comes back. Opening posts red_id on the event bus, and a
 * later RED_PACKAGE_RESULT event replaces the message text. The fragment joins the bus in
 * onViewCreated and leaves it in onDestroy.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RedPackageDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_open_red_package)
    ImageView ivOpenRedPackage;

    private Animation animation;
    private String red_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_red_package;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_red_package);
        ivAnim.startAnimation(animation);

        // Both values come from the arguments, which whoever creates the dialog must supply.
        String message = getArguments().getString("msg");
        red_id = getArguments().getString("red_id");
        tvMsg.setText(message);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setStyle() {
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    protected void setAttributes() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim leaves the screen behind the dialog undarkened. Wrap-content sizing with centre
        // gravity keeps the dialog to its content size in the middle of the screen.
        params.dimAmount = 0.0f;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @OnClick(R.id.iv_open_red_package)
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open_red_package:
                // Hiding the button before posting means one dialog can post the open request only
                // once.
                ivOpenRedPackage.setVisibility(View.GONE);
                EventBus.getDefault().post(new Event(Event.ACTION.OPEN_REDPACKAGE, red_id));
                break;

        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.RED_PACKAGE_RESULT) {
            // The result text is expected as a String in the event data.
            tvMsg.setText((String) event.data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
