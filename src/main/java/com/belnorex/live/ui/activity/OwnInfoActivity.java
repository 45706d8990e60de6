/*
 * Shows the signed-in user's profile and lets the user change the avatar, signature and gender.
 * afterViewsInit fills the rows from the Intent extras plus the cached avatar and user id. onClick
 * opens a picker or editor for a result, and onActivityResult updates the matching row and posts
 * UPDATE_ICON. An avatar change takes two hops: the picked image is scaled and handed to
 * IconActivity, and the value IconActivity returns is then displayed.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.FrescoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料: shows the profile OwnFragment passes in its extras and leads to the avatar, signature
 * and gender editors and to the anchor information. Each saved change updates the row and asks
 * OwnFragment to reload (Event 35).
 */
public class OwnInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes. EDIT_SIGN and EDIT_SEX are also compared with the resultCode in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private static final int EDIT_ICON = 4;
    private static final int EDIT_SEX = 2;
    private static final int EDIT_SIGN = 3;

    private SimpleDraweeView ivOwnIcon;
    private TextView tvOwnNick;
    private TextView tvOwnUuNum;
    private TextView tvOwnSign;
    private TextView tvOwnSex;
    private TextView tvOwnBirthday;
    private TextView tvOwnHome;

    /**
     * Current values, kept so the editors open prefilled and the rows can update without a reload.
     */
    private int userSex;
    private String userSign;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_info_edit;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        setTitle("个人资料");
        ivOwnIcon = (SimpleDraweeView) findViewById(R.id.iv_own_icon);
        tvOwnNick = (TextView) findViewById(R.id.tv_own_nick);
        tvOwnUuNum = (TextView) findViewById(R.id.tv_own_uu_num);
        tvOwnSign = (TextView) findViewById(R.id.tv_own_sign);
        tvOwnSex = (TextView) findViewById(R.id.tv_own_sex);
        tvOwnBirthday = (TextView) findViewById(R.id.tv_own_birthday);
        tvOwnHome = (TextView) findViewById(R.id.tv_own_home);
        for (int id : new int[]{R.id.ll_own_icon, R.id.ll_own_sign, R.id.ll_own_sex, R.id.ll_own_message})
            findViewById(id).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the Intent has no extras, so this screen must be started
        // with them.
        userSex = extras.getInt("user_sex");
        userSign = extras.getString("user_sign");
        FrescoUtil.imageViewBind(AppUtils.getAvatar(), ivOwnIcon);
        tvOwnNick.setText(extras.getString("user_name"));
        // OwnFragment never fills "user_uu_num"; like OwnFragment, the UU号 shown is the user id.
        tvOwnUuNum.setText(extras.getString("user_uu_num") != null ? extras.getString("user_uu_num") : AppUtils.getUserId());
        tvOwnSign.setText(userSign);
        // Sex 0 shows 女; any other value shows 男.
        tvOwnSex.setText(userSex == 0 ? "女" : "男");
        tvOwnBirthday.setText(extras.getString("birthday"));
        // A null province or city becomes an empty string, so a missing value leaves only the
        // separating space.
        tvOwnHome.setText((extras.getString("user_province") == null ? "" : extras.getString("user_province"))
                + " " + (extras.getString("user_city") == null ? "" : extras.getString("user_city")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_own_icon:
                // ACTION_GET_CONTENT lets any app offering images answer; the chosen item comes
                // back as a Uri in data.getData().
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.ll_own_sign:
                startActivityForResult(new Intent(this, OwnSignActivity.class).putExtra("user_sign", userSign), EDIT_SIGN);
                break;
            case R.id.ll_own_sex:
                startActivityForResult(new Intent(this, OwnSexActivity.class).putExtra("user_sex", userSex), EDIT_SEX);
                break;
            case R.id.ll_own_message:
                startActivity(OwnMessageActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent there is nothing to read, so a cancelled pick or edit skips every
        // branch.
        if (data == null) return;
        if (requestCode == PICK_IMAGE && data.getData() != null) {
            // IconActivity takes the picture as a small bitmap in "data", as a crop would return it.
            try {
                // Decodes the whole image before scaling; an IO failure lands in the catch below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Scales to exactly 200x200 whatever the aspect ratio, so non-square pictures are
                // stretched; true turns on filtering.
                Bitmap photo = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                startActivityForResult(new Intent(this, IconActivity.class).putExtra("data", photo), EDIT_ICON);
            } catch (Exception e) {
                showToast("图片读取失败");
            }
        } else if (requestCode == EDIT_ICON && data.getStringExtra("user_icon") != null) {
            // IconActivity returns the new avatar under user_icon; a result without that extra is
            // ignored.
            FrescoUtil.imageViewBind(data.getStringExtra("user_icon"), ivOwnIcon);
            EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_ICON));
        } else if (resultCode == EDIT_SIGN) {
            userSign = data.getStringExtra("signature");
            tvOwnSign.setText(userSign);
            // Signature and sex edits post the same UPDATE_ICON action as the avatar change.
            EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_ICON));
        } else if (resultCode == EDIT_SEX) {
            // Keeps the current value if the editor left out the extra.
            userSex = data.getIntExtra("user_sex", userSex);
            tvOwnSex.setText(userSex == 0 ? "女" : "男");
            EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_ICON));
        }
    }
}
