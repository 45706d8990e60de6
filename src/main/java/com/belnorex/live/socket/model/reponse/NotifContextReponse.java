/*
 * Holds the content of a notification: a title, URL, show time, type, text and a nickname, plus
 * the user's level and role flags. It extends the request base rather than the response one, and
 * it overrides getDatas to yield no bytes.
 */
package com.belnorex.live.socket.model.reponse;

import com.belnorex.live.socket.model.request.BaseRequestModel;

/**
 * 通知的内容
 */


public class NotifContextReponse extends BaseRequestModel {

    /**
     * s_Title : soso
     * s_URL : ''baidu.com''
     * s_ShowTime : 1
     * s_Type : 1     用于内容类型判断
     * s_Content : "  "
     * nick    被在线踢掉的人的昵称
     */

    public String s_Title;
    public String s_URL;
    public String s_ShowTime;
    /**
     * s_Type selects how the content is handled; like s_ShowTime, it is kept as a String, not a
     * number.
     */
    public String s_Type;
    public String s_Content;
    public String nick;
    /**
     * Unlike the public s_ fields, these fields are private and are reached through accessors.
     */
    private int love_team_code;
    private int is_colonel;
    private boolean bAdmin;
    private boolean superAdmin;
    private int userLevel;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isbAdmin() {
        return bAdmin;
    }

    public void setbAdmin(boolean bAdmin) {
        this.bAdmin = bAdmin;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public int getLove_team_code() {
        return love_team_code;
    }

    public void setLove_team_code(int love_team_code) {
        this.love_team_code = love_team_code;
    }

    public int getIs_colonel() {
        return is_colonel;
    }

    public void setIs_colonel(int is_colonel) {
        this.is_colonel = is_colonel;
    }

    /**
     * Returns a new zero-length array on each call, so this model contributes no payload bytes
     * through getDatas.
     */
    @Override
    public byte[] getDatas() {
        return new byte[0];
    }
}
