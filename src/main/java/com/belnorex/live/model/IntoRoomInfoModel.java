/*
 * Holds an int error and a list of RoomInfo entries, each carrying only a stream_addr string.
 */
package com.belnorex.live.model;

import java.util.List;

public class IntoRoomInfoModel {

    private int error;
    private List<RoomInfo> lives;

    public List<RoomInfo> getLives() {
        return lives;
    }

    public void setLives(List<RoomInfo> lives) {
        this.lives = lives;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public static class RoomInfo{
        /**
         * Package-private, so classes in this package can read it directly as well as through the
         * accessors.
         */
        String stream_addr;

        public String getStream_addr() {
            return stream_addr;
        }

        public void setStream_addr(String stream_addr) {
            this.stream_addr = stream_addr;
        }
    }

}
