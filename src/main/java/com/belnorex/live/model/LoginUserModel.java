/*
 * Response where data wraps login_user: the signed-in user's id, nickname, avatar, token, room id
 * and room picture. Reaching the user takes two steps, getData and then getLogin_user. Either step
 * may return null.
 */
package com.belnorex.live.model;

public class LoginUserModel extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LoginUserBean login_user;

        public LoginUserBean getLogin_user() {
            return login_user;
        }
    }

    /**
     * 登录用户, 由 AppUtils.setLogin 保存
     */
    public static class LoginUserBean {

        private String user_id;
        private String nickname;
        private String headimg;
        /**
         * There is no setter for the token, so it changes only when a new response object is read.
         */
        private String token;
        private String roomid;
        private String room_pic;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getToken() {
            return token;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getRoom_pic() {
            return room_pic;
        }
    }
}
