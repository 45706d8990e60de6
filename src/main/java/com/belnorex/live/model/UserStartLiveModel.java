/*
 * Same three String fields as UserCloseLiveModel but a distinct type with no common parent, so
 * code handling both must treat each separately.
 */
package com.belnorex.live.model;

/**
 * 用户开始直播实体类
 */
public class UserStartLiveModel {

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
