/*
 * Builds a Msg 14 request naming the acting user, the target user and the room, and returns it
 * framed by MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

public class DiZanRequest extends BaseRequestModel {

    /**
     * userId : 4091
     * dUserID : 4002
     * RoomID : 10000
     */

    public int userId;
    public int dUserID;
    public int RoomID;

    /**
     * Values are stored as given, and the room field matches the capitalized RoomID key that
     * getDatas writes.
     */
    public DiZanRequest(int userId, int dUserID, int roomID) {
        this.userId = userId;
        this.dUserID = dUserID;
        RoomID = roomID;
    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 14);
        map.put("dUserID", dUserID);
        map.put("userId", userId);
        map.put("RoomID", RoomID);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
