/*
 * Blocking TCP connector behind ScoketClient. connect() opens the socket on the caller's thread,
 * binds a new MessageParser to the listener, starts a SendRequestTask on a pool and a reader
 * thread. send() fills a bounded queue that the task writes in order, and writing a
 * LoginRoomRequest starts a 15 s heartbeat. Failures reach the listener with codes -1 (receive),
 * -2 (send) and -3 (ConnectException).
 */
package com.belnorex.live.socket.manager;

import android.util.Log;

import com.belnorex.live.socket.model.request.BaseRequestModel;
import com.belnorex.live.socket.model.request.HeartRateMsg;
import com.belnorex.live.socket.model.request.LoginRoomRequest;
import com.belnorex.live.socket.msgparser.MessageParser;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * socket通信
 */
public class SocketConnector implements IScoketConnetctor {
    private Socket client;  //socket的客户端
    private SocketAddress address;
    private OutputStream out;
    private InputStream in;
    private ExecutorService executor; // 发送消息的线程池
    private boolean isSend = true; // 发送是否成功
    /**
     * SendRequestTask keeps looping only while both flags are true; connect() sets them and
     * disConnect() clears isConnected.
     */
    private boolean isRun = true; //监听是否正常运行
    private boolean isConnected = false; //socket连接状态
    private ConnectorListener connectorListener; //接口回调

    private MessageParser mp;

    private Timer heartRateTimer; //心跳包定时器

    /**
     * Capacity 1000: once it is full, send() blocks its caller in put() until the send task takes
     * an item.
     */
    private BlockingQueue<BaseRequestModel> queue = new LinkedBlockingQueue<>(1000); // 消息请求列表

    /**
     * 监听服务器消息返回
     */
    private void listen() {
        // Each call starts a new reader thread on the current stream. It has no stop flag and ends
        // only when read returns 0 or less or throws IOException, for example after disConnect()
        // closes the socket.
        new Thread() {
            public void run() {
                byte[] buff = new byte[65535];
                Queue<byte[]> byteQueue = new LinkedList();
                while (true) {
                    Log.i("receive", "监听循环开始了");
                    try {
                        int len = in.read(buff);
                        Log.i("receive","有新内容读取到长度"+len);
                        Log.i("receive", "接收成功");
                        String json = new String(buff);
                        Log.i("receive", json);
                        if (len > 0) {
                            byte[] thispack = new byte[len];
                            for (int i=0;i<len;i++){
                                thispack[i]=buff[i];
                            }
                            byteQueue.add(thispack);
                            // 以0xff结尾表示收到完整的消息
                            if (thispack[thispack.length - 1] == (byte) 0xff) {
                                // Example: reads [5,6] and [7,0xff] are merged into [5,6,7,0xff]
                                // and parsed as one frame, then the queue is cleared.
                                cutPac(mergebyte(byteQueue));
                                byteQueue.clear();
                            }
                        } else {
                            return;
                        }
                    } catch (IOException e) {
                        connectorListener.onError(e.toString(),-1);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectorListener.onError(e.toString(),-1);
                    }

                }
            }
        }.start();
    }


    /**
     * 发送消息到服务器
     */
    class SendRequestTask implements Runnable {
        BaseRequestModel request;

        @Override
        public void run() {
            // disConnect() clears isConnected before shutdownNow() interrupts take(), so after
            // reporting -2 this loop ends.
            while (isRun && isConnected) {
                L.i("执行任务定时器");
                try {
                    request = queue.take();
                    L.i("读取完毕发送任务");
                    out.write(request.getDatas());
                    out.flush();
                    isSend = true;
                    // Each LoginRoomRequest that is written starts another heartbeat timer.
                    if (request instanceof LoginRoomRequest && isSend) {
                        heart(); // 登陆后每15秒发一次心跳包
                    }
                    Log.i("消息发送完毕", new String(request.getDatas()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                    L.i(e.toString());
                    isSend = false;
                    connectorListener.onError(e.toString(),-2);
                } catch (SocketException e) {
                    e.printStackTrace();
                    isSend = false;
                    connectorListener.onError(e.toString(),-2);
                } catch (IOException e) {
                    e.printStackTrace();
                    isSend = false;
                    connectorListener.onError(e.toString(),-2);
                }
            }
        }

    }

    /**
     * 消息发送入口
     */
    @Override
    public void send(BaseRequestModel request) {
        if (request != null) {
            try {
                queue.put(request);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.interrupted();
            }
        }
    }

    /**
     * 回调返回数据
     */
    @Override
    public void sendConnectcor(ConnectorListener connectorListener) {
        this.connectorListener = connectorListener;
    }


    /**
     * 每15秒发送一次心跳包
     */
    public void heart() {
        // Each call creates a new Timer thread. The first heartbeat is queued after 15000 ms and
        // then every 15000 ms, through send(), until disConnect() cancels the timer held in
        // heartRateTimer.
        heartRateTimer = new Timer("HeartTimer");
        heartRateTimer.schedule(new HeartTimerTast(), 1000 * 15, 1000 * 15);
    }

    /**
     * Same framing as in Client: the buffer must end in 0xff, and each run of bytes before a
     * marker is parsed in order. For example, [1,0xff,2,3,0xff] yields frames built from 1 and
     * from 2,3.
     */
    private  void cutPac(byte[] allpack){
        int len=allpack.length;
        int start,end;
        for (int i=0;i<len;){
            for (int j=i;j<len;j++){
                if (allpack[j]==(byte)0xff){
                    start=i;
                    end=j;
                    byte[] subMsg=new byte[end-start+1];
                    for (int a=0,k=start;k<end;k++,a++){
                        subMsg[a]=allpack[k];
                    }
                    mp.parseMessage(subMsg);
                    i=j+1;
                    break;
                }
            }
        }
    }

    private byte[] mergebyte(Queue<byte[]> bytequeue){
        int allsize=0;
        int offset=0;
        for (byte[] msg:bytequeue){
            allsize+=msg.length;
        }
        byte[] allmsg=new byte[allsize];
        for (byte[] msg:bytequeue){
            for (byte b:msg){
                allmsg[offset++]=b;
            }
        }
        return allmsg;
    }

    class HeartTimerTast extends TimerTask {
        @Override
        public void run() {
            HeartRateMsg msg = new HeartRateMsg();
            send(msg);
        }
    }


    /**
     * 连接socket服务器
     */
    @Override
    public void connect(String ip, int port) {

        // The network check only logs; the connect attempt is made either way.
        if (!AppUtils.isNetworkAvailable(UIUtils.getContext())) {
            L.i("网络异常");
        }

        try {

            isRun = true;
            address = new InetSocketAddress(ip, port);
            client = new Socket();
            client.setKeepAlive(true);
            client.connect(address);
            in = client.getInputStream();
            out = client.getOutputStream();
            isConnected = true;
            mp = new MessageParser();
            mp.setListener(connectorListener);
            /**
             * 线程池，发送消息给服务器
             */
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
            } else {
                executor = Executors.newCachedThreadPool();
                Thread.sleep(2000); //睡眠2秒
                executor.execute(new SendRequestTask());
            }

            /**
             * 接受服务器返回、解析服务器消息
             */

            listen();

            L.i("receive", "链接成功");


        } catch (ConnectException c) {
            isConnected = false;
            L.i("scocket连接异常...");
            connectorListener.onError("scocket连接异常",-3);
            L.e(c.toString());
        } catch (IOException e) {
            isConnected = false;
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接
     */
    @Override
    public void disConnect() {
        // Does nothing before the first connect(). isConnected is cleared before shutdownNow() so
        // the send loop ends. The heartbeat is cancelled only while the pool runs, and pending
        // requests are dropped before the socket and streams close.
        if (client != null) {
            try {
                isConnected = false;
                if (executor != null && !executor.isShutdown()) {
                    if (heartRateTimer != null) {
                        L.i("receive","停止定时心跳包");
                        heartRateTimer.cancel();
                    }
                    executor.shutdownNow();
                }
                queue.clear();
                if (!isServerClose(client)) {
                    client.shutdownInput();
                    client.shutdownOutput();
                    client.close();
                }
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                L.i("receive", "关闭socket");
            } catch (IOException e) {
                e.printStackTrace();
                L.i("receive","断开连接错误");
            }
        }
    }

    /**
     * 检测服务器是否已关闭连接
     */
    public Boolean isServerClose(Socket socket) {
        // Probes the link by sending one urgent byte, the low 8 bits of 0xFF. Any exception is
        // taken to mean the server has closed the connection, so this method never throws.
        try {
            socket.sendUrgentData(0xFF); // 发送1个字节的数据

            return false;


        } catch (Exception e) {


            return true;
        }
    }

}
