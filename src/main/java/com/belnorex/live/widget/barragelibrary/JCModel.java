/*
 * Holds one prize-pool barrage entry as three strings that are set in the constructor and only
 * read afterwards. The gold amount stays a string as given.
 */
package com.belnorex.live.widget.barragelibrary;

/**
 * 奖池彩金的全站弹幕：中奖人昵称、头像和金币数。
 */
public class JCModel {

    private String nickname;
    private String face;
    private String gold;

    public JCModel(String nickname, String face, String gold) {
        this.nickname = nickname;
        this.face = face;
        this.gold = gold;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getGold() {
        return gold;
    }
}
