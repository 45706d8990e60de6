/*
 * Plain holder for one locally downloaded song as a SONG table row: the row id, a hash, the lyrics
 * text, a url, the song and singer names, the file name and the duration. Every field has a getter
 * and a setter. The constructors leave every field unset, set only the id, or set all eight.
 */
package com.belnorex.live.model;

/**
 * 本地下载的歌曲, 存在 SONG 表中
 */
public class Song {

    /**
     * Boxed Long, so it can be null, as after the no-argument constructor; duration is a primitive
     * int and defaults to 0 instead.
     */
    private Long id;
    private String hash;
    private String lrc;
    private String url;
    private String song_name;
    private String singer_name;
    private String file_name;
    private int duration;

    public Song() {
    }

    public Song(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow declaration order. Six of them are Strings, so a swapped pair still
     * compiles and silently fills the wrong columns.
     */
    public Song(Long id, String hash, String lrc, String url, String song_name, String singer_name, String file_name, int duration) {
        this.id = id;
        this.hash = hash;
        this.lrc = lrc;
        this.url = url;
        this.song_name = song_name;
        this.singer_name = singer_name;
        this.file_name = file_name;
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
