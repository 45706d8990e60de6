/*
 * A dialog that shows a user's nickname and face, taken from the "nick" and "face" arguments, with
 * a button that closes it and posts OPEN_LOVE_DIALOG. onViewCreated fills the views after super
 * returns. Picasso loads the face resized to 180 by 180 into the circular image view.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class LoveTipDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_open_love)
    TextView tvOpenLove;
    @BindView(R.id.iv_face)
    CircleImageView ivFace;

    private String nickname;
    private String face;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_love_tip;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nickname = getArguments().getString("nick");
        face = getArguments().getString("face");
        tvNick.setText(nickname);
        Picasso.with(getContext()).load(AppUtils.getImageUrl(face)).resize(180,180).into(ivFace);
    }

    @OnClick(R.id.tv_open_love)
    public void viewClick(View view) {
        // tv_open_love is the only view bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_open_love:
                // The dialog is dismissed before OPEN_LOVE_DIALOG is posted, and the event carries
                // no data.
                dismiss();
                EventBus.getDefault().post(new Event(Event.ACTION.OPEN_LOVE_DIALOG));
                break;
        }
    }
}
