/*
 * Inflates each dialog's content from getLayoutResId and binds it with ButterKnife. Two hooks are
 * applied at set points of the lifecycle: setStyle runs in onCreate, before the dialog exists, and
 * setAttributes runs in onStart, once the dialog window is available.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.belnorex.live.R;

/**
 * Base for the room's dialog panels: the layout from getLayoutResId, bound by ButterKnife. By
 * default a full-width panel at the bottom without dimming; setStyle and setAttributes can be
 * overridden.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be chosen here, because DialogFragment reads it when it builds the
        // dialog, after onCreate.
        setStyle();
    }

    protected void setStyle() {
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binds the subclass's annotated views to this freshly inflated view on every
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, where getDialog().getWindow() already exists.
        setAttributes();
    }

    protected void setAttributes() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 keeps whatever is behind the panel fully visible.
        params.dimAmount = 0f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
