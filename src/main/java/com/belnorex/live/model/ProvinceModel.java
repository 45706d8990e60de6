/*
 * Top of a region tree: a public list of RegionWrapModel entries, each wrapping a RegionModel with
 * its states and cities.
 */
package com.belnorex.live.model;

import java.util.List;

public class ProvinceModel {
    public List<RegionWrapModel> provinces;
}
