/*
 * Serializes a Msg 11 request with userid_b, typeid and groupid and frames the JSON with
 * MessageWraper. These are the same code and keys that ManagerRequest sends.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GuanliRequestModel extends BaseRequestModel {

    /**
     * userid_b : 4002
     * typeid : 3
     * groupid : 5
     */

    int userid_b;
    int typeid;
    int groupid;

    /**
     * The fields are package-private, so code outside this package can set them only through this
     * constructor.
     */
    public GuanliRequestModel(int userid_b, int typeid, int groupid) {
        this.userid_b = userid_b;
        this.typeid = typeid;
        this.groupid = groupid;
    }

    @Override
    public byte[] getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("Msg", 11);
        map.put("userid_b", userid_b);
        map.put("typeid", typeid);
        map.put("groupid", groupid);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }

    /**
     * Reports the inherited Msg string, which getDatas never sets or sends, rather than the code
     * 11 that goes in the payload.
     */
    @Override
    public String toString() {
        return "GuanliRequestModel{" +
                "Msg=" + Msg +
                "userid_b=" + userid_b +
                ", typeid=" + typeid +
                ", groupid=" + groupid +
                '}';
    }
}
