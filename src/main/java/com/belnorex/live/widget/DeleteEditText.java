/*
 * Keeps the clear icon in the right compound-drawable slot in step with text and focus. Every text
 * change, every focus change and the end of init call updateClearIcon. It puts the icon in that
 * slot or removes it, and leaves the other three slots as they were. onTouchEvent treats an
 * ACTION_UP inside the icon's horizontal band as a tap on the icon and empties the field.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字且获得焦点时右边显示清除图标，点它清空输入。左边的图标保持调用方设置的。
 */
public class DeleteEditText extends EditText {

    private Drawable mClearDrawable;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sized from the text size, for example 16 px text gives a 19 px square. Bounds must be
        // set because setCompoundDrawables uses them as given.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Called once after the listener is attached, so the starting state is right even if no
        // text change follows.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Returns early while mClearDrawable is still unset, that is, before init has assigned it.
        if (mClearDrawable == null) return;
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] ds = getCompoundDrawables();
        // Only slot 2 (right) is replaced, so a left icon set by the caller survives. Any other
        // drawable placed in the right slot is overwritten here.
        setCompoundDrawables(ds[0], ds[1], show ? mClearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band runs from the icon's width plus the right padding in from the right
            // edge. Example: width 500, padding 20 and icon 19 give x from 461 to 500. The
            // vertical position is not checked.
            int left = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // The resulting text change hides the icon again through the TextWatcher;
                // returning true consumes the touch.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
