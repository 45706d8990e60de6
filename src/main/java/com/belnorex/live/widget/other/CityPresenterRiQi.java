/*
 * Builds a year → month → day tree from the calendar, in the same three-level wrapper shape used
 * for regions, so a three-wheel picker can show dates. Years run from the current year down to
 * 1950. Each year has 12 months, and each month's day list has that month's real length. attach
 * must come before getWheelData, because the built list is not kept and only goes to the view.
 */
package com.belnorex.live.widget.other;

import android.content.Context;

import com.belnorex.live.client.listener.UpdateWhereViewRiQi;
import com.belnorex.live.model.CityRiQiModel;
import com.belnorex.live.model.RegionRiQiModel;
import com.belnorex.live.model.RegionWrapRiQiModel;
import com.belnorex.live.model.StateRiQiModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生日(年/月/日)三级联动的数据，按日历生成：1950 年到今年，每月的天数按当年算(闰年二月 29 天)。
 * 年的 name 是年份，月的 code 是月份数字，日的 name 是日期数字。
 */
public class CityPresenterRiQi {

    /**
     * The oldest year offered. The list holds this many years: the current year minus 1950, plus
     * 1.
     */
    private static final int FIRST_YEAR = 1950;
    private UpdateWhereViewRiQi mView;

    public CityPresenterRiQi(Context context) {
    }

    public void attach(UpdateWhereViewRiQi view) {
        this.mView = view;
    }

    public void getWheelData() {
        List<RegionWrapRiQiModel> years = new ArrayList<>();
        // The current year comes from the default time zone.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        // Counting down puts the current year at index 0 of the list.
        for (int y = thisYear; y >= FIRST_YEAR; y--) {
            RegionRiQiModel year = new RegionRiQiModel();
            year.code = String.valueOf(y);
            year.name = String.valueOf(y);
            year.state = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                StateRiQiModel month = new StateRiQiModel();
                // code holds the bare month number; name adds the 月 suffix for display.
                month.code = String.valueOf(m);
                month.name = m + "月";
                month.city = new ArrayList<>();
                // Calendar months are 0-based, hence m - 1. Setting the day to 1 is also required.
                // Without it, a day left at 31 would roll February over into March, and the
                // maximum read next would be March's.
                calendar.set(y, m - 1, 1);
                // This yields 29 for February in a leap year and 28 otherwise.
                int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int d = 1; d <= days; d++) {
                    CityRiQiModel day = new CityRiQiModel();
                    day.code = String.valueOf(d);
                    day.name = String.valueOf(d);
                    month.city.add(day);
                }
                year.state.add(month);
            }
            RegionWrapRiQiModel wrap = new RegionWrapRiQiModel();
            wrap.region = year;
            years.add(wrap);
        }
        if (mView != null) mView.onGetData(years);
    }

    public void updateStateData(List<StateRiQiModel> states) {
        if (mView != null) mView.onUpdateState(states);
    }

    public void updateCityData(List<CityRiQiModel> cities) {
        if (mView != null) mView.onUpdateCity(cities);
    }
}
