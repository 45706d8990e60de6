/*
 * Callback contract that receives a touched danmu model together with an integer size.
 */
package com.belnorex.live.widget.tanmu.view;

import com.belnorex.live.widget.tanmu.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {
    void callBack(DanMuModel danMu, int size);
}
