/*
 * Heartbeat request: a JSON object holding only Msg code 22, framed by MessageWraper. It has no
 * fields, so every call builds the same JSON text.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

public class HeartRateMsg extends BaseRequestModel {

    @Override
    public byte[] getDatas() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("Msg", 22);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
