/*
 * Holds a ubi string and a des string, readable only through getters.
 */
package com.belnorex.live.model;

public class PayModel {

    private String ubi;
    private String des;

    public String getUbi() {
        return ubi;
    }

    public String getDes() {
        return des;
    }
}
