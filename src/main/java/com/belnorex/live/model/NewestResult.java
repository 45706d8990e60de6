/*
 * Result with a boolean status and a list of LiveModel rooms, shaped like LiveListResultModel.
 */
package com.belnorex.live.model;

import java.util.List;

public class NewestResult {

    private boolean status;
    private List<LiveModel> data;

    public boolean getStatus() {
        return status;
    }

    public List<LiveModel> getData() {
        return data;
    }
}
