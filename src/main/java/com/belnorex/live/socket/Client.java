/*
 * Keeps one TCP link open on background threads. open() stores the address and calls connect(),
 * which tears down the old link and starts a ConnectTask that retries every 3 s until the socket
 * connects. That task starts a SendTask draining the request queue, a ReceiveTask reading replies,
 * and a 20 s heartbeat. Each worker runs only while mQuit is false and it is still the thread in
 * its field, so a newer connect() retires older ones. A write error or end of stream leads back to
 * connect(), and received bytes are cut at each 0xff and handed to a MessageParser.
 */
package com.belnorex.live.socket;

import android.util.Log;

import com.belnorex.live.socket.manager.ConnectorListener;
import com.belnorex.live.socket.model.request.BaseRequestModel;
import com.belnorex.live.socket.model.request.HeartRateMsg;
import com.belnorex.live.socket.msgparser.MessageParser;
import com.belnorex.live.utils.DataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 与服务器通信。
 * <p/>
 * 使用方法：
 * 一、初始化Client conn=new Client(new ConnectorListener);
 * 二、连接服务器：client.open(ip,port);
 * 三、发送数据: 直接封装baserequestmodel 然后传入发送client.send(baserequestmodel)
 * 四、接受数据：在connectorlistener 的实现方法onresponse里面解析返回数据
 */
public class Client {
    private ConnectorListener connectorListener;

    /**
     * Shared stop flag: close() sets it and connect() clears it again, so each loop also compares
     * itself with its thread field to tell old threads from new ones.
     */
    private volatile boolean mQuit;

    /**
     * Unbounded: send() and the heartbeat fill it and SendTask drains it; open() replaces it and
     * close() empties it.
     */
    private LinkedBlockingQueue<BaseRequestModel> queue;

    private MessageParser mp;

    private String ip;

    private String port;

    private Timer timer;

    private Socket socket;

    private OutputStream out;

    private InputStream in;

    /**
     * close() nulls these fields and connect() replaces thConn, so a loop whose thread no longer
     * matches its field ends.
     */
    private volatile Thread thSend;

    private volatile Thread thConn;

    private volatile Thread thReceive;

    private long lastConnTime;


    public class ConnectTask implements Runnable {

        public void run() {
            while (!mQuit && Thread.currentThread() == thConn) {
                try {
                    socket = new Socket();
                    socket.setKeepAlive(true);
                    socket.connect(new InetSocketAddress(ip, DataUtils.str2Integer(port)));
                    Log.e("hahaha", "链接成功。。。");
                    if(connectorListener!=null) {
                        connectorListener.onConnectSuccess();
                    }
                    // This is the only way out of the loop with a connected socket. When mQuit
                    // or a newer connect() ends the loop instead, the steps below are skipped by
                    // their own checks.
                    break;
                } catch (IOException e) {
                    Log.e("hahahah", "链接失败。。。");
                    // After close() the task returns. Otherwise it waits 3 s before retrying, and
                    // an interrupt from close() only cuts the wait short, since the loop test then
                    // sees mQuit.
                    if (!mQuit) {
                        try {
                            Thread.currentThread().sleep(3000);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        return;
                    }
                } catch (Exception e2) {
                }
            }

            try {
                // Rechecked because close() or a newer connect() may have run during the blocking
                // connect.
                if (!mQuit && Thread.currentThread() == thConn) {
                    in = socket.getInputStream();
                    out = socket.getOutputStream();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("hahahah", "获取输入输出流失败");
            } catch (Exception e) {

            }

            if (!mQuit && Thread.currentThread() == thConn) {
                try {
                    thSend = new Thread(new SendTask());
                    thReceive = new Thread(new ReceiveTask());
                    // The heartbeat shares the send queue with normal requests: the first is
                    // queued at once, then one every 20000 ms.
                    timer=new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Client.this.send(new HeartRateMsg());
                        }
                    },0,20000);
                    thSend.start();
                    thReceive.start();
                } catch (Exception ex) {
                }
            }
        }
    }

    public class SendTask implements Runnable {

        public void run() {
            while (!mQuit && Thread.currentThread() == thSend) {
                try {
                    BaseRequestModel item = queue.take();
                    Log.e("hahahah", "fasong");
                    out.write(item.getDatas());
                    out.flush();
                } catch (InterruptedException ex) {
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("hahahha", "sendErrror");
                    connect();
                    break;
                }catch (Exception e){
                    continue;
                }
            }
        }
    }

    /**
     * Collects chunks until one ends in 0xff, so a message split across reads is rejoined before
     * it is cut into frames.
     */
    public class ReceiveTask implements
            Runnable {

        public void run() {
            byte[] buff = new byte[65535];
            Queue<byte[]> byteQueue = new LinkedList();
            while (!mQuit && Thread.currentThread() == thReceive) {
                Log.e("receive", "监听循环开始了");
                try {
                    int len = in.read(buff);
                    String json = new String(buff);

                    if (len > 0) {
                        byte[] thispack = new byte[len];
                        for (int i=0;i<len;i++){
                            thispack[i]=buff[i];
                        }
                        byteQueue.add(thispack);
                        // 以0xff结尾表示收到完整的消息
                        if (thispack[thispack.length - 1] == (byte) 0xff) {
                            // Example: reads [1,2] then [3,0xff,4,0xff] merge into
                            // [1,2,3,0xff,4,0xff], which cutPac splits into two frames before the
                            // queue is emptied.
                            cutPac(mergebyte(byteQueue));
                            byteQueue.clear();
                        }
                    } else{
                        Log.e("hahahahah", "read end...");
                        connect();
                        break;
                    }
                } catch (IOException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Client(ConnectorListener connectorListener) {
        this.connectorListener = connectorListener;
    }

    /**
     * Must run before send(), which drops requests while queue is null; each call builds a new
     * queue and a new parser.
     */
    public void open(String ip, String port) {
        queue=new LinkedBlockingQueue<>();
        mp=new MessageParser();
        mp.setListener(connectorListener);
        this.ip = ip;
        this.port = port;
        connect();
    }

    /**
     * Synchronized with close() so that teardown and restart never interleave. Example: after an
     * accepted call at t=0, a call at t=2000 does nothing, and one at t=3000 closes the old link
     * and starts a new ConnectTask.
     */
    private synchronized void connect() {
        Log.e("hahah","链接socket。。。");
        if (System.currentTimeMillis() - lastConnTime >= 3000) {
            lastConnTime = System.currentTimeMillis();
            close();
            mQuit = false;
            thConn = new Thread(new ConnectTask());
            thConn.start();
        }
    }

    public void send(BaseRequestModel baseRequestModel) {
        try {
            if(queue!=null) {
                queue.put(baseRequestModel);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public void stop() {
        connectorListener = null;
        if (mp != null) {
            mp.setListener(null);
        }
        close();
    }

    /**
     * Tears down only while mQuit is false, so repeat calls do nothing until connect() clears it.
     * mQuit is set first so every loop exits at its next test, and each later step has its own try
     * so one failure does not skip the rest.
     */
    public synchronized void close() {
        try {
            if (!mQuit) {
                mQuit = true;
                try {
                    if (queue != null) {
                        queue.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (thConn != null && thConn.isAlive()) {
                        thConn.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    thConn = null;
                }
                try {
                    if (thSend != null && thSend.isAlive()) {
                        thSend.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    thSend = null;
                }

                try {
                    if (thReceive != null && thReceive.isAlive()) {
                        thReceive.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    thReceive = null;
                }

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    socket = null;
                }

                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    out = null;
                }

                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Relies on allpack ending in 0xff, which the caller checks, so each outer pass finds a marker
     * and moves i past it. Example: [1,2,0xff,3,0xff] parses a frame built from 1,2 (i becomes 3),
     * then one built from 3 (i becomes 5).
     */
    private void cutPac(byte[] allpack){
        int len=allpack.length;
        int start=0,end=0;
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

    /**
     * Joins the chunks in queue order, sizing the array with a first pass over their lengths;
     * chunks of 3 and 2 bytes give 5 bytes.
     */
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

}
