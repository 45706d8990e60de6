/*
 * Adds a typed data list to BaseResult, plus four string fields, all_gold, month_rank, all_rank
 * and fans, which are stored as text rather than numbers.
 */
package com.belnorex.live.model;

import java.util.List;

public class ListResult<T> extends BaseResult {

    private String all_gold;
    private String month_rank;
    private String all_rank;
    private String fans;

    public String getAll_rank() {
        return all_rank;
    }

    public void setAll_rank(String all_rank) {
        this.all_rank = all_rank;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(String all_gold) {
        this.all_gold = all_gold;
    }

    public String getMonth_rank() {
        return month_rank;
    }

    public void setMonth_rank(String month_rank) {
        this.month_rank = month_rank;
    }

    /**
     * T is erased at run time, so code that fills this list reflectively must learn the element
     * type some other way. getData returns the stored reference, or null.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

}
