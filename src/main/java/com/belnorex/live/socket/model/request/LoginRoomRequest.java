/*
 * Builds the room login request. getDatas sends Msg code 3 with the user id, token, room id and
 * gold taken from the fields, plus fixed isfamily, DeviceType and roompassword values, all framed
 * by MessageWraper. Getters and setters expose every field, but only userId, token, RoomID and
 * gold reach the payload.
 */
package com.belnorex.live.socket.model.request;

import com.belnorex.live.socket.msgparser.MessageWraper;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginRoomRequest extends BaseRequestModel {

    /**
     * userId : 4091
     * token : xxxxx
     * RoomID : 1000
     * isfamily : True
     * roompassword:
     * DeviceType: device id ;
     */

    private int userId;
    private String token;
    private int RoomID;

    private int gold;

    /**
     * This private int hides the inherited public String Msg. getMsg and setMsg work on this
     * field, and getDatas reads neither, always writing 3.
     */
    private int Msg;

    /**
     * Has no constructor parameter and is never written to the payload.
     */
    private String user_account;

    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
        this.Msg = Msg;
    }

    private boolean isfamily;
    private String roompassword;

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    private int DeviceType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int RoomID) {
        this.RoomID = RoomID;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean isIsfamily() {
        return isfamily;
    }

    public void setIsfamily(boolean isfamily) {
        this.isfamily = isfamily;
    }

    public String getRoompassword() {
        return roompassword;
    }

    public void setRoompassword(String roompassword) {
        this.roompassword = roompassword;
    }

    /**
     * Sets every field except user_account and Msg, which stay null and 0.
     */
    public LoginRoomRequest(int userId, String token, int RoomID, int gold, boolean isfamily, String roompassword, int deviceType) {
        this.userId = userId;
        this.token = token;
        this.RoomID = RoomID;
        this.gold = gold;
        this.isfamily = isfamily;
        this.roompassword = roompassword;
        this.DeviceType = deviceType;
    }

    public LoginRoomRequest() {

    }

    /**
     * Example: userId 4091, RoomID 1000 and gold 0 produce JSON with userId 4091, RoomID 1000,
     * gold 0, isfamily false and DeviceType 1, whatever the setters stored for those last two.
     */
    @Override
    public byte[] getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Msg", 3);
        map.put("userId", userId);
        map.put("token", token);
        map.put("RoomID", RoomID);
        map.put("isfamily", false);
        map.put("DeviceType", 1);
        map.put("roompassword", "");
        map.put("gold", gold);
        JSONObject json = new JSONObject(map);
        String msg = json.toString();
        return new MessageWraper(msg).getWrapedMessage();

    }
}
