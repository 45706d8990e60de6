/*
 * Unpacks framed messages read from the socket and turns each one into a typed response model for
 * a listener. parseMessage drops the frame's first and last byte and decodes the rest as UTF-8 on
 * the calling thread. It then posts jsonToModel to the Android main looper, so model building and
 * every listener callback run on the UI thread, in the order messages were posted. jsonToModel
 * reads the integer "Msg" field, picks the Gson target class for that code, and passes the raw
 * text, the model and the code to the listener. setListener must be called before messages arrive,
 * or they are dropped after decoding. The fields reponse, jsonMsg and msgid are rewritten on every
 * jsonToModel call and keep only the most recent message.
 */
package com.belnorex.live.socket.msgparser;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.belnorex.live.constants.Common;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.socket.manager.ConnectorListener;
import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.reponse.BroadcastResponse;
import com.belnorex.live.socket.model.reponse.DianZReponse;
import com.belnorex.live.socket.model.reponse.ExcLiveReponse;
import com.belnorex.live.socket.model.reponse.FeiPReponse;
import com.belnorex.live.socket.model.reponse.GuanliReponseModel;
import com.belnorex.live.socket.model.reponse.HeartRateReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.LoginReponse;
import com.belnorex.live.socket.model.reponse.NoChatReponseModel;
import com.belnorex.live.socket.model.reponse.NotificationReponseModle;
import com.belnorex.live.socket.model.reponse.OpenLoveResponse;
import com.belnorex.live.socket.model.reponse.PlayesReponse;
import com.belnorex.live.socket.model.reponse.RedPacketReponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.utils.L;
import com.belnorex.live.yenum.JsonType;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 收到的服务器的数据， 必须检测有效性，按照正确的协议解析
 */

public class MessageParser {
    /**
     * Model of the most recently dispatched message; each handled code replaces it.
     */
    private BaseReponseModle reponse = null;
    /**
     * Receives every decoded model; while null, jsonToModel returns without parsing anything.
     */
    private ConnectorListener listener;

    /**
     * A fresh Gson instance is assigned here on every object-shaped message.
     */
    Gson mGson;
    JSONObject jsonMsg;
    /**
     * Holds the "Msg" code of the last parsed message; the switch below chooses the response class
     * from it.
     */
    int msgid;
    /**
     * Runs each command on the main thread by building a new Handler on the main looper for every
     * call and posting to it. Posting keeps commands in submission order.
     */
    private Executor mPoster = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    };

    /**
     * Decoding runs on the caller's thread and only the JSON mapping is deferred to the main
     * thread; msgString is final so the Runnable can capture it.
     */
    public void parseMessage(byte[] msgByte) {

        final String msgString = diswrap(msgByte);
        L.i("接收到数据", msgString);
        mPoster.execute(new Runnable() {
            @Override
            public void run() {
                jsonToModel(msgString);
            }
        });


    }

    public void setListener(ConnectorListener listener) {
        this.listener = listener;
    }


    /**
     * Reverses the framing from MessageWraper by keeping bytes 1 to length-2. Example: the 5-byte
     * frame [0x00,'a','b','c',0xFF] gives a 3-byte msg, and the loop copies msgByte[1..3] to
     * decode "abc". An input shorter than two bytes makes the array size negative and throws
     * NegativeArraySizeException.
     */
    private String diswrap(byte[] msgByte) {
        byte[] msg = new byte[msgByte.length - 2];
        for (int i = 0; i < msg.length; i++) {
            msg[i] = msgByte[i + 1];
        }

        String s;
        // The Java platform requires UTF-8 support, so the catch branch is not reached for this
        // charset name.
        try {
            s = new String(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            L.i("不支持的字符串");
            s = null;

        }
        return s;
    }

    /**
     * json字符串转成model
     *
     * @param json json字符串
     */
    public void jsonToModel(String json) {

        if (listener != null) {
            try {
                // Only JSON objects go on to the switch; arrays and other text are logged at the
                // else branch and produce no callback.
                if (JsonUtils.getJSONType(json).equals(JsonType.JSON_TYPE_OBJECT)) {
                    mGson = new Gson();
                    jsonMsg = new JSONObject(json);
                    // getInt throws JSONException when "Msg" is missing or not numeric; the catch
                    // below logs it and the listener is not called.
                    msgid = jsonMsg.getInt("Msg");
                    // Each case maps one code to its response class and passes that same code to
                    // the listener. For example, a Msg equal to Common.API_LOGIN becomes a
                    // LoginReponse and is delivered as onResponse(json, model, Common.API_LOGIN).
                    // Codes not listed match no case and are ignored.
                    switch (msgid) {
                        case Common.API_IM:
                            reponse = mGson.fromJson(json, IMReqponse.class);
                            listener.onResponse(json, reponse, Common.API_IM);
                            break;
                        case Common.API_BALL:
                            // This code alone also logs the raw JSON before mapping.
                            L.i(json);
                            reponse = mGson.fromJson(json, FeiPReponse.class);
                            listener.onResponse(json, reponse, Common.API_BALL);
                            break;
                        case Common.API_EXCIT_LIVE:
                            reponse = mGson.fromJson(json, ExcLiveReponse.class);
                            listener.onResponse(json, reponse, Common.API_EXCIT_LIVE);
                            break;
                        case Common.API_PLAYES:
                            reponse = mGson.fromJson(json, PlayesReponse.class);
                            listener.onResponse(json, reponse, Common.API_PLAYES);
                            break;
                        case Common.API_SEND_FIFT:
                            reponse = mGson.fromJson(json, SendGiftReponse.class);
                            listener.onResponse(json, reponse, Common.API_SEND_FIFT);
                            break;
                        case Common.API_LOGIN:
                            reponse = mGson.fromJson(json, LoginReponse.class);
                            listener.onResponse(json, reponse, Common.API_LOGIN);
                            break;
                        case Common.API_MANANGER:
                            reponse = mGson.fromJson(json, GuanliReponseModel.class);
                            listener.onResponse(json, reponse, Common.API_MANANGER);
                            break;
                        case Common.API_NO_IM:
                            reponse = mGson.fromJson(json, NoChatReponseModel.class);
                            listener.onResponse(json, reponse, Common.API_NO_IM);
                            break;
                        case Common.API_SUPPORT:
                            reponse = mGson.fromJson(json, DianZReponse.class);
                            listener.onResponse(json, reponse, Common.API_SUPPORT);
                            break;
                        case Common.API_NOTIFITIONES:
                            reponse = mGson.fromJson(json, NotificationReponseModle.class);
                            listener.onResponse(json, reponse, Common.API_NOTIFITIONES);
                            break;
                        case Common.API_RED_PACKET:
                            reponse = mGson.fromJson(json, RedPacketReponse.class);
                            listener.onResponse(json, reponse, Common.API_RED_PACKET);
                            break;
                        case Common.API_HEART_TYOE:
                            reponse = mGson.fromJson(json, HeartRateReponse.class);
                            listener.onResponse(json, reponse, Common.API_HEART_TYOE);
                            break;
                        case Common.API_OPEN_LOVE_SUCCESS:
                            reponse = mGson.fromJson(json, OpenLoveResponse.class);
                            listener.onResponse(json, reponse, Common.API_OPEN_LOVE_SUCCESS);
                            break;
                        case Common.API_BROADCAST:
                            reponse = mGson.fromJson(json, BroadcastResponse.class);
                            listener.onResponse(json, reponse, Common.API_BROADCAST);
                            break;

                    }
                } else {
                    L.i("返回非法数据格式", json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dudu", "不支持的字符串");
            }
        }
    }

}
