/*
 * Result with a boolean status and a list whose element type, DataBean, declares no fields.
 */
package com.belnorex.live.model;

import java.util.List;

public class NewEstModel {

    private boolean status;
    private List<DataBean> data;

    public boolean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
