/*
 * Holds a response with an int code, a msg string, an rmbsum string and a list of DataBean
 * records. The outer object and each record are filled and read only through their setters and
 * getters. No field is checked or derived from another, so rmbsum is not computed here from the
 * records' rmb values.
 */
package com.belnorex.live.model;

import java.util.List;

public class CZhiModel {
    private int code;
    private String msg;
    private String rmbsum;
    /**
     * Null until set. getData returns the stored list reference itself, so changes made through it
     * are seen by every holder of this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getRmbsum() {
        return rmbsum;
    }

    public void setRmbsum(String rmbsum) {
        this.rmbsum = rmbsum;
    }

    /**
     * One entry of the data list. Its int and double fields default to 0 and its strings to null
     * when not set.
     */
    public static class DataBean {
        private String addtime;
        private String paytype;
        private double rmb;
        /**
         * Boxed Long, so getGold can return null, and unboxing that result into a long would throw
         * NullPointerException.
         */
        private Long gold;
        private int state;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Long getGold() {
            return gold;
        }

        public void setGold(Long gold) {
            this.gold = gold;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public double getRmb() {
            return rmb;
        }

        public void setRmb(double rmb) {
            this.rmb = rmb;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
