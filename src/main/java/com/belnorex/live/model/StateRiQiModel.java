/*
 * Holds a code, name and city list; toString returns only name.
 */
package com.belnorex.live.model;

import java.util.List;

public class StateRiQiModel {

	public String code;
	public String name;
	public List<CityRiQiModel> city;
	@Override
	public String toString() {
		return name;
	}
	
	
}
