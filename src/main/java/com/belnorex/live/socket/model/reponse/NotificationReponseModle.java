package com.belnorex.live.socket.model.reponse;

/**
 * 系统通知
 {"Msg":999,
 "content":"{\"s_Title\":\"\",\"s_Content\":\"\"}"
 }
 content 的内容见 NotifContextReponse
 */

public class NotificationReponseModle extends BaseReponseModle {

    private String content;

    public String getContent() {
        return content;
    }
}
