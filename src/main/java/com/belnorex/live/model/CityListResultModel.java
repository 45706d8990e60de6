/*
 * Result with a boolean status and a list of provinces, each holding a count of men and a count of
 * women. It does not extend BaseResult, so it has no code or msg.
 */
package com.belnorex.live.model;

import java.util.List;

public class CityListResultModel {

    private boolean status;
    private List<DataBean> data;

    public boolean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String province;
        /**
         * The two counts are separate ints and no total is stored, so sum manNum and womenNum when
         * a total is needed.
         */
        private int manNum;
        private int womenNum;

        public String getProvince() {
            return province;
        }

        public int getManNum() {
            return manNum;
        }

        public int getWomenNum() {
            return womenNum;
        }
    }
}
