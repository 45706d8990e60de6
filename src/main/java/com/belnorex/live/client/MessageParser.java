/*
 * Turns one frame into JSON: diswrap drops the header and tail bytes and decodes the rest as
 * UTF-8, and parseMessage parses it, keeping the object in jsonMsg and its Msg code in msgid.
 * Client's reader thread calls it once per frame, so these fields hold the latest message.
 */
package com.belnorex.live.client;

import android.os.Handler;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
    int msgid;
    int peopleNum;
    public static int userNum;
    int userId;
    String nickname;
    String time;
    int star;
    int vip;
    int richLevel;
    int actorLevel;
    int gold;
    int score;
    Handler handler;
    int NoDisPlay = -1;
    int IsLogin = 0;
    JSONObject jsonMsg;

    public MessageParser() {

    }

    public void parseMessage(byte[] msgByte) {
        // A frame needs at least its header and tail byte; anything shorter is logged and dropped.
        if (msgByte == null || msgByte.length < 2) {
            Log.i("dudu", "不正常的json");
            return;
        }
        String msgString = diswrap(msgByte);
        if (msgString == null) {
            return;
        }
        try {
            jsonMsg = new JSONObject(msgString);
            Log.i("----聊天Msg", "" + jsonMsg);
            msgid = jsonMsg.getInt("Msg");
            Log.i("dudu", msgString);
        } catch (JSONException e) {
            Log.i("dudu", "不正常的json");
        }
    }

    private String diswrap(byte[] msgByte) {
        // Copies bytes 1 to length-2, so a 4-byte frame yields its middle 2 bytes.
        byte[] msg = new byte[msgByte.length - 2];
        for (int i = 0; i < msg.length; i++) {
            msg[i] = msgByte[i + 1];
        }
        String str = null;
        try {
            str = new String(msg, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            Log.i("dudu", "不支持的字符串");
        }
        return str;
    }

}
