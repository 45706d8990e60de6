/*
 * Holds the same six fields as CareStarModel: peopleNum plus five strings for the pictures, nick
 * name, address and description, each behind a plain getter and setter. Fields and accessors are
 * interleaved, with peopleNum declared first, but no field has an initializer, so declaration
 * order has no effect on behaviour.
 */
package com.belnorex.live.model;

public class DetailThemeModel {
    /**
     * Defaults to 0 when never set.
     */
    private int  peopleNum;

    public int  getPeopleNum() {
        return peopleNum;
    }

    public void  setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    private String picBigPic;
    private String nickName;
    private String address;
    private String descrise;
    private String picSmallPic;

    public String  getPicBigPic() {
        return picBigPic;
    }

    public void  setPicBigPic(String picBigPic) {
        this.picBigPic = picBigPic;
    }
    public String  getNickName() {
        return nickName;
    }

    public void  setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String  getAddress() {
        return address;
    }

    public void  setAddress(String address) {
        this.address = address;
    }

    public String  getDescrise() {
        return descrise;
    }

    public void  setDescrise(String descrise) {
        this.descrise = descrise;
    }



    public String  getPicSmallPic() {
        return picSmallPic;
    }

    public void  setPicSmallPic(String picSmallPic) {
        this.picSmallPic = picSmallPic;
    }


}
