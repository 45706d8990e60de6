/*
 * Builds a paged list request with Msg code 6, sending num_per_page and pagination, and frames the
 * JSON with MessageWraper.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

public class PlayesRequest extends BaseRequestModel {

    /**
     * num_per_page : 0
     * pagination : 1
     */

    public int num_per_page = 0;
    public int pagination = 1;

    /**
     * The no-arg form sends num_per_page 0 and pagination 1, the field defaults.
     */
    public PlayesRequest() {
    }

    public PlayesRequest(int numPerPage, int pagination) {
        this.num_per_page = numPerPage;
        this.pagination = pagination;
    }

    /**
     * Reads the fields at call time, so the same object can fetch the next page after pagination
     * is incremented.
     */
    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 6);
        map.put("num_per_page", num_per_page);
        map.put("pagination", pagination);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();
    }
}
