/*
 * Message model for the room's audience list. Each entry has a user id, total gold, an avatar, a
 * rank and a user level.
 */
package com.belnorex.live.socket.model.reponse;

import java.util.List;

/**
 * 房间观众列表
 {"Msg":6,
 "userList":[{"userId":1234,"sumgold":100,"photo":"","rank":1,"userLevel":1}]
 }
 */

public class PlayesReponse extends BaseReponseModle {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {
        private int userId;
        /**
         * long rather than int, so gold totals beyond about 2.1 billion still fit.
         */
        private long sumgold;
        private String photo;
        private int rank;
        private int userLevel;

        public int getUserId() {
            return userId;
        }

        public long getSumgold() {
            return sumgold;
        }

        public String getPhoto() {
            return photo;
        }

        public int getRank() {
            return rank;
        }

        public int getUserLevel() {
            return userLevel;
        }
    }
}
