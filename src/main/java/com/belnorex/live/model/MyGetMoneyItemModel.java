/*
 * Response whose data is a list of users with id, nickname, avatar, sex, level, rank, sumgold and
 * gold. It matches GetTotalModel's entries plus sumgold. Both gold fields are strings, so sums or
 * comparisons need parsing.
 */
package com.belnorex.live.model;

import java.util.List;

public class MyGetMoneyItemModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userid;
        private String nickname;
        private String headimg;
        private int sex;
        private String userlevel;
        private String rank;
        /**
         * sumgold and gold are separate strings, and nothing here relates one to the other.
         */
        private String sumgold;
        private String gold;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getSex() {
            return sex;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getRank() {
            return rank;
        }

        public String getSumgold() {
            return sumgold;
        }

        public String getGold() {
            return gold;
        }
    }
}
