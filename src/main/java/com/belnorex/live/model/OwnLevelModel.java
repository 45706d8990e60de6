/*
 * Response whose data gives current XP, next XP and a level name, all as strings. Working out
 * progress toward the next level needs both XP values parsed first.
 */
package com.belnorex.live.model;

public class OwnLevelModel extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String current_xp;
        private String next_xp;
        private String level_name;

        public String getCurrent_xp() {
            return current_xp;
        }

        public String getNext_xp() {
            return next_xp;
        }

        public String getLevel_name() {
            return level_name;
        }
    }
}
