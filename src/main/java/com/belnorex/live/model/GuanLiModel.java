/*
 * Response whose data is a list of users with id, nickname, avatar and level. Here the level is an
 * int, unlike the string level in BlackNameModel.
 */
package com.belnorex.live.model;

import java.util.List;

public class GuanLiModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userid;
        private String nick;
        private int userlevel;
        private String headimg;

        public String getUserid() {
            return userid;
        }

        public String getNick() {
            return nick;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
