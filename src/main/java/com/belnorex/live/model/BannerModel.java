package com.belnorex.live.model;

/**
 * 首页轮播图: pic 图片地址, url 点击打开的地址
 */
public class BannerModel {

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
