/*
 * Frames an outgoing text command for the socket as a 0x00 byte, its UTF-8 bytes, then 0xFF, which
 * is the layout MessageParser.diswrap strips. For example, "ab" becomes [0x00,'a','b',0xFF].
 */
package com.belnorex.live.socket.msgparser;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class MessageWraper {

	private String command;

	public MessageWraper(String command) {
		this.command = command;
		Log.e("send",command);
	}

	public byte[] getWrapedMessage() {
		byte[] commandbyte = null;
		try {
			commandbyte = command.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {

			System.out.println("不支持的字符");
		}
		// The frame is two bytes longer than the payload, one marker byte at each end.
		byte[] wrapedCommandByte = new byte[commandbyte.length + 2];

		wrapedCommandByte[0] = 0x00;
		wrapedCommandByte[wrapedCommandByte.length - 1] = (byte) 0xff;
		for (int i = 0; i < commandbyte.length; i++) {
			wrapedCommandByte[i + 1] = commandbyte[i];
		}

		return wrapedCommandByte;
	}

}
