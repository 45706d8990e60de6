/*
 * Response with a list of messages, each holding a time, text and a link, plus an unread count.
 * The unread count is the only field with a setter. It can be changed locally, for example lowered
 * to 0, while the list stays as received.
 */
package com.belnorex.live.model;

import java.io.Serializable;
import java.util.List;

public class ContentMessageModel extends BaseResult implements Serializable {

    private int unread_num;
    private List<DataBean> data;

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The time is kept as text and is not parsed here.
         */
        private String time;
        private String content;
        private String link;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
