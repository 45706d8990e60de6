/*
 * Result wrapper for a list of posts. Each post holds its id, the author's id, nickname and icon,
 * a creation time, the text, like and comment counts, the ids of users who liked it, and its
 * photos. Only PhotosBean implements Serializable, so a photo list can go into an Intent extra
 * while a whole post cannot be serialized that way.
 */
package com.belnorex.live.model;

import java.io.Serializable;
import java.util.List;

public class TwListModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String twit_id;
        private String userid;
        private String nick;
        private String iconUrl;
        private String create_time;
        private String content;
        /**
         * Both counts are strings, so a caller must parse them before any arithmetic and must
         * allow for null when a key is missing.
         */
        private String likesCount;
        private String commentCount;
        private List<LikeUseridsBean> likeUserids;
        private List<PhotosBean> photos;

        public String getTwit_id() {
            return twit_id;
        }

        public String getUserid() {
            return userid;
        }

        public String getNick() {
            return nick;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public List<LikeUseridsBean> getLikeUserids() {
            return likeUserids;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public static class LikeUseridsBean {

            private String userid;

            public String getUserid() {
                return userid;
            }
        }

        public static class PhotosBean implements Serializable {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
