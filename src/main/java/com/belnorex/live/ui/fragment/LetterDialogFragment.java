/*
 * A dialog that sizes its container from the is_horizontal argument and hosts a conversation
 * fragment inside it. In onViewCreated the container gets full width, with a height of 250dp when
 * is_horizontal is true and 300dp otherwise. The conversation fragment is then added to
 * rl_container through the child fragment manager.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.im.LiveRoomConversationFragment;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;

/**
 * 私信
 */
public class LetterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Stays false unless the arguments carry is_horizontal.
     */
    private boolean is_horizontal = false;//是否是横屏

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_letter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Every path except an explicit true sets 300dp, so only horizontal mode gets the shorter
        // container.
        if (getArguments() != null) {
            if (getArguments().containsKey("is_horizontal")){
                is_horizontal = getArguments().getBoolean("is_horizontal");
                if (is_horizontal) {
                    rlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(WhApplication.getInstansce(), 250)));
                }else{
                    rlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(WhApplication.getInstansce(), 300)));
                }
            }else {
                rlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(WhApplication.getInstansce(), 300)));
            }
        } else {
            rlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(WhApplication.getInstansce(), 300)));
        }

        // A new conversation fragment is added into rl_container only when none is present yet.
        if (getChildFragmentManager().findFragmentById(R.id.rl_container) == null) {
            // After a configuration change the child fragment manager restores the earlier
            // fragment, so adding without the check would put a second one in the same container.
            getChildFragmentManager().beginTransaction().add(R.id.rl_container,new LiveRoomConversationFragment()).commit();
        }
    }
}
