/*
 * Callbacks that ScoketClient forwards to each registered observer for every reply and error.
 */
package com.belnorex.live.socket.manager;

import com.belnorex.live.socket.model.reponse.BaseReponseModle;

/**
 * 观察者模式观察返回
 */
public interface DataObserver {

    public void onResponse(String json, BaseReponseModle response, int msgId) ;

    public void onError(String msg, int code);
}
