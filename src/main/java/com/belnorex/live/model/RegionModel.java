/*
 * Holds a region code and name plus a list of StateModel entries. toString returns name only.
 */
package com.belnorex.live.model;

import java.util.List;

public class RegionModel {
    public String code;
    public String name;
    public List<StateModel> state;
    @Override
    public String toString() {
        return name;
    }
}
