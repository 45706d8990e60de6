/*
 * Builds the Msg 2 gift request. The constructor turns string ids into ints through
 * DataUtils.str2Integer. getDatas then sends the target, gift id, count, sender id, nickname and
 * gift type as JSON framed by MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;
import com.belnorex.live.utils.DataUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SendGiftRequest extends BaseRequestModel {

    /**
     * Msg : 2
     * p_target_userid : 0
     * p_giftcount : 1
     * p_giftid : 2
     * sourceUid : 4003
     * nickname : gift
     * p_gifttype : 0
     */

    public int p_target_userid;
    public int p_giftcount;
    public int p_giftid;
    public int p_gifttype;

    public int sourceUid;

    public String nickname;

    /**
     * Leaves the ids and counts 0 and nickname null until the public fields are set.
     */
    public SendGiftRequest() {

    }

    /**
     * Maps payeeId to p_target_userid, giftId to p_giftid, train to p_giftcount, p_userId to
     * sourceUid and p_groupId to p_gifttype. The string ids depend on str2Integer for their int
     * values.
     */
    public SendGiftRequest(String payeeId, String giftId, int train, String p_userId, String nickName, int p_groupId) {
        this.p_target_userid = DataUtils.str2Integer(payeeId);
        this.p_giftid = DataUtils.str2Integer(giftId);
        this.p_giftcount = train;
        this.sourceUid = DataUtils.str2Integer(p_userId);
        this.nickname = nickName;
        this.p_gifttype = p_groupId;
    }

    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 2);
        map.put("p_target_userid", p_target_userid);
        map.put("p_giftid", p_giftid);
        map.put("p_giftcount", p_giftcount);
        map.put("sourceUid", sourceUid);
        map.put("nickname", nickname);
        map.put("p_gifttype", p_gifttype);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
