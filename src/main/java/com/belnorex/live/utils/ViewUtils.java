/*
 * Builds AlertDialog-based prompts and pickers and shows toasts against the application context.
 * Each dialog's button or item click is routed to a small listener type. The make methods return
 * the dialog for the caller to show; reportUser and takePhoto show theirs at once.
 */
package com.belnorex.live.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.belnorex.live.R;

/**
 * Dialogs and toasts. In the two-button dialogs the first button text fires onPositive and the
 * second fires onNegative; null texts fall back to 确定 and 取消.
 */
public class ViewUtils {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * An abstract class with empty defaults, so a caller overrides only the button it cares about.
     */
    public static abstract class ButtonCallback {
        public void onPositive(Dialog dialog) {
        }

        public void onNegative(Dialog dialog) {
        }
    }

    public interface OnChoiceClickListener {
        void onClick(int index, String item);
    }

    public interface ReportUserListener {
        void select(Dialog dialog, int position);
    }

    public interface TakePhotoListener {
        void takeByPhoto();

        void takeByCamera();
    }

    public static void toast(String msg) {
        // Toast.makeText needs a thread with a Looper; callers off the main thread should use
        // manThreadToast.
        Toast.makeText(WhApplication.getInstansce(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        toast(WhApplication.getInstansce().getString(resId));
    }

    /**
     * Toast from any thread: it is shown on the main thread.
     */
    public static void manThreadToast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                toast(msg);
            }
        });
    }

    /**
     * Both null and empty text fall back to the default label.
     */
    private static String or(String text, String def) {
        return TextUtils.isEmpty(text) ? def : text;
    }

    /**
     * A null callback makes the button simply dismiss the dialog; the cast holds because the
     * listener is only attached to AlertDialog buttons.
     */
    private static DialogInterface.OnClickListener click(final ButtonCallback callback, final boolean positive) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback == null)
                    return;
                if (positive)
                    callback.onPositive((Dialog) dialog);
                else
                    callback.onNegative((Dialog) dialog);
            }
        };
    }

    public static Dialog makeConfirm(Context context, String msg, String positive, String negative, ButtonCallback callback) {
        return new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(or(positive, "确定"), click(callback, true))
                .setNegativeButton(or(negative, "取消"), click(callback, false))
                .create();
    }

    /**
     * There is a single button, so onNegative is never called from this dialog.
     */
    public static Dialog makeAlert(Context context, String title, String msg, String button, ButtonCallback callback) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(or(button, "确定"), click(callback, true))
                .create();
    }

    /**
     * Update prompt. A forced update cannot be dismissed except by its buttons.
     */
    public static Dialog makeUpdate(Context context, String title, String msg, String positive, String negative,
                                    boolean force, ButtonCallback callback) {
        // setCancelable(!force) blocks the back key on a forced update, and the next line also
        // blocks touches outside.
        Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(or(positive, "确定"), click(callback, true))
                .setNegativeButton(or(negative, "取消"), click(callback, false))
                .setCancelable(!force)
                .create();
        dialog.setCanceledOnTouchOutside(!force);
        return dialog;
    }

    public static Dialog makeChoice(Context context, final String[] items, final OnChoiceClickListener listener) {
        return new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into the same items array, so item is the tapped text.
                listener.onClick(which, items[which]);
            }
        }).create();
    }

    /**
     * A dialog holding the view, full width at the bottom of the screen. The caller shows it.
     */
    public static Dialog makeDialogBottom(Context context, View view) {
        // R.style.Dialog sets the window look; gravity and width are set only after the content
        // view is in place.
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width fills the screen while height follows the content view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Shows the report reasons; position 0 to 4 in the order 政治谣言, 色情低俗, 未成年人, 驾驶吸烟, 其他.
     */
    public static void reportUser(Context context, final ReportUserListener listener) {
        new AlertDialog.Builder(context).setTitle("举报")
                .setItems(new String[]{"政治谣言", "色情低俗", "未成年人", "驾驶吸烟", "其他"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is which, 0 to 4 in the listed order; the cancel button has no
                        // listener and only closes the dialog.
                        listener.select((Dialog) dialog, which);
                    }
                }).setNegativeButton("取消", null).show();
    }

    public static void takePhoto(Context context, final TakePhotoListener listener) {
        new AlertDialog.Builder(context).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is 拍照 and goes to takeByCamera; index 1, 从相册选择, goes to takeByPhoto.
                if (which == 0)
                    listener.takeByCamera();
                else
                    listener.takeByPhoto();
            }
        }).setNegativeButton("取消", null).show();
    }
}
