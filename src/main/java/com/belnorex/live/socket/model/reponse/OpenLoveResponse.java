/*
 * Message model for the moment a user becomes a true fan or follows the anchor. It carries the
 * user's nickname and level, and type tells which of the two happened.
 */
package com.belnorex.live.socket.model.reponse;

/**
 * 开通真爱粉 / 关注主播
 {"Msg":8000,"nickname":"","level":1,"type":1}
 type 1 成为真爱粉 2 关注了主播
 */

public class OpenLoveResponse extends BaseReponseModle {

    private String nickname;
    private int level;
    private int type;

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }
}
