/*
 * Adds one int isBan to the fields of BaseResult; it defaults to 0.
 */
package com.belnorex.live.model;

public class IsBanModel extends BaseResult {

    private int isBan;

    public int getIsBan() {
        return isBan;
    }

    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }
}
