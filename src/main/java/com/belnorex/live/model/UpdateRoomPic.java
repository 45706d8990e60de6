/*
 * Result wrapper whose data holds a single image address in imgurl.
 */
package com.belnorex.live.model;

public class UpdateRoomPic extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
