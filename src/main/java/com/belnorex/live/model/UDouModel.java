/*
 * Serializable entry for one user in a ranked list: id, udou value, avatar, sex, level, nickname,
 * rank, gap to the entry above and a room id. Every field is private with a plain getter and
 * setter, and nothing is validated or derived.
 */
package com.belnorex.live.model;

import java.io.Serializable;

public class UDouModel implements Serializable {

    private String userid;
    /**
     * Kept as a String, so callers must parse it before arithmetic or numeric sorting.
     */
    private String udou;
    private String headimg;
    /**
     * Int code with no mapping defined here; 0 is also the unset default.
     */
    private int sex;
    private int userlevel;
    private String nickname;
    /**
     * Defaults to 0, so an unset rank looks the same as a stored 0.
     */
    private int ranking;
    /**
     * Also a String, so it too must be parsed before comparing values.
     */
    private String distanceLast;// 距离更上一名的友币差
    private String roomid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getDistanceLast() {
        return distanceLast;
    }

    public void setDistanceLast(String distanceLast) {
        this.distanceLast = distanceLast;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUdou() {
        return udou;
    }

    public void setUdou(String udou) {
        this.udou = udou;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
