/*
 * Builds a chat message with Msg code 1. It carries the text, the target user id, the chat type
 * and the target nickname, then hands the JSON text to MessageWraper for framing.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatRequest extends BaseRequestModel {

    /**
     * content : helloworld1234
     * dUserID : 0
     * chatType : 1
     * dNickName :
     */

    public String content;
    public int dUserID = 0;
    public int chatType = 1;
    public String dNickName;


    public ChatRequest(int duserId, String content, String dNickName) {
        this.content = content;
        this.dUserID = duserId;
        this.dNickName = dNickName;
    }

    /**
     * Text-only form: dUserID stays 0, chatType stays 1 and dNickName stays null.
     */
    public ChatRequest(String content) {
        this.content = content;
    }

    @Override
    public byte[] getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("Msg", 1);
        map.put("content", content);
        map.put("dUserID", dUserID);
        map.put("chatType", chatType);
        map.put("dNickName", dNickName);
        // The JSONObject is built from a HashMap, so the key order in the output text does not
        // follow the order of the puts.
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
