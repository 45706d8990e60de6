/*
 * Serializable data holder for the login response, on top of the inherited Msg. It carries the
 * user's identity, levels, VIP status and sign-in state, the guild and room info, and the barrage
 * and admin flags. It also holds balances and the current room's head count. It holds no logic:
 * each field has a getter and setter, and toString renders a subset of them.
 */
package com.belnorex.live.socket.model.reponse;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java object serialization write instances, and every field is a
 * primitive or a String.
 */
public class LoginReponse extends BaseReponseModle implements Serializable {

    /**
     * userId : 12
     * actorLevel : 1
     * richLevel : 1
     * vip : 0
     * bActor : true
     */


    private int userId;
    private String nickname;
    private String photo;
    private int actorLevel;  //主播等级
    private int richLevel;   //宠获等级
    private int vip;
    private boolean bActor; //直播状态
    private String time;
    private int DeviceType;
    /**
     * issign means signed in today only when it equals 1; any other value, including the default
     * 0, means not signed in.
     */
    private int issign;//用于判断今天是否签到过，=1为已经签到过，否则没有签到过
    private int signcount;//表示签到的次数
    /**
     * sumgold is a long, unlike the int counters, so its accessors take and return long.
     */
    private long sumgold; //表示累计观看的时长
    private int rank;//表示排名
    private int userLevel;// 用户等级

    private int love_team_code;
    private int is_colonel;
    /**
     * badmin and the later bAdmin are separate fields with separate accessors, isBadmin and
     * isBAdmin; they hold the same value only if both are set.
     */
    private boolean badmin;
    private boolean superAdmin;


    //groupid/0/1、主播所属公会 1官方 2公会
    //score/udou/主播积分
    //roomgroup/默认1、登录时的房间，1官方 2 公会
    //mbarrages / 弹幕权限
    //bAdmin/true/1、普通用户弹幕权限， ture 拥有弹幕

    private int groupid;
    /**
     * score, like pop, is a String, so numeric comparisons need an explicit parse.
     */
    private String score;
    private int roomgroup;
    private int mbarrages;
    private boolean bAdmin;  //房间管理员
    private String pop; //人气
    /**
     * IsLogin is an int flag with a capitalised name, reached through getIsLogin and setIsLogin.
     */
    private int IsLogin;
    /**
     * The leading underscore carries into the accessors get_gold and set_gold, and the balance is
     * held as a String.
     */
    private String _gold;//用户拥有钻石
    /**
     * people_num holds the room head count as sent at login; this class never refreshes it.
     */
    private int people_num;//当前房间人数
    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public long getSumgold() {
        return sumgold;
    }

    public void setSumgold(long sumgold) {
        this.sumgold = sumgold;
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

    /**
     * Reads badmin, not the room-admin flag bAdmin that isBAdmin returns.
     */
    public boolean isBadmin() {
        return badmin;
    }

    public void setBadmin(boolean badmin) {
        this.badmin = badmin;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }



    /**
     * Bean accessors for the inherited public Msg field.
     */
    public int getMsg() {
        return Msg;
    }

    public void setMsg(int msg) {
        Msg = msg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getActorLevel() {
        return actorLevel;
    }

    public void setActorLevel(int actorLevel) {
        this.actorLevel = actorLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public boolean isBActor() {
        return bActor;
    }

    public void setBActor(boolean bActor) {
        this.bActor = bActor;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        this.DeviceType = deviceType;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public int getSigncount() {
        return signcount;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    /**
     * Reads bAdmin, the field the inline note marks as room administrator; isBadmin reads the
     * other flag.
     */
    public boolean isBAdmin() {
        return bAdmin;
    }

    public void setBAdmin(boolean bAdmin) {
        this.bAdmin = bAdmin;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public int getIsLogin() {
        return IsLogin;
    }

    public void setIsLogin(int isLogin) {
        IsLogin = isLogin;
    }

    public String get_gold() {
        return _gold;
    }

    public void set_gold(String _gold) {
        this._gold = _gold;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    /**
     * Lists the identity, level, sign-in, room and balance fields but leaves out userLevel, rank,
     * sumgold, love_team_code, is_colonel, badmin and superAdmin.
     */
    @Override
    public String toString() {
        return "LoginReponse{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", photo='" + photo + '\'' +
                ", actorLevel=" + actorLevel +
                ", richLevel=" + richLevel +
                ", vip=" + vip +
                ", bActor=" + bActor +
                ", time='" + time + '\'' +
                ", DeviceType=" + DeviceType +
                ", issign=" + issign +
                ", signcount=" + signcount +
                ", groupid=" + groupid +
                ", score=" + score +
                ", roomgroup=" + roomgroup +
                ", mbarrages=" + mbarrages +
                ", bAdmin=" + bAdmin +
                ", pop='" + pop + '\'' +
                ", IsLogin=" + IsLogin +
                ", _gold=" + _gold +
                ", people_num=" + people_num +
                '}';
    }
}
