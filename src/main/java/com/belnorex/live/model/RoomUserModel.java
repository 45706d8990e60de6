/*
 * Holds one user entry: a user id, a level, a rank, a gold sum and a head image, each with a
 * getter and setter.
 */
package com.belnorex.live.model;

public class RoomUserModel{

    /**
     * userid and sumgold have no access modifier, so classes in this package can read and write
     * them directly, bypassing the setters.
     */
    String userid;
    private int userLevel;
    private int rank;
    /**
     * A long, so sums beyond the int range are kept exactly. It defaults to 0.
     */
    long sumgold;
    private String headimg;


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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public long getSumgold() {
        return sumgold;
    }

    public void setSumgold(long sumgold) {
        this.sumgold = sumgold;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
