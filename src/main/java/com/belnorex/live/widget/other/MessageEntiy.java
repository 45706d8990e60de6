/*
 * Plain holder for a chat entry's nickname and content. Setters accept any value without checks,
 * so either field may be null.
 */
package com.belnorex.live.widget.other;

/**
 * 直播间聊天列表的一条消息：发言人昵称和内容。
 */
public class MessageEntiy {

    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
