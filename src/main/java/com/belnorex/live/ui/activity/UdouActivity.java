/*
 * Two-tab ranking screen, one tab for this month and one for last month, each a UdouFragment in a
 * ViewPager under a tab strip. The room id from the "roomid" extra goes to each fragment together
 * with its tab position. The fragment therefore gets only the position to tell which ranking it
 * shows.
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
import com.belnorex.live.ui.fragment.UdouFragment;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

public class UdouActivity extends BaseActivity {
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Fragment mFragment;
    private Adapter mAdapter;
    /**
     * Fragments keyed by tab position, so getItem returns one instance per position.
     */
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    private String roomid;
    private String nickname;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_udou;
    }

    /**
     * The title count sets both the page count and the offscreen limit, so adding a title adds a
     * page.
     */
    private String[] titles = {
            "本月排行",
            "上月排行"
    };

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        roomid = getIntent().getStringExtra("roomid");
        mAdapter = new Adapter(getSupportFragmentManager());
        // With two titles the limit is 2, which keeps both pages attached.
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
            if (!UdouActivity.this.mFragments.containsKey(position)) {
                mFragment = new UdouFragment();
                Bundle bundle = new Bundle();
                // The position matches the tab's index in titles.
                bundle.putInt("position", position);
                bundle.putString("roomid", roomid);
                mFragment.setArguments(bundle);
                UdouActivity.this.mFragments.put(position, mFragment);
            }
            return UdouActivity.this.mFragments.get(position);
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
