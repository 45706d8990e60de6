/*
 * Turns queued entities into views: BarrageLayout asks for a fresh view for each entity, then
 * calls refreshView to fill it before adding it.
 */
package com.belnorex.live.widget.barragelibrary;

import android.view.View;

/**
 * BarrageLayout 的数据适配：为一条数据创建视图，并把数据填进视图。
 */
public abstract class BarrageAdapter {

    public abstract View getViewByEntity(Object entity);

    public abstract void refreshView(Object entity, View view);
}
