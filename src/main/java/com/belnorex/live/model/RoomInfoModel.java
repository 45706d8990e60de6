/*
 * Holds one room description in two parts. An OwnerBean carries a userid and three int flags. A
 * RoominfoBean carries the room's id, name and picture, a pull address, ip and port strings,
 * location strings, counters and anchor details. No field is derived from another, and every class
 * involved implements Serializable, so a whole instance, both parts included, can be written with
 * Java serialization.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * Both nested types must stay Serializable; if either did not, serializing an instance with that
 * part set would throw NotSerializableException.
 */
public class RoomInfoModel implements Serializable{

    /**
     * Either part may be null when never set, so check it before reading nested fields.
     */
    private OwnerBean owner;
    private RoominfoBean roominfo;

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public RoominfoBean getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(RoominfoBean roominfo) {
        this.roominfo = roominfo;
    }

    /**
     * is_roomteam, is_actor and is_manager are ints, not booleans, and each defaults to 0 when
     * unset.
     */
    public static class OwnerBean implements Serializable {
        private int is_roomteam;
        /**
         * userid is a string here, while RoominfoBean keeps v_anchor_id and v_room_id as ints, so
         * comparing values across the two needs a conversion.
         */
        private String userid;
        private int is_actor;
        private int is_manager;

        public int getIs_roomteam() {
            return is_roomteam;
        }

        public void setIs_roomteam(int is_roomteam) {
            this.is_roomteam = is_roomteam;
        }

        public int getIs_actor() {
            return is_actor;
        }

        public void setIs_actor(int is_actor) {
            this.is_actor = is_actor;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }
    }

    /**
     * String fields default to null and int fields to 0, so an unset counter such as v_online or
     * v_fans reads the same as a real zero.
     */
    public static class RoominfoBean implements Serializable {
        private String familyid;
        /**
         * v_game_permission, v_isfollow, v_manager and v_isopen are ints, so any int value can be
         * stored, not just 0 or 1.
         */
        private int v_game_permission;
        private String headimg;
        private String v_room_pic;
        private int v_isfollow;
        /**
         * v_port is a string, not an int, so it must be parsed before use as a number.
         */
        private String v_port;
        private String v_anchor_nick;
        private int v_manager;
        /**
         * v_ip and v_port are stored apart; nothing here combines them into one address.
         */
        private String v_ip;
        private int v_room_id;
        private int v_isopen;
        private String v_room_name;
        private int v_fans;
        private int v_anchor_sex;
        private int v_anchor_id;
        private String v_live_city;
        /**
         * Stored as given. Nothing here checks it or builds it from v_ip and v_port.
         */
        private String v_pull_url;
        private int v_online;
        private String v_live_province;

        public String getFamilyid() {
            return familyid;
        }

        public void setFamilyid(String familyid) {
            this.familyid = familyid;
        }

        public int getV_game_permission() {
            return v_game_permission;
        }

        public void setV_game_permission(int v_game_permission) {
            this.v_game_permission = v_game_permission;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getV_room_pic() {
            return v_room_pic;
        }

        public void setV_room_pic(String v_room_pic) {
            this.v_room_pic = v_room_pic;
        }

        public int getV_isfollow() {
            return v_isfollow;
        }

        public void setV_isfollow(int v_isfollow) {
            this.v_isfollow = v_isfollow;
        }

        public String getV_port() {
            return v_port;
        }

        public void setV_port(String v_port) {
            this.v_port = v_port;
        }

        public String getV_anchor_nick() {
            return v_anchor_nick;
        }

        public void setV_anchor_nick(String v_anchor_nick) {
            this.v_anchor_nick = v_anchor_nick;
        }

        public int getV_manager() {
            return v_manager;
        }

        public void setV_manager(int v_manager) {
            this.v_manager = v_manager;
        }

        public String getV_ip() {
            return v_ip;
        }

        public void setV_ip(String v_ip) {
            this.v_ip = v_ip;
        }

        public int getV_room_id() {
            return v_room_id;
        }

        public void setV_room_id(int v_room_id) {
            this.v_room_id = v_room_id;
        }

        public int getV_isopen() {
            return v_isopen;
        }

        public void setV_isopen(int v_isopen) {
            this.v_isopen = v_isopen;
        }

        public String getV_room_name() {
            return v_room_name;
        }

        public void setV_room_name(String v_room_name) {
            this.v_room_name = v_room_name;
        }

        public int getV_fans() {
            return v_fans;
        }

        public void setV_fans(int v_fans) {
            this.v_fans = v_fans;
        }

        public int getV_anchor_sex() {
            return v_anchor_sex;
        }

        public void setV_anchor_sex(int v_anchor_sex) {
            this.v_anchor_sex = v_anchor_sex;
        }

        public int getV_anchor_id() {
            return v_anchor_id;
        }

        public void setV_anchor_id(int v_anchor_id) {
            this.v_anchor_id = v_anchor_id;
        }

        public String getV_live_city() {
            return v_live_city;
        }

        public void setV_live_city(String v_live_city) {
            this.v_live_city = v_live_city;
        }

        public String getV_pull_url() {
            return v_pull_url;
        }

        public void setV_pull_url(String v_pull_url) {
            this.v_pull_url = v_pull_url;
        }

        public int getV_online() {
            return v_online;
        }

        public void setV_online(int v_online) {
            this.v_online = v_online;
        }

        public String getV_live_province() {
            return v_live_province;
        }

        public void setV_live_province(String v_live_province) {
            this.v_live_province = v_live_province;
        }
    }
}
