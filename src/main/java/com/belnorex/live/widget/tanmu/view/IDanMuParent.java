/*
 * Contract for a container that owns a collection of danmu models. Callers can change that
 * collection, control when it draws or sleeps, hide items, and register touch handling for them.
 */
package com.belnorex.live.widget.tanmu.view;

import com.belnorex.live.widget.tanmu.model.DanMuModel;

import java.util.List;

public interface IDanMuParent {
    void add(DanMuModel danMuView);

    void jumpQueue(List<DanMuModel> danMuViews);

    void remove(DanMuModel danMuView);

    void clear();

    void lockDraw();

    boolean hasCanTouchDanMus();

    void forceWake();

    void forceSleep();

    void add(int position, DanMuModel danMuView);

    void release();

    void hideNormalDanMuView(boolean shouldHide);

    void hideAllDanMuView(boolean shouldHide);

    void addAllTouchListener(List<DanMuModel> danMuViews);
}
