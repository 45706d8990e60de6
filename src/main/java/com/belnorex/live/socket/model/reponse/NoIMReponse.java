/*
 * Chat-mute result model. re is a String, so test it against "1", not 1.
 */
package com.belnorex.live.socket.model.reponse;

public class NoIMReponse extends BaseReponseModle {
    public String content;
    public String re;   //1：为禁言成功;0：为失败;2同一个主播而禁言时间短会提示
}
