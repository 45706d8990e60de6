/*
 * Lazily created singleton that shows an AlertDialog with a fixed message chosen by type.
 * Confirming closes the dialog and finishes the given activity. Any type other than 0 shows the
 * phone-number message.
 */
package com.belnorex.live.widget.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 设置账号/手机号完成后的提示框，点"确定"关闭提示并退出当前页面。
 * type 0 账号密码，1 手机号。
 */
public class PublicDialog {

    /**
     * Created on the first getInstance call. It holds no other state, so every caller shares the
     * same stateless object.
     */
    private static PublicDialog instance;

    private PublicDialog() {
    }

    public static PublicDialog getInstance() {
        if (instance == null) {
            instance = new PublicDialog();
        }
        return instance;
    }

    /**
     * Builds and shows the dialog immediately, so it must run on the main thread while the
     * activity is still alive.
     */
    public void setDialog(int type, final Activity activity) {
        String msg = type == 0 ? "账号密码已保存" : "手机号已设置";
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing the activity after dismissing closes the whole page, not just
                        // the prompt.
                        activity.finish();
                    }
                })
                .show();
    }
}
