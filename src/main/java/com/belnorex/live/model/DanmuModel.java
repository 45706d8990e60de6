/*
 * One overlay message made of a sender nickname, message text and a face string, all read-only and
 * null if unset.
 */
package com.belnorex.live.model;

public class DanmuModel {

    private String nick;
    private String msg;
    private String face;

    public String getNick() {
        return nick;
    }

    public String getMsg() {
        return msg;
    }

    public String getFace() {
        return face;
    }
}
