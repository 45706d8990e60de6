/*
 * Holds the login details from Client.login and turns them into a framed JSON login request whose
 * Msg field is API_LOGIN (3). The constructor only stores values; getMessageByte builds a fresh
 * map and wraps its JSON on each call.
 */
package com.belnorex.live.client;

import com.belnorex.live.client.listener.DDMessage;
import com.belnorex.live.constants.Common;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginPasswd extends DDMessage{
	private int userId;
	private String token;
	private int roomid;
	private int gold;
	private boolean isFamily;
	private String roompassword;
	private int device;
	
	public LoginPasswd(int userId, String token, int roomid, int gold,
			boolean isFamily, String roompassword, int device) {
		super();
		this.userId = userId;
		this.token = token;
		this.roomid = roomid;
		this.gold = gold;
		this.isFamily = isFamily;
		this.roompassword = roompassword;
		this.device = device;
	}

	@Override
	public byte[] getMessageByte() {
		HashMap<String,Object> message = new HashMap<String,Object>();
		message.put("Msg", Common.API_LOGIN);
		message.put("userId", userId);
		message.put("token",token);
		message.put("RoomID", roomid);
		message.put("isfamily", false);
		message.put("DeviceType", 1);
		message.put("roompassword", roompassword);
		message.put("gold", gold);
		// org.json keeps the map's keys unordered, so field order in the sent text is not fixed.
		JSONObject json = new JSONObject(message);
		String command = json.toString();
		return new MessageWraper(command).getWrapedMessage();
	}

}
