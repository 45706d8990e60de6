/*
 * Response whose data is a list of comments. Each comment holds its author, the post it belongs to
 * and its text, plus a user it replies to. User ids are ints, while comment and post ids are
 * strings.
 */
package com.belnorex.live.model;

import java.util.List;

public class CommentInfo extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userid;
        /**
         * When unset, the reply target reads 0 and reply_nick reads null.
         */
        private int reply_userid;
        private String comment_id;
        private String twit_id;
        private String nick;
        private String reply_nick;
        private String content;

        public int getUserid() {
            return userid;
        }

        public int getReply_userid() {
            return reply_userid;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getTwit_id() {
            return twit_id;
        }

        public String getNick() {
            return nick;
        }

        public String getReply_nick() {
            return reply_nick;
        }

        public String getContent() {
            return content;
        }
    }
}
