/*
 * Frames an outgoing JSON command as a 0x00 byte, its UTF-8 bytes and a 0xFF byte, the layout
 * Client splits on and MessageParser strips.
 */
package com.belnorex.live.client;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/* 这个类的设计是发送出的消息统一格式
 */
public class MessageWraper {
    private String command;

    public MessageWraper(String command) {
        Log.i("dudu", "发送消息");
        this.command = command;
    }

    public byte[] getWrapedMessage() { // 将带发送的JSON命令转为字节数组并添加包头包尾
        byte[] commandbyte = null;
        try {
            commandbyte = command.getBytes("utf-8");// 将命令转为字节数组
        } catch (UnsupportedEncodingException e) {
            System.out.println("不支持的字符");
        }
        byte wrapedCommandByte[] = new byte[2 + commandbyte.length];// 新字节数组长度为原数组+2
        wrapedCommandByte[0] = 0x00;
        // For the command {} this gives 4 bytes: 0x00, '{', '}', 0xFF.
        wrapedCommandByte[wrapedCommandByte.length - 1] = (byte) 0xFF;
        for (int i = 0; i < commandbyte.length; i++) {//复制字节数组
            wrapedCommandByte[i + 1] = commandbyte[i];
        }
        return wrapedCommandByte;
    }

}
