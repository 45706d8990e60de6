/*
 * Reads the province/city/district tree from the province.json asset with Gson and hands it, and
 * later selections, to an attached UpdateWhereView. attach must come first, because every call
 * silently does nothing while no view is set. getWheelData keeps the parsed list so that
 * getSelectData can turn wheel indices back into models. A failed read or parse stores null and
 * passes null to the view.
 */
package com.belnorex.live.widget.other;

import android.content.Context;

import com.belnorex.live.client.listener.UpdateWhereView;
import com.belnorex.live.model.CityModel;
import com.belnorex.live.model.ProvinceModel;
import com.belnorex.live.model.RegionModel;
import com.belnorex.live.model.RegionWrapModel;
import com.belnorex.live.model.StateModel;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * 省/市/区三级联动的数据：读 assets 里的 province.json(ProvinceModel 的格式)，通过 UpdateWhereView 回调给界面。
 * 没有这个文件时回调 null，界面保持空白。
 */
public class CityPresenter {

    private final Context mContext;
    private UpdateWhereView mView;
    /**
     * Filled only by getWheelData. It is null before that call and after a failure.
     */
    private List<RegionWrapModel> mRegions;

    public CityPresenter(Context context) {
        this.mContext = context;
    }

    public void attach(UpdateWhereView view) {
        this.mView = view;
    }

    public void getWheelData() {
        // The reader is closed automatically, and errors opening or parsing the asset fall through
        // to the catch block.
        try (Reader reader = new InputStreamReader(mContext.getAssets().open("province.json"), "UTF-8")) {
            ProvinceModel model = new Gson().fromJson(reader, ProvinceModel.class);
            // Gson returns null for an empty document, so the list stays null in that case.
            mRegions = model == null ? null : model.provinces;
        } catch (Exception e) {
            e.printStackTrace();
            mRegions = null;
        }
        // The view is notified even on failure, receiving null.
        if (mView != null) mView.onGetData(mRegions);
    }

    public void updateStateData(List<StateModel> states) {
        if (mView != null) mView.onUpdateState(states);
    }

    public void updateCityData(List<CityModel> cities) {
        if (mView != null) mView.onUpdateCity(cities);
    }

    /**
     * 把三个滚轮的位置换成选中的省、市、区；区可能没有(直辖市等)，此时为 null
     */
    public void getSelectData(int provinceIndex, int cityIndex, int areaIndex) {
        // An out-of-range province index, or data that was never loaded, drops the request without
        // any callback.
        if (mView == null || mRegions == null || provinceIndex < 0 || provinceIndex >= mRegions.size()) return;
        RegionModel region = mRegions.get(provinceIndex).region;
        StateModel state = null;
        CityModel city = null;
        // For example, if cityIndex is 5 but the province has only 3 states, state and city both
        // stay null. The view still receives the province's region.
        if (region.state != null && cityIndex >= 0 && cityIndex < region.state.size()) {
            state = region.state.get(cityIndex);
            if (state.city != null && areaIndex >= 0 && areaIndex < state.city.size()) {
                city = state.city.get(areaIndex);
            }
        }
        mView.onSelectData(region, state, city);
    }
}
