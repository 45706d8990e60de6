/*
 * Data holder for a room's ID and its current head count, alongside the inherited Msg.
 */
package com.belnorex.live.socket.model.reponse;

public class HeartRateReponse extends BaseReponseModle {
    private int roomid;
    private int people_num;


    /**
     * Bean accessors over the inherited public Msg field.
     */
    public int getMsg() {
        return Msg;
    }

    public void setMsg(int msg) {
        Msg = msg;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }


}
