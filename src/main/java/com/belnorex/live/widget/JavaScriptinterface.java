/*
 * Stores the given Context and declares nothing besides its constructor.
 */
package com.belnorex.live.widget;

import android.content.Context;

/**
 * 网页里以 "android" 名字调用的 JS 接口对象。应用里的网页(用户协议等)目前没有调用任何方法。
 */
public class JavaScriptinterface {

    private Context mContext;

    public JavaScriptinterface(Context context) {
        this.mContext = context;
    }
}
