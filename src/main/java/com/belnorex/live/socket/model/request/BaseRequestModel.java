/*
 * Common base for socket request models that turn themselves into framed bytes through getDatas.
 */
package com.belnorex.live.socket.model.request;

public abstract class BaseRequestModel {
    public String Msg;

    public abstract byte[] getDatas();
}
