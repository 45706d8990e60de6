/*
 * Serializes a mic-connection request as JSON with Msg code 601 plus the type, proposer, anchor
 * and room ids, framed by MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 主播申请上麦，接收邀请请求
 */
public class ConnectMRequest extends BaseRequestModel {

    public int type;

    public int proposer_id;  // 申请人

    public int anchor_id;

    public int room_id;


    /**
     * Stores the values unchanged with no range checks, so a 0 id is sent as 0.
     */
    public ConnectMRequest(int type, int proposer_id, int anchor_id, int room_id) {

        this.type = type;
        this.proposer_id = proposer_id;
        this.anchor_id = anchor_id;
        this.room_id = room_id;
    }

    /**
     * Leaves every field 0, so callers set the public fields before calling getDatas.
     */
    public ConnectMRequest() {

    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 601);
        map.put("type", type);
        map.put("proposer_id", proposer_id);
        map.put("anchor_id", anchor_id);
        map.put("room_id", room_id);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
