/*
 * Holds one chat line as a fixed direction code and its text, both set in the constructor and read
 * through getters.
 */
package com.belnorex.live.widget.chat;

/**
 * 私聊的一条消息：type 0 对方发来的，1 自己发出的；content 文字内容。
 */
public class ChatMessage {

    private int type;
    private String content;

    public ChatMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
