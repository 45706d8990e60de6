/*
 * A RelativeLayout that only forwards the two standard constructors and adds no layout or touch
 * handling of its own.
 */
package com.belnorex.live.widget.tanmu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 弹幕视图(DanMuView)的父布局。点在可点击弹幕上的触摸由 DanMuView 消费，其余触摸照常传给下面的视图。
 */
public class DanMuParentView extends RelativeLayout {

    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
