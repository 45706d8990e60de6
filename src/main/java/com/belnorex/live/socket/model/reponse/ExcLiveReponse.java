/*
 * Response model that exposes public String fields for a user ID, a type and a room ID, beside the
 * inherited Msg.
 */
package com.belnorex.live.socket.model.reponse;

public class ExcLiveReponse extends BaseReponseModle {
    public String UserID;
    public String type;
    public String room_id;
}
