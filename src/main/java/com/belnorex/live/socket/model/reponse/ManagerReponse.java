/*
 * Response model with public String content and re fields beside the inherited Msg; re is text,
 * not an int.
 */
package com.belnorex.live.socket.model.reponse;

public class ManagerReponse extends BaseReponseModle {

    public String content;
    public  String re;

}
