/*
 * One entry with a user id, nickname, image URL and gold total as strings, plus int level and
 * type. It has only getters; unset ints read 0 and unset strings read null.
 */
package com.belnorex.live.model;

public class LoveModel {

    private String userid;
    private String nickname;
    private String img_url;
    private String sumgold;
    private int level;
    private int type;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSumgold() {
        return sumgold;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }
}
