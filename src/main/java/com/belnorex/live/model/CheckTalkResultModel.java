/*
 * Pairs an int state with a message text; when unset, state reads 0 and msg reads null.
 */
package com.belnorex.live.model;

public class CheckTalkResultModel {

    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
