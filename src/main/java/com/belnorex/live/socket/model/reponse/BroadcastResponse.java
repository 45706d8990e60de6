/*
 * Fields of a server-wide broadcast, mirroring the JSON keys. gold arrives as a string and must be
 * parsed before use; type is an int, so a value other than 1, 2 or 3 needs a default branch in the
 * reader.
 */
package com.belnorex.live.socket.model.reponse;

/**
 * 全服广播
 {"Msg":8002,"type":1,"game_name":"","gold":"","nick_name":"","head_img":"","contents":""}
 type 1 游戏弹幕 2 奖池弹幕 3 跑马灯
 */

public class BroadcastResponse extends BaseReponseModle {

    private int type;
    private String game_name;
    private String gold;
    private String nick_name;
    private String head_img;
    private String contents;

    public int getType() {
        return type;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGold() {
        return gold;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContents() {
        return contents;
    }
}
