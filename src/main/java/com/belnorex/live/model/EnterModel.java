/*
 * Holds a user's level, an is_colonel int, a love_team_code int and a nick string.
 */
package com.belnorex.live.model;

public class EnterModel {
    private int userLevel;
    private int is_colonel;
    private int love_team_code;
    private String  nick;

    /**
     * The only constructor, so every instance starts with all four values supplied. The setters
     * can replace any of them later, and nick may be passed as null.
     */
    public EnterModel(int userLevel, int is_colonel, int love_team_code, String nick) {
        this.userLevel = userLevel;
        this.is_colonel = is_colonel;
        this.love_team_code = love_team_code;
        this.nick = nick;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getIs_colonel() {
        return is_colonel;
    }

    public void setIs_colonel(int is_colonel) {
        this.is_colonel = is_colonel;
    }

    public int getLove_team_code() {
        return love_team_code;
    }

    public void setLove_team_code(int love_team_code) {
        this.love_team_code = love_team_code;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }


}
