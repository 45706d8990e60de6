/*
 * Holds a response made of an int code, a msg, an islast flag and one DataBean of five ints, each
 * read and written through its own accessor.
 */
package com.belnorex.live.model;

public class GetUBeansModel {

    private int code;
    private String msg;
    private boolean islast;
    private DataBean data;

    /**
     * The flag is read through islast() itself; there is no get-prefixed getter for it. It
     * defaults to false until set.
     */
    public boolean islast() {
        return islast;
    }

    public void setIslast(boolean islast) {
        this.islast = islast;
    }

    /**
     * Null when never set, so chained calls such as getData().getAwards() would throw
     * NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * All five ints default to 0. unixtime is declared below its getter and setter, which Java
     * allows because field scope covers the whole class.
     */
    public static class DataBean {
        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
        public int getUnixtime() {
            return unixtime;
        }

        public void setUnixtime(int unixtime) {
            this.unixtime = unixtime;
        }

        private int unixtime;
        private int awards;
        private int ud;
        private int step;

        public int getAwards() {
            return awards;
        }

        public void setAwards(int awards) {
            this.awards = awards;
        }

        public int getUd() {
            return ud;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
