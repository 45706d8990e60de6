/*
 * A LinearLayout that acts as a single-choice group for RadioButtons at any depth: register walks
 * a view's subtree, gives each button an id and the shared mChildListener, and adopts an already
 * checked button as the selection. A user's check reaches setCheckedId through that listener,
 * while check(id) calls it directly; setCheckedId unchecks the old button, checks the new one by
 * id, and notifies OnCheckedChangeListener only when the id changed.
 */
package com.belnorex.live.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组，RadioButton 可以嵌套在任意层的子布局里(系统 RadioGroup 只管直接子视图)。
 * check(id) 选中并通知监听；同一个按钮重复选中不再通知。
 */
public class NestRadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mListener;
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Skips uncheck events and those caused by setCheckedId's own setChecked calls, which
            // would otherwise re-enter it.
            if (mProtectFromCheckedChange || !isChecked) return;
            setCheckedId(buttonView.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // This fires for direct children only, so register walks the added child's
                // subtree.
                register(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers the whole inflated tree; repeating register is harmless because the listener
        // is the same object and a checked button already selected is skipped.
        register(this);
    }

    /**
     * 给 view 下面所有的 RadioButton 设置监听，已选中的作为当前选中项
     */
    private void register(View view) {
        if (view instanceof RadioButton) {
            // setCheckedId finds buttons by id, so a button without one gets a generated id.
            if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked() && mCheckedId != button.getId()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    public void check(int id) {
        // NO_ID always goes through and clears the selection: with A selected, check(NO_ID)
        // unchecks A and reports NO_ID.
        if (id != View.NO_ID && id == mCheckedId) return;
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    private void setCheckedId(int id) {
        int old = mCheckedId;
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        // E.g. A selected and B tapped: A is unchecked under the guard, B is set checked again,
        // and the listener gets B once.
        if (old != View.NO_ID && old != id) setButtonChecked(old, false);
        if (id != View.NO_ID) setButtonChecked(id, true);
        mProtectFromCheckedChange = false;
        if (mListener != null && old != id) {
            mListener.onCheckedChanged(this, id);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }
}
