/*
 * Builds a Msg 12 request with the target user id, blacktype and limittime, and returns the JSON
 * framed by MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 禁言
 */
public class NoChatRequest extends BaseRequestModel {

    /**
     * Msg : 12
     * userid_b : 33333
     * blacktype : 2
     * limittime : 60
     */

    public int userid_b;
    public int blacktype;
    public int limittime;

    /**
     * Values are stored and sent unchanged, with no range check on blacktype or limittime.
     */
    public NoChatRequest(int userid_b, int blacktype, int limittime) {
        this.userid_b = userid_b;
        this.blacktype = blacktype;
        this.limittime = limittime;
    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 12);
        map.put("userid_b", userid_b);
        map.put("blacktype", blacktype);
        map.put("limittime", limittime);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
