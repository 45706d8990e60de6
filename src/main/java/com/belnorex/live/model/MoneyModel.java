/*
 * Holds six numbers, each with a plain getter and setter and each 0 until set: five longs (gold,
 * allprofit, cashprofit, scoreDou, uDou) and an int result. Its gold, cashprofit and result match
 * CashprofiModel's fields, but the two classes are unrelated types.
 */
package com.belnorex.live.model;

public class MoneyModel {
    private long gold;
    private long allprofit;
    private long cashprofit;
    private int result;
    private long scoreDou;
    private long uDou;

    public long getScoreDou() {
        return scoreDou;
    }

    public void setScoreDou(long scoreDou) {
        this.scoreDou = scoreDou;
    }

    /**
     * The accessors are named getuDou and setuDou, with a lower-case u after the prefix.
     */
    public long getuDou() {
        return uDou;
    }

    public void setuDou(long uDou) {
        this.uDou = uDou;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getAllprofit() {
        return allprofit;
    }

    public void setAllprofit(long allprofit) {
        this.allprofit = allprofit;
    }

    public long getCashprofit() {
        return cashprofit;
    }

    public void setCashprofit(long cashprofit) {
        this.cashprofit = cashprofit;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
