/*
 * Standalone result that does not extend BaseResult; it carries its own status flag, a reason text
 * and a list of ThemeModel entries.
 */
package com.belnorex.live.model;

import java.util.List;

public class TopicResultModel {

    private boolean status;
    private String reason;
    private List<ThemeModel> data;

    public boolean getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<ThemeModel> getData() {
        return data;
    }
}
