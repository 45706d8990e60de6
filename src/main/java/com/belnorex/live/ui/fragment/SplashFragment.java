/*
 * Shows one page of the intro screens: the image comes from the "res" argument, and only the page
 * with pos 3 shows a start button. Pressing that button records that the intro was seen. It then
 * opens the main screen for a logged-in user or the login screen otherwise, and finishes the host
 * activity so back does not return to the intro.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.MainActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

public class SplashFragment extends BaseFragment {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_start)
    TextView btnStart;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void afterViewsInit() {
        int pos = getArguments().getInt("pos");
        int resid = getArguments().getInt("res");
        ivImage.setImageResource(resid);
        // Positions other than 3 leave the button as the layout defines it.
        if (pos == 3) {
            btnStart.setVisibility(View.VISIBLE);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesUtils.setStarted(WhApplication.getInstansce());
                    if (AppUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), MainActivity.class));

                    } else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            });
        }
    }
}
