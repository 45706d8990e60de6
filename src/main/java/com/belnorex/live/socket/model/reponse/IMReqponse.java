/*
 * Plain data holder for a chat message response. It carries sender and receiver IDs and nicknames,
 * the text, the chat type, the sender's levels and anchor status, and the room group. It also
 * holds a barrage flag, a VIP level, a time and several role flags. It has no logic, and each
 * private field has one getter and setter.
 */
package com.belnorex.live.socket.model.reponse;

public class IMReqponse extends BaseReponseModle {


    /**
     * sUserID : 1
     * dUserID : 1
     * chatType : 2   // ==2 广播
     * dNickName : dfsfddf
     * content : dsfsdtrsdf
     * sRichLevel : 2
     * userLevel : 3
     * sNickName : sdfs
     * sisAnchor : true
     * sActorLevel : 6
     * roomgroup : 1
     * mbarrages : 1
     * vip :2
     */

    private int sUserID;  //发送者ID
    /**
     * The s prefix marks sender fields and the d prefix marks receiver fields, as the inline notes
     * pair them.
     */
    private int dUserID; //接受者ID
    /**
     * The class sample marks chatType 2 as a broadcast; the field itself takes any int.
     */
    private int chatType; //聊天类型
    private String dNickName;  //接受者昵称
    private String content;  //内容
    private int sRichLevel;  //发送者等级
    private int userLevel; //用户等级
    private String sNickName;  //发送者昵称
    private boolean sisAnchor;  //是否是主播
    private int sActorLevel; //主播等级
    /**
     * Only 1 and 2 are documented, and nothing here rejects other values.
     */
    private int roomgroup;  // 1为官方房间，2位公会房间
    private int mbarrages; //是否显示主播得密码弹幕
    private int vip;
    private String time;
    private int love_team_code;
    private int is_colonel;
    /**
     * bAdmin and IsAdmin are two independent flags; setting one never changes the other.
     */
    private boolean bAdmin;
    private boolean superAdmin;
    private boolean IsAdmin;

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

    /**
     * These accessors are spelled isBadmin and setBadmin with a lower-case a, while the field is
     * bAdmin; code that binds by accessor name must use these spellings.
     */
    public boolean isBadmin() {
        return bAdmin;
    }

    public void setBadmin(boolean badmin) {
        bAdmin = badmin;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public int getDUserID() {
        return dUserID;
    }

    public void setDUserID(int dUserID) {
        this.dUserID = dUserID;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getDNickName() {
        return dNickName;
    }

    public void setDNickName(String dNickName) {
        this.dNickName = dNickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The getter for the boolean sisAnchor is isSisAnchor, following the is-prefix convention for
     * booleans.
     */
    public boolean isSisAnchor() {
        return sisAnchor;
    }

    public void setSisAnchor(boolean sisAnchor) {
        this.sisAnchor = sisAnchor;
    }

    /**
     * The getter is getSActorLevel, which capitalises the letter after the s prefix like the other
     * sender fields.
     */
    public int getSActorLevel() {
        return sActorLevel;
    }

    public void setSActorLevel(int sActorLevel) {
        this.sActorLevel = sActorLevel;
    }

    public int getRoomgroup() {
        return roomgroup;
    }

    public void setRoomgroup(int roomgroup) {
        this.roomgroup = roomgroup;
    }

    public int getMbarrages() {
        return mbarrages;
    }

    public void setMbarrages(int mbarrages) {
        this.mbarrages = mbarrages;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * isIsAdmin and setIsAdmin reach IsAdmin only, never bAdmin.
     */
    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean IsAdmin) {
        this.IsAdmin = IsAdmin;
    }
}
