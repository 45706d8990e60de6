/*
 * Carries socket payloads in four independent slots: an IM response, a notification context, a
 * gift response and a DianZReponse, each with a getter and setter. Nothing limits how many slots
 * are set at once, so a reader must check each getter for null to learn what an instance holds.
 */
package com.belnorex.live.model;

import com.belnorex.live.socket.model.reponse.DianZReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;

public class ChatOrNotifiModle {
    private IMReqponse imReqponse;

    private NotifContextReponse notifContextReponse;

    /**
     * Typed as the nested GiftResponse of SendGiftReponse, not the outer response type.
     */
    private SendGiftReponse.GiftResponse giftResponse;

    private DianZReponse dianZReponse;

    public IMReqponse getImReqponse() {
        return imReqponse;
    }

    public void setImReqponse(IMReqponse imReqponse) {
        this.imReqponse = imReqponse;
    }

    public NotifContextReponse getNotifContextReponse() {
        return notifContextReponse;
    }

    public void setNotifContextReponse(NotifContextReponse notifContextReponse) {
        this.notifContextReponse = notifContextReponse;
    }

    public SendGiftReponse.GiftResponse getGiftResponse() {
        return giftResponse;
    }

    public void setGiftResponse(SendGiftReponse.GiftResponse giftResponse) {
        this.giftResponse = giftResponse;
    }

    public DianZReponse getDianZReponse() {
        return dianZReponse;
    }

    public void setDianZReponse(DianZReponse dianZReponse) {
        this.dianZReponse = dianZReponse;
    }

}
