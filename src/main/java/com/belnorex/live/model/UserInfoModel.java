/*
 * Serializable holder for one user's profile: id, nickname, avatar, signature, province and city,
 * birthday, phone, room id, income figures, sex, levels, follow and fan counts, show count and
 * gold. Counts and income are kept as strings. Only focus and black have setters, so they are the
 * only fields that can change after the object is filled.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * GET_USERINFO 返回的用户资料(字段在顶层); focus 和 black 只在本地使用
 */
public class UserInfoModel implements Serializable {

    private String userid;
    private String nickname;
    private String headimg;
    private String signature;
    private String province;
    private String city;
    private String birthday;
    private String phonenumber;
    private String roomid;
    private String income_now;
    /**
     * Primitive ints default to 0 when a key is missing, so a missing sex or level cannot be told
     * apart from a real 0.
     */
    private int sex;
    private int userlevel;
    private int game_level;
    private String follows;
    private String fans;
    private String income;
    private String showcount;
    /**
     * Boxed Long, so gold is null when absent rather than 0; unboxing a null getGold() into a long
     * throws NullPointerException.
     */
    private Long gold;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean focus;
    private boolean black;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSignature() {
        return signature;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getIncome_now() {
        return income_now;
    }

    public int getSex() {
        return sex;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getGame_level() {
        return game_level;
    }

    public String getFollows() {
        return follows;
    }

    public String getFans() {
        return fans;
    }

    public String getIncome() {
        return income;
    }

    public String getShowcount() {
        return showcount;
    }

    public Long getGold() {
        return gold;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }
}
