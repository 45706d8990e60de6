/*
 * Packs a Msg 8000 request with user id, nickname and type into JSON and frames it through
 * MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenLoveRequest extends BaseRequestModel {

    /**
     * userid : 4002
     * nickname : test
     * type : 0
     */

    public int userid;
    public String nickname;
    public int type;

    /**
     * Stores the three values as given. getDatas reads them on each call, so later field changes
     * show up in the next payload.
     */
    public OpenLoveRequest(int userid, String nickname, int type) {
        this.userid = userid;
        this.nickname = nickname;
        this.type = type;
    }

    @Override
    public byte[] getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("Msg", 8000);
        map.put("nickname", nickname);
        map.put("userid", userid);
        map.put("type", type);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
