/*
 * Response whose data is a list of users, each with id, nickname, avatar, level and gender as
 * strings. When data was never set it is null, so callers should check it before iterating.
 */
package com.belnorex.live.model;

import java.util.List;

public class BlackNameModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userid;
        private String nick;
        private String headimg;
        /**
         * The level arrives as a string here, not as an int.
         */
        private String userlevel;
        private String gender;

        public String getUserid() {
            return userid;
        }

        public String getNick() {
            return nick;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getGender() {
            return gender;
        }
    }
}
