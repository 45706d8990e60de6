/*
 * Result wrapper whose data carries a numeric state and a reason text, added on top of what
 * BaseResult already holds.
 */
package com.belnorex.live.model;

public class SelectResultModel extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int state;
        private String reason;

        public int getState() {
            return state;
        }

        public String getReason() {
            return reason;
        }
    }
}
