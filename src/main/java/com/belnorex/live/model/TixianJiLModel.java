/*
 * Result wrapper whose data is a list of records, each with a cash amount, an add time and a
 * state, all kept as strings, so callers parse them before doing arithmetic.
 */
package com.belnorex.live.model;

import java.util.List;

public class TixianJiLModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cashamount;
        private String addtime;
        private String cstate;

        public String getCashamount() {
            return cashamount;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getCstate() {
            return cstate;
        }
    }
}
