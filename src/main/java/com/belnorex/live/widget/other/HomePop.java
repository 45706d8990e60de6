/*
 * Shows a popup with three chained wheel pickers for a region, its states and their cities, and
 * reports the picked entry. The constructor inflates the layout and looks up the views. It then
 * creates a CityPresenter, attaches this popup as its UpdateWhereView and asks it for wheel data.
 * onGetData fills the first wheel and wires change listeners that pass the selected entry's state
 * and city lists to the presenter, while onUpdateState and onUpdateCity load the lists they
 * receive into the second and third wheels. The confirm button sends the three wheel positions to
 * the presenter, and onSelectData shows the resulting codes and names in a toast and in the text
 * view.
 */
package com.belnorex.live.widget.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.live.R;
import com.belnorex.live.client.listener.UpdateWhereView;
import com.belnorex.live.model.CityModel;
import com.belnorex.live.model.RegionModel;
import com.belnorex.live.model.RegionWrapModel;
import com.belnorex.live.model.StateModel;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class HomePop extends PopupWindow implements UpdateWhereView{

    private final LayoutInflater inflater;
    private final View activity_jiaxiang;
    private TextView jiaxiang_dizi;
    private Button jiaxiang_button;
    private WheelView jiaxiang_sheng;
    private WheelView jiaxiang_shi;
    private WheelView jiaxiang_xian;
    /**
     * Created in initData and used by every listener; the click listener reads it only when the
     * button is clicked, by which time it has been assigned.
     */
    private CityPresenter mCityPresenter;
    /**
     * Kept so the callbacks can build wheel adapters and show toasts.
     */
    private Activity context_;

    public HomePop(Activity context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity_jiaxiang = inflater.inflate(R.layout.layout_home_pop, null);
        // initViews must run before initData, because initData sets a click listener on
        // jiaxiang_button.
        this.initViews();
        this.initData(context);
        this.setContentView(activity_jiaxiang);
        // Full width, with the height following the content.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input, including the back key that closes it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);
        activity_jiaxiang.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss when the touch is released below the top of the content area
                int top = activity_jiaxiang.findViewById(R.id.jiaxiang_).getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > top) {
                        dismiss();
                    }
                }
                // Returning false leaves the event to the view's own handling; the listener only
                // watches for the release.
                return false;
            }
        });
    }

    private void initViews() {
        jiaxiang_dizi = (TextView) activity_jiaxiang.findViewById(R.id.jiaxiang_dizi);
        jiaxiang_button = (Button) activity_jiaxiang.findViewById(R.id.jiaxiang_button);
        jiaxiang_sheng = (WheelView) activity_jiaxiang.findViewById(R.id.jiaxiang_sheng);
        jiaxiang_shi = (WheelView) activity_jiaxiang.findViewById(R.id.jiaxiang_shi);
        jiaxiang_xian = (WheelView) activity_jiaxiang.findViewById(R.id.jiaxiang_xian);
    }

    private void initData(Activity context) {
        context_ = context;
        jiaxiang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int provinceIndex = jiaxiang_sheng.getCurrentItem();
                int cityIndex = jiaxiang_shi.getCurrentItem();
                int areaIndex = jiaxiang_xian.getCurrentItem();
                // Only positions are passed, and turning them into models is left to the
                // presenter.
                mCityPresenter.getSelectData(provinceIndex, cityIndex, areaIndex);
            }
        });
        mCityPresenter = new CityPresenter(context);
        // Attached before getWheelData, so any callback the presenter makes through
        // UpdateWhereView reaches this popup.
        mCityPresenter.attach(this);
        mCityPresenter.getWheelData();
    }

    @Override
    public void onUpdateState(List<StateModel> child) {
        // A null list leaves the wheel's previous adapter in place.
        if (child != null) {
            ArrayWheelAdapter<StateModel> stateArrayWheelAdapter = new ArrayWheelAdapter<>(context_, child.toArray(new StateModel[0]));
            jiaxiang_shi.setViewAdapter(stateArrayWheelAdapter);
            // Reset to the first item so the selected position stays inside the new list, which
            // may be shorter than the old one.
            jiaxiang_shi.setCurrentItem(0);
        }
    }

    @Override
    public void onUpdateCity(List<CityModel> child) {
        if (child != null) {
            ArrayWheelAdapter<CityModel> cityArrayWheelAdapter = new ArrayWheelAdapter<>(context_, child.toArray(new CityModel[0]));
            jiaxiang_xian.setViewAdapter(cityArrayWheelAdapter);
            jiaxiang_xian.setCurrentItem(0);
        }
    }

    @Override
    public void onGetData(final List<RegionWrapModel> regionWraps) {
        initWheelData(regionWraps);
    }

    @Override
    public void onSelectData(RegionModel region, StateModel state, CityModel city) {
        if (region != null && state != null) {
            // A null city means a two-level pick, so only the region and state lines are shown.
            if (city == null) {
                Toast.makeText(context_, "省:" + region.code + " 市:" + state.code,
                        Toast.LENGTH_SHORT).show();
                jiaxiang_dizi.setText("省 code:" + region.code + " name:" + region.name + "\n市 code:" + state.code + " name:" + state.name);
            } else {
                Toast.makeText(context_, "省:" + region.code + " 市:" + state.code + " 区:" + city.code,
                        Toast.LENGTH_SHORT).show();
                jiaxiang_dizi.setText("省 code:" + region.code + "name:" + region.name + "\n市 code:" + state.code + " name:" + state.name + "\n区 code:" + city.code + " name:" + city.name);
            }
        }
    }

    private void initWheelData(final List<RegionWrapModel> regionWraps) {
        // A null or empty list leaves all three wheels without data and without listeners.
        if(regionWraps != null && regionWraps.size() > 0){
            ArrayWheelAdapter<RegionWrapModel> regionWrapArrayWheelAdapter = new ArrayWheelAdapter<>(context_, regionWraps.toArray(new RegionWrapModel[0]));
            jiaxiang_sheng.setViewAdapter(regionWrapArrayWheelAdapter);
            jiaxiang_sheng.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (newValue >= 0 && newValue < regionWraps.size()) {
                        mCityPresenter.updateStateData(regionWraps.get(newValue).region.state);
                        // The state wheel is refilled from position 0, so the city wheel takes the
                        // cities of that first state; moving to entry 2, for example, loads entry
                        // 2's states and the cities of its state 0.
                        mCityPresenter.updateCityData(regionWraps.get(newValue).region.state.get(0).city);
                    }
                }
            });
            jiaxiang_sheng.addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int newValue) {
                    // Tapping an item makes it the current one, which notifies the change
                    // listeners in the same way as a scroll.
                    jiaxiang_sheng.setCurrentItem(newValue);
                }
            });
            jiaxiang_shi.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    int provinceIndex = jiaxiang_sheng.getCurrentItem();
                    // The city list comes from the state picked within the current first-wheel
                    // entry, so both positions are needed, and the bound check uses that entry's
                    // state count.
                    if (newValue >= 0 && newValue < regionWraps.get(provinceIndex).region.state.size()) {
                        mCityPresenter.updateCityData(regionWraps.get(provinceIndex).region.state.get(newValue).city);
                    }
                }
            });
            jiaxiang_shi.addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int newValue) {
                    jiaxiang_shi.setCurrentItem(newValue);
                }
            });
            // Initial fill for entry 0, matching the first wheel's starting position before any
            // scroll.
            mCityPresenter.updateStateData(regionWraps.get(0).region.state);
            if (regionWraps.size() > 0) {
                mCityPresenter.updateCityData(regionWraps.get(0).region.state.get(0).city);
            }
        }
    }
}
