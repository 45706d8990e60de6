/*
 * Builds the Msg 518 red-packet request from the envelope id, the type, the two counts and the two
 * user ids, then frames the JSON with MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 抢红包
 */
public class RedPacketRequest extends BaseRequestModel {

    /**
     * Msg :
     * s_redEnvelopeid : 2423654167224441033
     * i_type : 1
     * i_redAssignnum : 4062178
     * i_redEnvelopenum : 4080589
     * i_hout_userid : 4157996
     * i_hin_userid : 0
     */

    public int i_type;
    /**
     * Kept as a String because an id like 2423654167224441033 is beyond int range. It is sent as
     * JSON text, not as a number.
     */
    public String s_redEnvelopeid;

    public int i_hout_userid;
    public int i_redEnvelopenum;
    public int i_redAssignnum;
    public int i_hin_userid;

    /**
     * The no-arg form leaves the id null and every int 0.
     */
    public RedPacketRequest() {
    }

    /**
     * Parameter names differ from the fields: p_gold goes into i_redEnvelopenum and p_num into
     * i_redAssignnum, which getDatas sends under those field names.
     */
    public RedPacketRequest(int i_hout_userid, int i_type, String s_redEnvelopeid, int p_gold, int p_num, int i_hin_userid) {
        this.i_hout_userid = i_hout_userid;
        this.i_type = i_type;
        this.s_redEnvelopeid = s_redEnvelopeid;
        this.i_redEnvelopenum = p_gold;
        this.i_redAssignnum = p_num;
        this.i_hin_userid = i_hin_userid;
    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 518);
        map.put("s_redEnvelopeid", s_redEnvelopeid);
        map.put("i_type", i_type);
        map.put("i_redAssignnum", i_redAssignnum);
        map.put("i_redEnvelopenum", i_redEnvelopenum);
        map.put("i_hout_userid", i_hout_userid);
        map.put("i_hin_userid", i_hin_userid);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
