/*
 * Holds one gift event: sender id, nickname and avatar, gift id and image, a message, a count and
 * two int fields, with plain getters and setters. isSameGift is the only logic. It compares
 * user_id and gift_id, each null-safe, and ignores every other field. So two events it treats as
 * the same may still differ in count, message or image.
 */
package com.belnorex.live.manager.gift;

/**
 * 一次送礼：送礼人(id、昵称、头像)、礼物(id、图片)、文字和数量。
 * 同一个人连续送同一种礼物(user_id 和 gift_id 都相同)时，横幅只显示一条，数量累加。
 */
public class GiftModel {

    private String user_id;
    private String user_nick;
    private String headimg;
    private String msg;
    /**
     * The count is stored as given, and no setter checks it, so zero or negative values pass
     * through unchanged.
     */
    private int num;
    private int group;
    private String gift_id;
    private String gift_url;
    /**
     * 1 连击礼物(GiftManager 的横幅队列)，其他走大礼物队列
     */
    private int is_lianji;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    /**
     * There is no setter for is_lianji, so code in this class never changes it from its default of
     * 0.
     */
    public int getIs_lianji() {
        return is_lianji;
    }

    /**
     * 是否是同一个人送的同一种礼物
     */
    public boolean isSameGift(GiftModel other) {
        // A null other gives false. For example, user_id "7" with gift_id "3" against "7" and "3"
        // is true, but against "7" and "4" is false. Two events whose ids are both null also
        // match.
        return other != null && eq(user_id, other.user_id) && eq(gift_id, other.gift_id);
    }

    /**
     * Null-safe string equality: null equals only null, and otherwise String.equals decides.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
