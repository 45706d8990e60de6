/*
 * Holds a state code and name plus its list of CityModel entries, the level below RegionModel.
 * toString returns name only.
 */
package com.belnorex.live.model;

import java.util.List;

public class StateModel {

    public String code;
    public String name;
    public List<CityModel> city;

    @Override
    public String toString() {
        return name;
    }
}
