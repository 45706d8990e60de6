/*
 * One gift in a picker list: id, small picture, price and type as strings, plus the local
 * selection flag. The class is Serializable, so a serialized item carries is_checked along with
 * the other fields.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * 礼物列表项; is_checked 只在本地使用
 */
public class GiftListResultModel implements Serializable {

    private String giftId;
    private String Small_Pic;
    /**
     * The price is text, so parse it before comparing or summing.
     */
    private String price;
    private String giftType;
    private boolean is_checked;

    public String getGiftId() {
        return giftId;
    }

    public String getSmall_Pic() {
        return Small_Pic;
    }

    public String getPrice() {
        return price;
    }

    public String getGiftType() {
        return giftType;
    }

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
