/*
 * Single app-wide entry point to the socket. The private constructor wraps a SocketConnector in
 * the network-checking proxy and registers itself as the listener. Replies and errors from the
 * connector arrive here and are handed to each registered DataObserver through Run.onUiSync. It
 * also keeps the last address and the last LoginRoomRequest so that againConnect() can drop the
 * link, reconnect and log back into the room.
 */
package com.belnorex.live.socket.manager;

import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.request.BaseRequestModel;
import com.belnorex.live.socket.model.request.LoginRoomRequest;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.handler.Run;
import com.belnorex.live.utils.handler.runable.Action;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * socket客户端主接口
 */
public class ScoketClient implements ConnectorListener {


    /**
     * Declared volatile so that the double-checked locking in getSocketClient() never hands out a
     * partly constructed instance.
     */
    private static volatile ScoketClient scoketClient;
    private ExecutorService executor; // 重连线程池

    private IScoketConnetctor proxyScoket; //代理连接socket

    private List<DataObserver> observers; //观察数据

    private LoginRoomRequest loginRoomRequest; //登陆房间请求类

    private String ip;

    private int port;

    private ScoketClient() {

        observers = new LinkedList<>();
        IScoketConnetctor iSocketConnetcor = new SocketConnector();
        proxyScoket = new ProxySocketConnect(iSocketConnetcor);
        proxyScoket.sendConnectcor(this);
    }

    public static ScoketClient getSocketClient() {
        if (scoketClient == null) {
            synchronized (ScoketClient.class) {
                if (scoketClient == null) {
                    scoketClient = new ScoketClient();
                }
            }
        }
        return scoketClient;
    }

    /**
     * 保存ip端口并连接socket服务器
     */
    public synchronized void connectSocket(String ip, int port) {
        this.ip = ip;
        this.port = port;
        proxyScoket.connect(ip, port);
    }

    public void disConnect(){
        proxyScoket.disConnect();
    }

    //传入请求对象
    public void send(BaseRequestModel request) {
        // The latest login request is kept so that ThreadConnect can replay it after a reconnect.
        if (request instanceof LoginRoomRequest) {
            loginRoomRequest = (LoginRoomRequest) request;
        }
        proxyScoket.send(request);
    }

    public synchronized void addObserver(DataObserver observer) {
        observers.add(observer);
    }

    public synchronized void deleteObserver(DataObserver observer) {
        observers.remove(observer);
    }

    /**
     * The copy is taken under the same lock as add and delete, so observers may register or
     * unregister during a dispatch without disturbing the loop.
     */
    private synchronized List<DataObserver> snapshotObservers() {
        return new LinkedList<>(observers);
    }


    @Override
    public void onResponse(final String json,final BaseReponseModle response, final int type) {
        ListIterator<DataObserver> iterator = snapshotObservers().listIterator();
        while (iterator.hasNext()) {
            final DataObserver observer = iterator.next();
            Run.onUiSync(new Action() {
                @Override
                public void call() {
                    observer.onResponse(json,response,type);
                }
            });
        }
    }

    @Override
    public void onError(final String msg,final int code) {
        ListIterator<DataObserver> iterator = snapshotObservers().listIterator();
        while (iterator.hasNext()) {
            final DataObserver observer = iterator.next();
            Run.onUiSync(new Action() {
                @Override
                public void call() {
                    observer.onError(msg,code);
                }
            });
        }
    }

    @Override
    public void onConnectSuccess() {

    }

    /**
     * 重连机制
     */
    public synchronized void againConnect() {
        // Toggles rather than queues. If a reconnect pool is running it is only shut down;
        // otherwise a new pool runs one ThreadConnect. Example: a first call starts a reconnect, a
        // second shuts that pool down, and a third starts again.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        } else {
            executor = Executors.newCachedThreadPool();
            executor.execute(new ThreadConnect());
        }
    }

    class ThreadConnect implements Runnable {
        @Override
        public void run() {
            // Runs only when an address was saved and a room login was sent, because the login is
            // replayed. It disconnects, pauses 500 ms and reconnects; the proxy's connect()
            // returns only after SocketConnector's blocking connect, and only then is the stored
            // login queued.
            if (StringUtils.noEmpty(ip) && port != 0 && loginRoomRequest != null) {
                proxyScoket.disConnect();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                proxyScoket.connect(ip, port);
                proxyScoket.send(loginRoomRequest);
            }
        }
    }
}
