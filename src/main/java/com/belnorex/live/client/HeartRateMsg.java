/*
 * Builds the keep-alive frame, a JSON object holding only Msg set to the heartbeat code 22,
 * wrapped by MessageWraper; Client sends one every minute.
 */
package com.belnorex.live.client;

import com.belnorex.live.client.listener.DDMessage;
import com.belnorex.live.constants.Common;

import java.util.HashMap;

import org.json.JSONObject;

public class HeartRateMsg extends DDMessage{
	int Msg = Common.API_HEART_TYOE;
	@Override
	public byte[] getMessageByte() {
		HashMap<String,Integer> map = new HashMap<String,Integer>();
		map.put("Msg", Msg);
		JSONObject json = new JSONObject(map);
		String command = json.toString();
		return new MessageWraper(command).getWrapedMessage();
	}

}
