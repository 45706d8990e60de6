/*
 * Holds a response with an int code, a msg and one DataBean. The DataBean carries an int allnotify
 * and a list of RoomnotifyBean entries, each describing one room and its anchor with ids, names,
 * pictures, a level, a gender and a notify value. Every field is reached through a plain getter
 * and setter, and nothing here links allnotify to the per-room notify values.
 */
package com.belnorex.live.model;

import java.util.List;

public class PushMessageModel {
    private int code;
    private String msg;
    /**
     * Null until set, so getData().getRoomnotify() throws NullPointerException when data was never
     * assigned.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int allnotify;
        /**
         * May be null or empty. getRoomnotify returns the stored list reference itself.
         */
        private List<RoomnotifyBean> roomnotify;

        public int getAllnotify() {
            return allnotify;
        }

        public void setAllnotify(int allnotify) {
            this.allnotify = allnotify;
        }

        public List<RoomnotifyBean> getRoomnotify() {
            return roomnotify;
        }

        public void setRoomnotify(List<RoomnotifyBean> roomnotify) {
            this.roomnotify = roomnotify;
        }

        /**
         * A static nested class, so entries exist without any DataBean instance. Outside code
         * refers to it as PushMessageModel.DataBean.RoomnotifyBean.
         */
        public static class RoomnotifyBean {
            /**
             * anchorid and roomid are strings, while anchorlevel, gender and notify are ints that
             * default to 0.
             */
            private String anchorid;
            private int anchorlevel;
            private int gender;
            private String headimg;
            private String nickname;
            private int notify;
            private String roomid;
            private String roomname;
            private String roompic;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getRoompic() {
                return roompic;
            }

            public void setRoompic(String roompic) {
                this.roompic = roompic;
            }

            public String getRoomname() {
                return roomname;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getAnchorlevel() {
                return anchorlevel;
            }

            public void setAnchorlevel(int anchorlevel) {
                this.anchorlevel = anchorlevel;
            }

            public String getAnchorid() {
                return anchorid;
            }

            public void setAnchorid(String anchorid) {
                this.anchorid = anchorid;
            }

            public int getNotify() {
                return notify;
            }

            public void setNotify(int notify) {
                this.notify = notify;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

        }
    }
}
