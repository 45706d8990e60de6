/*
 * Mirrors CityModel: a code and a name, with toString returning name alone.
 */
package com.belnorex.live.model;

public class CityRiQiModel {
    public String code;
    public String name;
    @Override
    public String toString() {
        return name;
    }
}
