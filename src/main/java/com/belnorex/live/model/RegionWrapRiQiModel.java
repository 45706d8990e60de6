/*
 * Wraps one RegionRiQiModel and delegates toString to it.
 */
package com.belnorex.live.model;

public class RegionWrapRiQiModel {
    public RegionRiQiModel region;
    @Override
    public String toString() {
        // region must be set first, or this throws NullPointerException.
        return region.toString();
    }
}
