/*
 * Same shape as ProvinceModel, but it lists RegionWrapRiQiModel entries.
 */
package com.belnorex.live.model;

import java.util.List;

public class ProvinceModelRiQiModel {
    public List<RegionWrapRiQiModel> provinces;
}
