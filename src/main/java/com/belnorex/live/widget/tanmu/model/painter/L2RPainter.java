/*
 * Moves danmu models rightward across their channel and marks each one dead once it has travelled
 * past the channel.
 */
package com.belnorex.live.widget.tanmu.model.painter;

import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;

public class L2RPainter extends DanMuPainter {
    public L2RPainter() {
    }

    protected void layout(DanMuModel danMuView, DanMuChannel channel) {
        // A model is retired once its x reaches the channel width plus its own width, e.g. 1280
        // for a 1080-wide channel and a 200-wide model. Otherwise x grows by 1.5 times its speed,
        // so speed 2 advances it 3 pixels per call.
        if (danMuView.getX() >= channel.width + danMuView.getWidth()) {
            danMuView.setAlive(false);
        } else {
            danMuView.setStartPositionX(danMuView.getX() + danMuView.getSpeed() * 1.5F);
        }

    }
}
