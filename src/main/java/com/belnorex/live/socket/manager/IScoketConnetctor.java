/*
 * Contract that both SocketConnector and ProxySocketConnect fulfil, so ScoketClient can drive
 * either one through a single type.
 */
package com.belnorex.live.socket.manager;

import com.belnorex.live.socket.model.request.BaseRequestModel;

/**
 * socket接口
 */
public interface IScoketConnetctor {

    public void connect(String ip, int port) ;

    public void send(BaseRequestModel request);

    public void sendConnectcor(ConnectorListener connectorListener);

    public void disConnect();
}
