/*
 * Holds three figures: an online count, an income and a time value. All three are kept as text and
 * nothing here parses them.
 */
package com.belnorex.live.model;

public class CountLiveOverModel {

    private String online;
    private String income;
    private String ztime;

    public String getOnline() {
        return online;
    }

    public String getIncome() {
        return income;
    }

    public String getZtime() {
        return ztime;
    }
}
