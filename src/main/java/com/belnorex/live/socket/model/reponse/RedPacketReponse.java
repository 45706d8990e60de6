/*
 * Message model for red packets. content is itself a JSON string, so it has to be parsed a second
 * time, into Content, before its fields can be read.
 */
package com.belnorex.live.socket.model.reponse;

/**
 * 红包
 {"Msg":518,
 "i_type":1,
 "content":"{\"i_hout_userid\":\"1234\",\"aftergold\":\"100\",\"nick\":\"\",\"s_redEnvelopeid\":\"1\"}"
 }
 i_type 1 发红包 2 抢红包结果 -1 -2 失败(msg)
 */

public class RedPacketReponse extends BaseReponseModle {

    /**
     * content 字符串里的内容
     */
    public static class Content {
        public String i_hout_userid;
        public String aftergold;
        public String nick;
        public String s_redEnvelopeid;
        /**
         * These three keys are not in the sample content; they stay null whenever a message's
         * content lacks them.
         */
        public String i_hin_userid;
        public String i_grabvalue;
        public String msg;
    }

    private int i_type;
    private String content;

    public int getI_type() {
        return i_type;
    }

    public String getContent() {
        return content;
    }
}
