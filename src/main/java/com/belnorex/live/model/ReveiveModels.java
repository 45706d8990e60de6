/*
 * Response with a long sumgold and a list of records, each holding a long gold and an addtime
 * string. sumgold is stored on its own, and nothing here checks that it equals the sum of the
 * record golds.
 */
package com.belnorex.live.model;

import java.util.List;

public class ReveiveModels extends BaseResult {

    private long sumgold;
    private List<DataBean> data;

    public long getSumgold() {
        return sumgold;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long gold;
        private String addtime;

        public long getGold() {
            return gold;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
