/*
 * Callbacks for server replies, errors with a code, and a completed socket connection.
 */
package com.belnorex.live.socket.manager;

import com.belnorex.live.socket.model.reponse.BaseReponseModle;

public interface ConnectorListener {

    public void onResponse(String json, BaseReponseModle response, int msgId);

    public void onError(String msg, int code);

    public void onConnectSuccess();


}
