/*
 * Wraps another IScoketConnetctor and forwards every call unchanged except send(), which passes
 * the request on only while AppUtils reports the network as available.
 */
package com.belnorex.live.socket.manager;

import com.belnorex.live.socket.model.request.BaseRequestModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;

/**
 * socket连接代理，发送前检查网络
 */
public class ProxySocketConnect implements IScoketConnetctor {

    private IScoketConnetctor iScoketConnetctor;

    public ProxySocketConnect(IScoketConnetctor iScoketConnetctor) {
        this.iScoketConnetctor = iScoketConnetctor;
    }

    @Override
    public void send(BaseRequestModel request) {
        // Without a network the request is not queued anywhere: it is dropped and
        // ViewUtils.manThreadToast shows a message instead.
        if (AppUtils.isNetworkAvailable(UIUtils.getContext())) {
            iScoketConnetctor.send(request) ;
        } else {
            ViewUtils.manThreadToast("网络异常") ;
        }
    }

    @Override
    public void sendConnectcor(ConnectorListener connectorListener) {
        iScoketConnetctor.sendConnectcor(connectorListener);
    }

    @Override
    public void connect(String ip, int port) {
        iScoketConnetctor.connect(ip,port);
    }

    @Override
    public void disConnect() {
        iScoketConnetctor.disConnect();
    }
}
