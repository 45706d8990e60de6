/*
 * Common base for the socket response models: it holds only the public integer Msg, which every
 * subclass inherits.
 */
package com.belnorex.live.socket.model.reponse;

public class BaseReponseModle {
    public int Msg;
}
