/*
 * A play URL and song text, both strings readable only through getters.
 */
package com.belnorex.live.model;

public class MusicPlayResultModel {

    private String url;
    private String songtext;

    public String getUrl() {
        return url;
    }

    public String getSongtext() {
        return songtext;
    }
}
