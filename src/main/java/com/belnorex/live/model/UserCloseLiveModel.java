/*
 * Carries a result string plus rtmpurl and rtmpval strings; its fields match UserStartLiveModel
 * exactly, yet the two are separate types and not interchangeable.
 */
package com.belnorex.live.model;

/**
 * 用户结束直播实体类
 */
public class UserCloseLiveModel {

    private String result;

    private String rtmpurl;

    private String rtmpval;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getRtmpval() {
        return rtmpval;
    }

    public void setRtmpval(String rtmpval) {
        this.rtmpval = rtmpval;
    }
}
