/*
 * Result wrapper for a list of records, each with opentime, ztime, online and income values. All
 * four are kept as strings, so callers parse them before arithmetic and must allow for null.
 */
package com.belnorex.live.model;

import java.util.List;

public class ZhiBoTimeModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String opentime;
        private String ztime;
        private String online;
        private String income;

        public String getOpentime() {
            return opentime;
        }

        public String getZtime() {
            return ztime;
        }

        public String getOnline() {
            return online;
        }

        public String getIncome() {
            return income;
        }
    }
}
