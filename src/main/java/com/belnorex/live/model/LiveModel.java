/*
 * One live room: id, cover, anchor avatar and nickname, province, city, room name, online count
 * and open flag. All nine fields are strings, including the count and the flag, so callers must
 * parse them before use. The class is Serializable and has only getters.
 */
package com.belnorex.live.model;

import java.io.Serializable;

public class LiveModel implements Serializable {

    private String room_id;
    private String room_pic;
    private String headimg;
    private String anchor_nick;
    private String live_province;
    private String live_city;
    private String room_name;
    /**
     * The online count is text, such as "120", so parse it before comparing.
     */
    private String online;
    /**
     * The open flag is text, not a boolean.
     */
    private String isopen;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getAnchor_nick() {
        return anchor_nick;
    }

    public String getLive_province() {
        return live_province;
    }

    public String getLive_city() {
        return live_city;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getOnline() {
        return online;
    }

    public String getIsopen() {
        return isopen;
    }
}
