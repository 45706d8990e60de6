/*
 * Holds display data for one entry: two picture strings, a nick name, an address, a description
 * string and an int peopleNum, each with a plain getter and setter. DetailThemeModel has the same
 * six fields, but the two classes share no type, so values must be copied field by field to move
 * between them.
 */
package com.belnorex.live.model;

public class CareStarModel {
    private String picSmallPic;
    private String picBigPic;
    private String nickName;
    private String address;
    private String descrise;
    /**
     * Defaults to 0 when never set.
     */
    private int peopleNum;

    public String getPicSmallPic() {
        return picSmallPic;
    }

    public void setPicSmallPic(String picSmallPic) {
        this.picSmallPic = picSmallPic;
    }

    public String getPicBigPic() {
        return picBigPic;
    }

    public void setPicBigPic(String picBigPic) {
        this.picBigPic = picBigPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescrise() {
        return descrise;
    }

    public void setDescrise(String descrise) {
        this.descrise = descrise;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
