/*
 * Wraps a Msg 4 request with a target user id and text content into framed bytes.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

public class FeiPRquest extends BaseRequestModel {

    /**
     * dUserID : 0
     * content : helloworld1234
     */

    public int dUserID;
    public String content;

    public FeiPRquest(int dUserID, String content) {
        this.dUserID = dUserID;
        this.content = content;
    }

    /**
     * The no-arg form leaves dUserID 0 and content null, so callers fill the public fields before
     * getDatas.
     */
    public FeiPRquest() {

    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 4);
        map.put("dUserID", dUserID);
        map.put("content", content);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
