/*
 * Keeps one TCP connection to the chat server: connect opens the socket with a timeout and starts
 * a reader thread, login sends the login frame and starts a once-a-minute heartbeat, and send
 * writes any DDMessage's framed bytes. The reader thread joins incoming chunks until one ends with
 * the 0xFF tail byte, splits them at each 0xFF and passes every frame to a MessageParser.
 * isConnected is shared with the reader thread, which clears it when the stream ends or fails.
 * connect must run before login or send.
 */
package com.belnorex.live.client;

import android.util.Log;

import com.belnorex.live.client.listener.DDMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class Client {
	/**
	 * Lazily created shared instance; getClient returns it and ignores the server and port given
	 * on every call after the first.
	 */
	private static Client client = null;
	private Socket socket;
	private String server;
	private int port;
	private InputStream in;
	private OutputStream out;
	private boolean isConnected;
	private MessageParser mp;
	Timer heartRateTimer;

	public Client(String server, int port) {
		this.server = server;
		this.port = port;
	}

	public static Client getClient(String server, int port) {
		if (client == null) {
			client = new Client(server, port);
		}
		return client;
	}

	public void connect() {
		try {
			socket = new Socket();
			SocketAddress address = new InetSocketAddress(server, port);
			// Waits at most 10000 ms for the handshake; on failure the IOException is printed and
			// isConnected keeps its old value.
			socket.connect(address, 10000);
			isConnected = true;
			in = socket.getInputStream();
			out = socket.getOutputStream();
			// The parser must exist before listen starts, because the reader thread reaches mp
			// through cutPac.
			mp = new MessageParser();
			listen();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public boolean login(int userId, String token, int roomId, int gold,
			boolean isFamily, String roomPassword, int device) {
		DDMessage loginMessage = new LoginPasswd(userId, token, roomId, gold,
				isFamily, roomPassword, device);
		// The heartbeat starts only after the login frame is written; a failed write returns false
		// and starts no timer.
		if (send(loginMessage)) {
            heart();
			return true;
		}
		return false;
	}

	public boolean send(DDMessage Msg) {
		try {
			out.write(Msg.getMessageByte());
			Log.i("---发送消息", "Msg.getMessageByte" + Msg.getMessageByte().toString());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("---发送消息", "发送失败");
		}
		return false;
	}

	private void heart() {
        // Cancelling the earlier timer keeps repeated logins from stacking heartbeats.
        if (heartRateTimer != null) {
            heartRateTimer.cancel();
        }
        heartRateTimer = new Timer("HeartTimer");
        // The first heartbeat goes after 60000 ms, then one every 60000 ms on the HeartTimer
        // thread until cancelled.
        heartRateTimer.schedule(new HeartTimerTast(), 1000 * 60 , 1000 * 60);
	}
    class HeartTimerTast extends TimerTask {
        @Override
        public void run() {
            send(new HeartRateMsg());
        }
    }

    public void disConnect() {
        if(socket == null){
            return;
        }
        if(heartRateTimer != null) {
            heartRateTimer.cancel();
        }
        isConnected = false;
        try {
            // Shutting input makes the reader thread's read return -1, so its loop ends and it
            // clears isConnected as well.
            socket.shutdownInput();
            socket.shutdownOutput();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("----","断开连接错误");
        }
    }

	private void listen() {
		new Thread() {
			public void run() {
				byte[] buff = new byte[65535];
				int len;
				Queue<byte[]> byteQueue = new LinkedList<byte[]>();
				while (true) {
					Log.i("dudu", "监听循环开始了");
					try {
						// read returns -1 at end of stream, which takes the else branch and ends
						// the loop.
						len = in.read(buff);
						Log.i("dudu", "有新内容读取到长度" + len);
						Log.i("---接收消息", "接收成功");
						Log.i("---接收消息", "len" + len);
						if (len > 0) {
							byte thispack[] = new byte[len];
							for (int i = 0; i < len; i++) {
								thispack[i] = buff[i];
							}
							// A frame may be split over several reads, so chunks wait here until
							// one ends with the tail byte.
							byteQueue.add(thispack);
							// a chunk ending with the 0xFF tail byte completes the buffered messages
							if (thispack[thispack.length - 1] == (byte) 0xff) {
								cutPac(mergebyte(byteQueue));
								byteQueue.clear();
							}
						} else {
							break;
						}
					} catch (IOException e) {
						break;
					}
				}
				isConnected = false;
			}
		}.start();
	}

	/**
	 * Splits at every 0xFF, a byte that never occurs in UTF-8 text. Each frame is j-i+1 bytes
	 * holding allpack[i..j-1] plus a trailing 0, so the parser's stripping of the first and last
	 * byte leaves the payload: 00 'a' 'b' FF 00 'c' FF yields 00 'a' 'b' 0, then 00 'c' 0. The
	 * caller only passes data ending in 0xFF, so each start index reaches a tail byte.
	 */
	private void cutPac(byte[] allpack) {
		int len = allpack.length;
		for (int i = 0; i < len;) {
			for (int j = i; j < len; j++) {
				if (allpack[j] == (byte) 0xff) {
					byte subMsg[] = new byte[j - i + 1];
					int subi = 0;
					for (int k = i; k < j; k++) {
						subMsg[subi] = allpack[k];
						subi++;
					}
					mp.parseMessage(subMsg);
					i = j + 1;
					break;
				}
			}
		}
	}

	/**
	 * Concatenates the chunks in arrival order into one exactly sized array; chunks of 3 and 4
	 * bytes give 7.
	 */
	private byte[] mergebyte(Queue<byte[]> bytequeue) {
		byte[] allmsg;
		int allsize = 0;
		int offset = 0;
		for (byte[] msg : bytequeue) {
			allsize += msg.length;
		}
		allmsg = new byte[allsize];
		for (byte[] msg : bytequeue) {
			for (byte b : msg) {
				allmsg[offset++] = b;
			}
		}
		return allmsg;
	}
}
