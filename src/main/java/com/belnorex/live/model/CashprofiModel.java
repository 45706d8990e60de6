/*
 * Holds gold and cashprofit as longs and result as an int, each behind a plain getter and setter.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * Serializable works here because every field is a primitive. All three default to 0 until set.
 */
public class CashprofiModel implements Serializable {

    private long gold;
    private long cashprofit;
    private int result;

    public long getCashprofit() {
        return cashprofit;
    }

    public void setCashprofit(long cashprofit) {
        this.cashprofit = cashprofit;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
