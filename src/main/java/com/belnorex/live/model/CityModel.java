/*
 * Holds a city code and name. toString returns only name, which may be null.
 */
package com.belnorex.live.model;

public class CityModel {
    public String code;
    public String name;
    @Override
    public String toString() {
        return name;
    }
}
