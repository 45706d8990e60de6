/*
 * Mutable data for one bullet comment: type, sender name, avatar, level, text, game name and gold
 * amount. No field is checked or given a default beyond Java's own, which is 0 for ints and null
 * for strings.
 */
package com.belnorex.live.widget.tanmu.bean;

/**
 * 一条弹幕的数据。type：1 飞屏(头像+昵称+内容)，0 游戏中奖通知；电脑端 1 聊天，2 礼物，3 发言，4 直播消息。
 */
public class DanmakuEntity {

    private int type;
    private String name;
    private String avatar;
    private int level;
    private String text;
    private String game_name;
    /**
     * Gold is kept as a string, so any formatting or parsing is left to the caller.
     */
    private String gold;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
