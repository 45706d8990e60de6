package com.belnorex.live.socket.model.reponse;

/**
 * 禁言返回
 {"Msg":12,
 "Re":0,
 "content":"{\"nickname\":\"\",\"result\":\"1\"}"
 }
 Re 0 成功; result 1 禁言 0 解除禁言
 */

public class NoChatReponseModel extends BaseReponseModle {

    /**
     * content 字符串里的内容
     */
    public static class NoChatContext {
        public String nickname;
        public String result;
    }

    private int Re;
    private String content;

    public int getRe() {
        return Re;
    }

    public String getContent() {
        return content;
    }
}
