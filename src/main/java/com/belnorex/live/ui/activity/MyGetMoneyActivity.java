/*
 * Shows daily and weekly ranking pages for one room in a tabbed pager. The room id comes from the
 * intent extra "roomid", or from AppUtils when the extra is null or empty. The adapter asks for
 * pages by index. The activity lazily creates one DayGetMoneyFragment and one WeekGetMoneyFragment
 * with that room id, reuses them on later requests, and the tab strip shows the adapter's titles.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragment;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.DayGetMoneyFragment;
import com.belnorex.live.ui.fragment.WeekGetMoneyFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.PagerSlidingTabStrip;

/**
 * 日榜/周榜
 */
public class MyGetMoneyActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.viewPager_getMoney)
    ViewPager viewPagerGetMoney;

    MyAdapter myAdapter;
    private DayGetMoneyFragment dayGetMoneyFragment;
    private WeekGetMoneyFragment weekGetMoneyFragment;
    /**
     * Must be set before the adapter first asks for a page, since the lazy getters pass it to
     * newInstance.
     */
    String roomid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_get_money;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        roomid = getIntent().getStringExtra("roomid");
        // An empty extra is treated the same as a missing one, so an empty room id never reaches
        // the fragments.
        if (roomid == null || "".equals(roomid)) {
            roomid = AppUtils.getRoomId();
        }
        myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPagerGetMoney.setAdapter(myAdapter);

        // The strip is linked after the adapter is set so it reads the two titles from it.
        tabStrip.setViewPager(viewPagerGetMoney);
        tabStrip.setSelectTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Creates the daily fragment on first use only; a later change to roomid does not affect an
     * instance already built.
     */
    private Fragment getDayGetMoneyFragment() {
        if (dayGetMoneyFragment == null) {
            dayGetMoneyFragment = DayGetMoneyFragment.newInstance(roomid);
        }
        return dayGetMoneyFragment;
    }

    private Fragment getWeekGetMoneyFragment() {
        if (weekGetMoneyFragment == null) {
            weekGetMoneyFragment = WeekGetMoneyFragment.newInstance(roomid);
        }
        return weekGetMoneyFragment;
    }

    public class MyAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = new String[]{
                "日榜",
                "周榜"
        };

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * Position 0 maps to the daily fragment and 1 to the weekly one; any other position falls
         * through and returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0: {
                    // The cast is valid because the getter only ever stores a DayGetMoneyFragment;
                    // reassigning the field leaves it unchanged.
                    dayGetMoneyFragment = (DayGetMoneyFragment) getDayGetMoneyFragment();
                    fragment = dayGetMoneyFragment;
                }
                break;
                case 1: {
                    weekGetMoneyFragment = (WeekGetMoneyFragment) getWeekGetMoneyFragment();
                    fragment = weekGetMoneyFragment;
                }
                break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count comes from the title array, so both arrays and the switch above must stay
            // in step.
            return TITLES.length;
        }
    }
}
