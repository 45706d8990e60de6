/*
 * Standalone version answer: an int force flag, the version code and name as strings, an info text
 * and a url.
 */
package com.belnorex.live.model;

public class VersionModel {

    private int isforce;
    private String versioncode;
    private String versionname;
    private String info;
    private String url;

    public int getIsforce() {
        return isforce;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }
}
