/*
 * Plain data holder for a response about one user acting on another. It carries sender and
 * receiver IDs, the user's name and level, a Re code and role flags, on top of the inherited Msg.
 * Every field is private and is reached only through its own getter and setter, with no logic or
 * checks between them.
 */
package com.belnorex.live.socket.model.reponse;

public class DianZReponse extends BaseReponseModle {
    /**
     * Re is a result code kept apart from the inherited Msg; setRe takes a lower-case parameter
     * and assigns it to this capitalised field.
     */
    private int Re;
    private int sUserID;   //送礼ID
    private int dUserID;     //接受ID
    private String userName; //用户名
    private int userLevel;  //用户等级

    private int is_colonel;
    private int love_team_code;
    private boolean bAdmin;
    private boolean superAdmin;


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

    public int getRe() {
        return Re;
    }

    public void setRe(int re) {
        Re = re;
    }

    /**
     * The accessors capitalise the letter after the s or d prefix (getSUserID, setDUserID), while
     * the fields stay sUserID and dUserID.
     */
    public int getSUserID() {
        return sUserID;
    }

    public void setSUserID(int sUserID) {
        this.sUserID = sUserID;
    }

    public int getDUserID() {
        return dUserID;
    }

    public void setDUserID(int dUserID) {
        this.dUserID = dUserID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
