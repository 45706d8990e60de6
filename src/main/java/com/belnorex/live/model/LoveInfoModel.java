/*
 * Holds values on top of BaseResult: a nick name, a list of medal strings, an image address,
 * days_remaining as a string, and five ints for rank, this_gift_sum, gift_sum, distanceLast and
 * fans_num. Fields and accessors are interleaved, but every field is private and is reached only
 * through its getter and setter.
 */
package com.belnorex.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers this class's own fields. medal serializes only if the list stored in it is
 * itself serializable.
 */
public class LoveInfoModel extends BaseResult implements Serializable {
    private String nick_name;
    private List<String> medal;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public List<String> getMedal() {
        return medal;
    }

    public void setMedal(List<String> medal) {
        this.medal = medal;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    private String img_url;
    private String days_remaining;
    private int rank;
    /**
     * this_gift_sum and gift_sum are separate fields, and neither is computed from the other here.
     */
    private int this_gift_sum;
    private int distanceLast;

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    /**
     * fans_num is declared after its accessors, which Java allows. It defaults to 0.
     */
    private int fans_num;
    private int gift_sum;

    public String getDays_remaining() {
        return days_remaining;
    }

    public void setDays_remaining(String days_remaining) {
        this.days_remaining = days_remaining;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDistanceLast() {
        return distanceLast;
    }

    public void setDistanceLast(int distanceLast) {
        this.distanceLast = distanceLast;
    }

    public int getGift_sum() {
        return gift_sum;
    }

    public void setGift_sum(int gift_sum) {
        this.gift_sum = gift_sum;
    }

    public int getThis_gift_sum() {
        return this_gift_sum;
    }

    public void setThis_gift_sum(int this_gift_sum) {
        this.this_gift_sum = this_gift_sum;
    }
}
