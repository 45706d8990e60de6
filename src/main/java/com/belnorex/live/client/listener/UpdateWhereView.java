/*
 * Callbacks for a region, state and city choice: onGetData receives the region list, onUpdateState
 * and onUpdateCity the lower-level lists, onSelectData the chosen three.
 */
package com.belnorex.live.client.listener;

import com.belnorex.live.model.CityModel;
import com.belnorex.live.model.RegionModel;
import com.belnorex.live.model.RegionWrapModel;
import com.belnorex.live.model.StateModel;

import java.util.List;

public interface UpdateWhereView {
	void onSelectData(RegionModel regionModel, StateModel stateModel,
			CityModel cityModel);

	void onUpdateState(List<StateModel> stateModels);

	void onUpdateCity(List<CityModel> cityModels);

	void onGetData(List<RegionWrapModel> areas);
}
