/*
 * Plain data holder for a gift response. It carries sender and receiver IDs, the gift count and
 * value, and the sender's gold, name, avatar and levels. It also holds a time, text content and
 * role flags. It adds no logic: every private field has a getter and setter, and dUserID has two
 * such pairs.
 */
package com.belnorex.live.socket.model.reponse;

public class FeiPReponse extends BaseReponseModle {

    private int sUserID;      //赠送者ID
    private int dUserID;      //被赠送者ID
    private int giftCount;    //礼物个数
    /**
     * giftPrice is kept apart from giftCount, and nothing here multiplies them, so the caller must
     * compute any total.
     */
    private int giftPrice; //礼物值
    private int usergold;
    /**
     * time is a raw String and is not parsed into a date here.
     */
    private String time;
    private String headimg;  //赠送人头像
    private int sRichLevel; //土豪等级
    private int userLevel;  //用户等级
    private String sNickName;    //赠送人昵称
    private int love_team_code;
    private int is_colonel;
    private boolean bAdmin;
    private boolean superAdmin;

    private String content;
    public String getHeadimg() {
        return headimg;
    }
    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
    public boolean isbAdmin() {
        return bAdmin;
    }
    public void setbAdmin(boolean bAdmin) {
        this.bAdmin = bAdmin;
    }
    public boolean isSuperAdmin() {
        return superAdmin;
    }
    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }
    public int getLove_team_code() {
        return love_team_code;
    }
    public void setLove_team_code(int love_team_code) {
        this.love_team_code = love_team_code;
    }
    public int getIs_colonel() {
        return is_colonel;
    }
    public void setIs_colonel(int is_colonel) {
        this.is_colonel = is_colonel;
    }
    public int getUserLevel() {
        return userLevel;
    }
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Both this pair and getdUserID/setdUserID further down read and write the same dUserID field,
     * so either name gives the same result.
     */
    public int getDUserID() {
        return dUserID;
    }
    public void setDUserID(int dUserID) {
        this.dUserID = dUserID;
    }
    public int getGiftCount() {
        return giftCount;
    }
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
    public int getUsergold() {
        return usergold;
    }
    public void setUsergold(int usergold) {
        this.usergold = usergold;
    }
    public int getGiftPrice() {
        return giftPrice;
    }
    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }
    /**
     * Like the other s- and d-prefixed fields, the accessor capitalises the letter after the
     * prefix: getSUserID reads sUserID.
     */
    public int getSUserID() {
        return sUserID;
    }
    public void setSUserID(int sUserID) {
        this.sUserID = sUserID;
    }
    public String getSNickName() {
        return sNickName;
    }
    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getSRichLevel() {
        return sRichLevel;
    }
    public void setSRichLevel(int sRichLevel) {
        this.sRichLevel = sRichLevel;
    }

    public int getdUserID() {
        return dUserID;
    }

    public void setdUserID(int dUserID) {
        this.dUserID = dUserID;
    }
}
