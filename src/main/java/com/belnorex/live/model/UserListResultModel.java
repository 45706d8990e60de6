/*
 * Standalone list result that does not extend BaseResult. It holds a status flag and a list of
 * anchor entries: id, nickname, level, sex, avatar, open flag, follow flag, room id and room
 * picture. Only isfollow has a setter, so the follow state of an entry can be changed in place
 * while every other field stays as received.
 */
package com.belnorex.live.model;

import java.util.List;

public class UserListResultModel {

    private boolean status;
    private List<DataBean> data;

    public boolean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String anchor_id;
        private String anchor_nick;
        private int anchor_level;
        private int anchor_sex;
        private String headimg;
        /**
         * isopen is a String while isfollow is an int, so the two flags are compared in different
         * ways.
         */
        private String isopen;
        private int isfollow;
        private String room_id;
        private String room_pic;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_nick() {
            return anchor_nick;
        }

        public int getAnchor_level() {
            return anchor_level;
        }

        public int getAnchor_sex() {
            return anchor_sex;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsopen() {
            return isopen;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_pic() {
            return room_pic;
        }
    }
}
