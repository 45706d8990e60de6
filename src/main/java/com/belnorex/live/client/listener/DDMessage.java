/*
 * Base for anything Client.send writes: getMessageByte returns the complete framed bytes.
 */
package com.belnorex.live.client.listener;

public abstract class DDMessage {
	public abstract byte[] getMessageByte();
}
