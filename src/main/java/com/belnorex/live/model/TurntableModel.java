/*
 * Turntable prize with a prop id, name, picture and count. All four fields are Strings or an int,
 * so Java serialization can store it, for example as an Intent extra.
 */
package com.belnorex.live.model;

import java.io.Serializable;

/**
 * 转盘奖品
 */
public class TurntableModel implements Serializable {

    private String prop_id;
    private String prop_name;
    private String pic;
    private int prop_count;

    public String getProp_id() {
        return prop_id;
    }

    public String getProp_name() {
        return prop_name;
    }

    public String getPic() {
        return pic;
    }

    public int getProp_count() {
        return prop_count;
    }
}
