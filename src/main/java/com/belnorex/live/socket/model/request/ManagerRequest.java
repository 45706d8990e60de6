/*
 * Serializes a Msg 11 request from the public userid_b, typeid and groupid fields and frames it
 * with MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置管理员，取消管理员
 */
public class ManagerRequest extends BaseRequestModel {

    /**
     * userid_b : 33333
     * typeid : 1
     * groupid : 1
     */

    public int userid_b;

    public int typeid;

    public int groupid;


    /**
     * With only the default constructor, any field left unset is sent as 0.
     */
    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 11);
        map.put("userid_b", userid_b);
        map.put("typeid", typeid);
        map.put("groupid", groupid);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
