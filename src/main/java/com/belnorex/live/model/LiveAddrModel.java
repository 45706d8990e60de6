/*
 * Extends BaseResult with an rtmp_url string and an rtmp_param string kept as separate fields.
 * Nothing here joins them, so callers must combine them if they need one value.
 */
package com.belnorex.live.model;

public class LiveAddrModel extends BaseResult {

    private String rtmp_url;
    private String rtmp_param;

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public String getRtmp_param() {
        return rtmp_param;
    }

    public void setRtmp_param(String rtmp_param) {
        this.rtmp_param = rtmp_param;
    }
}
