/*
 * Contract for handing a danmu model to an implementation that distributes it across the given
 * array of channels.
 */
package com.belnorex.live.widget.tanmu.control.dispatcher;

import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;

public interface IDanMuDispatcher {
    void dispatch(DanMuModel danMuModel, DanMuChannel[] channels);
}
