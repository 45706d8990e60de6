/*
 * Shows a room's contribution rankings as three swipeable tabs for the day, week and all-time
 * periods. afterViewsInit reads the room id from the intent, builds a pager adapter and attaches
 * the pager to the tab strip. The adapter creates each ContributionFragment on first request,
 * passes it the room id and a period type, and caches it by position in mFragments.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.ContributionFragment;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

public class ContributionActivity extends BaseActivity {
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private  Adapter mAdapter;
    /**
     * Holds only the most recently created fragment; pages are always served from mFragments.
     */
    private Fragment mFragment;
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    /**
     * This array sets both the page count and the tab labels. getItem assigns a period type only
     * for positions 0 to 2, so any added title would get a fragment with no type.
     */
    private String[] titles = {"日榜", "周榜", "总榜"};
    private String roomid;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contribution;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // If the intent lacks the extra, roomid is null and is passed to every fragment as null.
        roomid=getIntent().getStringExtra("roomid");
        mAdapter = new Adapter(getSupportFragmentManager());
        // The limit equals the page count, so all three fragments stay alive once they have been
        // created.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.setAdapter(mAdapter);
        tabStrip.setSelectTextColor(WhApplication.getInstansce().getResources().getColor(R.color.colorPrimary));
        tabStrip.setViewPager(viewpager);
    }

    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position builds its fragment once and later calls return the cached instance,
            // so the arguments set here stay fixed for that fragment's lifetime.
            if (!mFragments.containsKey(position)) {
                mFragment = new ContributionFragment();
                Bundle bundle=new Bundle();
                bundle.putString("roomid",roomid);
                switch (position){
                    case 0:
                        bundle.putString("type","day");
                        break;
                    case 1:
                        bundle.putString("type","week");
                        break;
                    case 2:
                        bundle.putString("type","all");
                        break;
                }


                mFragment.setArguments(bundle);
                mFragments.put(position,mFragment);
            }
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
