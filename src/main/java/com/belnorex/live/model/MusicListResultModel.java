/*
 * Holds a list of songs. Each song has a hash, name, singer, duration and extension, plus
 * progress, lyrics, path and db_id, which the existing comment marks as local. Every song field
 * except extname has a setter, so a song can be rebuilt locally except for its extension. db_id is
 * a boxed Long, so null stays distinct from a real id of 0.
 */
package com.belnorex.live.model;

import java.util.List;

public class MusicListResultModel {

    private List<MusicListBean> music_list;

    public List<MusicListBean> getMusic_list() {
        return music_list;
    }

    /**
     * progress, lrc, path, db_id 只在本地使用
     */
    public static class MusicListBean {

        private String hash128;
        private String songname;
        private String singer;
        /**
         * Duration is an int, and no unit is fixed here.
         */
        private int duration;
        private String extname;
        /**
         * progress is a float kept apart from duration; its scale is set by whoever calls
         * setProgress.
         */
        private float progress;
        private String lrc;
        private String path;
        /**
         * Because db_id is boxed it can be null, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long db_id;

        public String getHash128() {
            return hash128;
        }

        public void setHash128(String hash128) {
            this.hash128 = hash128;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getExtname() {
            return extname;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public String getLrc() {
            return lrc;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Returns the boxed value, which may be null.
         */
        public Long getDb_id() {
            return db_id;
        }

        public void setDb_id(Long db_id) {
            this.db_id = db_id;
        }
    }
}
