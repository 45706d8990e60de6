/*
 * Describes one channel with a name, a code, an int amount and a list of rooms. Each room carries
 * a picture, an owner id, a province, an online count and a room id. Only the room picture has a
 * setter, so it is the one field that can be replaced after the object is built.
 */
package com.belnorex.live.model;

import java.util.List;

public class ChannelModel {

    private String channelName;
    private String channelCode;
    /**
     * amount is stored separately, and nothing here keeps it equal to channelRooms.size().
     */
    private int amount;
    private List<ChannelRoomsBean> channelRooms;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getAmount() {
        return amount;
    }

    public List<ChannelRoomsBean> getChannelRooms() {
        return channelRooms;
    }

    public static class ChannelRoomsBean {

        private String roomPic;
        private String userid;
        private String liveProvince;
        private int onlineNum;
        private String roomid;

        public String getRoomPic() {
            return roomPic;
        }

        /**
         * Lets callers swap the room picture, which is the only mutable field of a room.
         */
        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public String getUserid() {
            return userid;
        }

        public String getLiveProvince() {
            return liveProvince;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public String getRoomid() {
            return roomid;
        }
    }
}
