/*
 * Package-private base contract for painters that draw one danmu model of a channel onto a Canvas
 * and toggle visibility, layout and alpha.
 */
package com.belnorex.live.widget.tanmu.model.painter;

import android.graphics.Canvas;

import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;

abstract class IDanMuPainter {
    public abstract void execute(Canvas canvas, DanMuModel danMuView, DanMuChannel channel);

    public abstract void hideNormal(boolean hide);

    public abstract void hideAll(boolean hide);

    public abstract void requestLayout();

    public abstract void setAlpha(int alpha);
}
