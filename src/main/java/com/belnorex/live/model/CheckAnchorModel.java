/*
 * Pairs an int state with a room id; when unset, state reads 0 and roomid reads null.
 */
package com.belnorex.live.model;

public class CheckAnchorModel {

    private int state;
    private String roomid;

    public int getState() {
        return state;
    }

    public String getRoomid() {
        return roomid;
    }
}
