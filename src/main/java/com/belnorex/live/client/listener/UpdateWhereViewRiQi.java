/*
 * Same four callbacks as UpdateWhereView, taking the RiQi model types instead: the region list,
 * the state and city lists, and the chosen region, state and city.
 */
package com.belnorex.live.client.listener;

import com.belnorex.live.model.CityRiQiModel;
import com.belnorex.live.model.RegionRiQiModel;
import com.belnorex.live.model.RegionWrapRiQiModel;
import com.belnorex.live.model.StateRiQiModel;

import java.util.List;

public interface UpdateWhereViewRiQi {
	void onSelectData(RegionRiQiModel regionModel, StateRiQiModel stateModel,
			CityRiQiModel cityModel);

	void onUpdateState(List<StateRiQiModel> stateModels);

	void onUpdateCity(List<CityRiQiModel> cityModels);

	void onGetData(List<RegionWrapRiQiModel> areas);
}
