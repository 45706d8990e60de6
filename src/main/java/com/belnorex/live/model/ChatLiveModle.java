/*
 * Groups an IMReqponse and a NotifContextReponse in two private fields, both null until assigned.
 */
package com.belnorex.live.model;

import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.NotifContextReponse;

public class ChatLiveModle {
    private IMReqponse imReqponse;

    private NotifContextReponse notifContextReponse;
}
