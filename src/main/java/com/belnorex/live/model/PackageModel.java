/*
 * Holds one prop entry: a user id, a prop id, an int count, a picture string and a checked flag.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, an int or a boolean.
 */
public class PackageModel implements Serializable {

    private String userid;
    private String prop_id;
    private int  prop_count;
    private String pic;
    /**
     * Read through is_checked() rather than a get-prefixed method. It defaults to false until set.
     */
    private boolean is_checked;

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }



    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getProp_id() {
        return prop_id;
    }

    public void setProp_id(String prop_id) {
        this.prop_id = prop_id;
    }

    public int getProp_count() {
        return prop_count;
    }

    public void setProp_count(int prop_count) {
        this.prop_count = prop_count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
