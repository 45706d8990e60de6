/*
 * Shows a popup with three wheels for year, month and day of birth, and turns the chosen values
 * into an age and a star sign. The popup registers itself with a CityPresenterRiQi as its
 * UpdateWhereViewRiQi listener and then asks it for wheel data. onGetData builds the year wheel
 * and wires change listeners, so that picking a year or a month hands the matching month or day
 * list back to the presenter. The onUpdateState and onUpdateCity callbacks refill the month and
 * day wheels with whatever lists they are given. onSelectData computes the age from today's date
 * and picks the sign from the xingzuo table.
 */
package com.belnorex.live.widget.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.live.R;
import com.belnorex.live.client.listener.UpdateWhereViewRiQi;
import com.belnorex.live.model.CityRiQiModel;
import com.belnorex.live.model.RegionRiQiModel;
import com.belnorex.live.model.RegionWrapRiQiModel;
import com.belnorex.live.model.StateRiQiModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AgePop extends PopupWindow implements UpdateWhereViewRiQi {
    /**
     * Assigned in initData before the presenter is attached, so every callback can use it to build
     * wheel adapters and show toasts.
     */
    private Activity context_;
    private WheelView mStateWheel;
    private WheelView mCityWheel;
    private WheelView mRegionWheel;
    private CityPresenterRiQi mCityPresenter;
    /**
     * Star-sign names in the order onSelectData indexes them: index 0 is chosen from January day
     * 20 on, and the valid indices are 0 to 11.
     */
    String[] xingzuo = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private TextView tv_select_city, xingzuo1, nianling;

    private final LayoutInflater inflater;
    private final View activity_nianling;

    /**
     * The layout is inflated first because initViews looks every wheel up inside it, and initViews
     * runs before initData so the wheel fields exist once the presenter starts delivering data.
     * The window then spans the screen width, wraps its height, takes focus and gets an opaque
     * white background.
     */
    public AgePop(Activity context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity_nianling = inflater.inflate(R.layout.activity_own_age, null);
        initViews();
        initData(context);
        setContentView(activity_nianling);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        // A touch released below the top edge of the nialing view closes the popup. The comparison
        // uses the y coordinate of the touch on the content view. Returning false leaves the
        // view's normal touch handling in place.
        activity_nianling.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View jiaodian_ = activity_nianling.findViewById(R.id.nialing);
                int top = jiaodian_.getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > top) {
                        dismiss();

                    }
                }
                return false;
            }
        });
    }

    /**
     * mRegionWheel, mStateWheel and mCityWheel supply the year, month and day that onSelectData
     * reads, as its 年/月/日 labels show.
     */
    private void initViews() {
        xingzuo1 = (TextView) activity_nianling.findViewById(R.id.xingzuo);
        nianling = (TextView) activity_nianling.findViewById(R.id.nianling);
        mRegionWheel = (WheelView) activity_nianling.findViewById(R.id.nianling_nian);
        mStateWheel = (WheelView) activity_nianling.findViewById(R.id.nianling_yue);
        mCityWheel = (WheelView) activity_nianling.findViewById(R.id.nianling_ri);
    }

    /**
     * The popup is attached to the presenter before getWheelData is called, so any data the
     * presenter produces can come back through the UpdateWhereViewRiQi callbacks.
     */
    private void initData(Activity context) {
        context_ = context;
        mCityPresenter = new CityPresenterRiQi(context);
        mCityPresenter.attach(this);
        mCityPresenter.getWheelData();
    }

    @Override
    public void onUpdateState(List<StateRiQiModel> states) {
        // A null list leaves the month wheel as it is. Otherwise the list becomes a new adapter
        // and the selection resets to index 0, so no index from a longer earlier list is kept.
        if (states != null) {
            ArrayWheelAdapter<StateRiQiModel> stateArrayWheelAdapter = new ArrayWheelAdapter<StateRiQiModel>(context_, states.toArray(new StateRiQiModel[]{}));
            mStateWheel.setViewAdapter(stateArrayWheelAdapter);
            mStateWheel.setCurrentItem(0);
        }
    }

    @Override
    public void onUpdateCity(List<CityRiQiModel> cities) {
        // Same pattern for the day wheel: null is ignored, and a new list resets the selection to
        // the first day.
        if (cities != null) {
            ArrayWheelAdapter<CityRiQiModel> cityArrayWheelAdapter = new ArrayWheelAdapter<CityRiQiModel>(context_, cities.toArray(new CityRiQiModel[]{}));
            mCityWheel.setViewAdapter(cityArrayWheelAdapter);
            mCityWheel.setCurrentItem(0);
        }
    }

    @Override
    public void onGetData(List<RegionWrapRiQiModel> regionWraps) {
        initWheelData(regionWraps);
    }

    @Override
    public void onSelectData(RegionRiQiModel region, StateRiQiModel state, CityRiQiModel city) {
        // Nothing happens unless all three picks are present. Year and day are parsed from the
        // name fields but the month from its code. Integer.parseInt throws NumberFormatException
        // on any text that is not a plain integer.
        if (region != null && state != null && city != null) {
            tv_select_city.setText("年 code:" + region.code + "name:" + region.name + "\n月 code:" + state.code + " name:" + state.name + "\n日 code:" + city.code + " name:" + city.name);
            int nian = Integer.parseInt(region.name);
            int yue = Integer.parseInt(state.code);
            int ri = Integer.parseInt(city.name);
            SimpleDateFormat sdf_nian = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf_yue = new SimpleDateFormat("MM");
            SimpleDateFormat sdf_ri = new SimpleDateFormat("dd");
            // Each part of today's date is formatted separately in the default time zone and
            // parsed back to int, so the two dates can be subtracted field by field.
            String danqian_nain = sdf_nian.format(new Date());
            String danqian_yue = sdf_yue.format(new Date());
            String danqian_ri = sdf_ri.format(new Date());
            int nian_ = Integer.parseInt(danqian_nain) - nian;
            int yue_ = Integer.parseInt(danqian_yue) - yue;
            int ri_ = Integer.parseInt(danqian_ri) - ri;
            // A birth year after the current year is rejected with a toast, and no age or sign is
            // set. Otherwise the age is the year difference, minus one if this year's birthday is
            // still ahead. For example, 24 years apart in the same month (yue_ 0) with ri_ -5
            // gives 23.
            if (nian_ < 0) {
                Toast.makeText(context_, "请正确选择", Toast.LENGTH_SHORT).show();
            } else {
                if (yue_ >= 0) {
                    // the birthday has passed this year if the month is later, or the same month and the day is reached
                    if (yue_ > 0 || ri_ >= 0) {
                        nianling.setText(nian_ + "");
                    } else {
                        // This is reached only for a birth year equal to the current year with the
                        // birthday still ahead, where the age would be -1. The toast replaces the
                        // age, and the early return also skips the star sign.
                        if (nian_ - 1 < 0) {
                            Toast.makeText(context_, "请正确选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        nianling.setText((nian_ - 1) + "");
                    }
                } else {
                    // The birth month is still ahead this year, so the age is one less than the
                    // year difference. The same rejection applies when that would be negative.
                    if (nian_ - 1 < 0) {
                        Toast.makeText(context_, "请正确选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    nianling.setText((nian_ - 1) + "");
                }
                // Each month has a cutoff day. Before it, the sign is index yue - 2 (the one
                // running into this month); from the cutoff on, it is index yue - 1. For month 3,
                // day 25 passes cutoff 21 and gives index 2 (白羊座), while day 10 gives index 1
                // (双鱼座).
                switch (yue) {
                    case 1:
                        // January wraps around: days before the 20th map to index 11, the last
                        // entry, because yue - 2 would be -1.
                        if (ri < 20) {
                            shezhixingzuo(11);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 2:
                        if (ri < 19) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 3:
                        if (ri < 21) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 4:
                        if (ri < 20) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 5:
                        if (ri < 21) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 6:
                        if (ri < 22) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 7:
                        if (ri < 23) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 8:
                        if (ri < 23) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 9:
                        if (ri < 23) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 10:
                        if (ri < 24) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 11:
                        if (ri < 22) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    case 12:
                        if (ri < 22) {
                            shezhixingzuo((yue - 2) + 0);
                        } else {
                            shezhixingzuo((yue - 1) + 0);
                        }
                        break;
                    // A month outside 1 to 12 leaves the sign text unchanged.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes one entry of xingzuo into the sign view; i must be 0 to 11, or the array access
     * throws.
     */
    private void shezhixingzuo(int i) {
        xingzuo1.setText(xingzuo[i + 0]);
    }

    private void initWheelData(final List<RegionWrapRiQiModel> regionWraps) {
        // Null or empty input leaves all wheels unset. Every year needs at least one month,
        // because the first month of a year is read with get(0) here and in the year listener.
        if (regionWraps != null && regionWraps.size() > 0) {
            ArrayWheelAdapter<RegionWrapRiQiModel> regionWrapArrayWheelAdapter = new ArrayWheelAdapter<RegionWrapRiQiModel>(context_, regionWraps.toArray(new RegionWrapRiQiModel[]{}));
            mRegionWheel.setViewAdapter(regionWrapArrayWheelAdapter);
            // Choosing a year replaces the month list and also pushes the day list of that year's
            // first month. This matches a month list that starts at index 0.
            mRegionWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (newValue >= 0 && newValue < regionWraps.size()) {
                        mCityPresenter.updateStateData(regionWraps.get(newValue).region.state);
                        mCityPresenter.updateCityData(regionWraps.get(newValue).region.state.get(0).city);
                    }
                }
            });
            mRegionWheel.addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int newValue) {
                    mRegionWheel.setCurrentItem(newValue);
                }
            });
            // A month change looks up its day list under whichever year the year wheel currently
            // shows, so the month index is read against that year's own list.
            mStateWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    int provinceIndex = mRegionWheel.getCurrentItem();
                    // Indices past the current year's month count are ignored rather than
                    // throwing.
                    if (newValue >= 0 && newValue < regionWraps.get(provinceIndex).region.state.size()) {
                        mCityPresenter.updateCityData(regionWraps.get(provinceIndex).region.state.get(newValue).city);
                    }
                }
            });
            mStateWheel.addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int newValue) {
                    mStateWheel.setCurrentItem(newValue);
                }
            });
            // The month and day wheels are seeded from the first year and its first month, so they
            // are filled before the user moves any wheel.
            mCityPresenter.updateStateData(regionWraps.get(0).region.state);
            if (regionWraps.size() > 0) {
                mCityPresenter.updateCityData(regionWraps.get(0).region.state.get(0).city);
            }
        }
    }
}
