package com.belnorex.live.socket.msgparser;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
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
    private BaseReponseModle reponse = null;
    private ConnectorListener listener;

    Gson mGson;
    JSONObject jsonMsg;
    int msgid;
    private Executor mPoster = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    };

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


    private String diswrap(byte[] msgByte) {
        byte[] msg = new byte[msgByte.length - 2];
        for (int i = 0; i < msg.length; i++) {
            msg[i] = msgByte[i + 1];
        }

        String s;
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
                if (JsonUtils.getJSONType(json).equals(JsonType.JSON_TYPE_OBJECT)) {
                    mGson = new Gson();
                    jsonMsg = new JSONObject(json);
                    msgid = jsonMsg.getInt("Msg");
                    switch (msgid) {
                        case 1:
                            reponse = mGson.fromJson(json, IMReqponse.class);
                            listener.onResponse(json, reponse, 1);
                            break;
                        case 4:
                            L.i(json);
                            reponse = mGson.fromJson(json, FeiPReponse.class);
                            listener.onResponse(json, reponse, 4);
                            break;
                        case 5:
                            reponse = mGson.fromJson(json, ExcLiveReponse.class);
                            listener.onResponse(json, reponse, 5);
                            break;
                        case 6:
                            reponse = mGson.fromJson(json, PlayesReponse.class);
                            listener.onResponse(json, reponse, 6);
                            break;
                        case 2:
                            reponse = mGson.fromJson(json, SendGiftReponse.class);
                            listener.onResponse(json, reponse, 2);
                            break;
                        case 3:
                            reponse = mGson.fromJson(json, LoginReponse.class);
                            listener.onResponse(json, reponse, 3);
                            break;
                        case 11:
                            reponse = mGson.fromJson(json, GuanliReponseModel.class);
                            listener.onResponse(json, reponse, 11);
                            break;
                        case 12:
                            reponse = mGson.fromJson(json, NoChatReponseModel.class);
                            listener.onResponse(json, reponse, 12);
                            break;
                        case 14:
                            reponse = mGson.fromJson(json, DianZReponse.class);
                            listener.onResponse(json, reponse, 14);
                            break;
                        case 999:
                            reponse = mGson.fromJson(json, NotificationReponseModle.class);
                            listener.onResponse(json, reponse, 999);
                            break;
                        case 518:
                            reponse = mGson.fromJson(json, RedPacketReponse.class);
                            listener.onResponse(json, reponse, 518);
                            break;
                        case 22:
                            reponse = mGson.fromJson(json, HeartRateReponse.class);
                            listener.onResponse(json, reponse, 22);
                            break;
                        case 8000:
                            reponse = mGson.fromJson(json, OpenLoveResponse.class);
                            listener.onResponse(json, reponse, 8000);
                            break;
                        case 8002:
                            reponse = mGson.fromJson(json, BroadcastResponse.class);
                            listener.onResponse(json, reponse, 8002);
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
