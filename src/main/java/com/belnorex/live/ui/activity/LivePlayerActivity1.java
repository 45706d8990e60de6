/*
 * Shows a vertical looping pager whose pages each hold a live player fragment for one room.
 * afterViewsInit reads the room id and picture from the launching intent, then builds the adapter
 * and attaches it to the pager. getItem copies those two values into each new fragment's
 * arguments, so they must be read before the adapter is set. With MAX_COUNT at 1 there is a single
 * page.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.LivePlayerFragment;
import com.belnorex.live.widget.LoopVerticalViewPager;

public class LivePlayerActivity1 extends BaseActivity {
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ROOM_PIC = "room_pic";
    private String room_id, room_pic;
    private LivePlayerActivity1.Adapter mAdapter;
    private int mCurrent, MAX_COUNT = 1;
    @BindView(R.id.viewpager)
    LoopVerticalViewPager viewpager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player1;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        room_id = getIntent().getStringExtra(EXTRA_ROOM_ID);
        room_pic = getIntent().getStringExtra(EXTRA_ROOM_PIC);

        // Integer division: 1 / 2 gives 0, the only valid index; a larger count would start near
        // the middle.
        mCurrent = MAX_COUNT / 2;
        mAdapter = new LivePlayerActivity1.Adapter(getSupportFragmentManager());
        // The limit equals the page count, so pages on either side of the current one stay alive
        // instead of being rebuilt.
        viewpager.setOffscreenPageLimit(MAX_COUNT);
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(mCurrent);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only logs the selected index; no other state changes on a page change.
                Log.e("position", position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class Adapter extends FragmentStatePagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment;

            // Builds a new fragment on every call, and each gets the same room values whatever the
            // position.
            fragment = new LivePlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(LivePlayerActivity1.EXTRA_ROOM_ID, room_id);
            bundle.putString(LivePlayerActivity1.EXTRA_ROOM_PIC, room_pic);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return MAX_COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing fragment as gone after
            // notifyDataSetChanged, so all pages are recreated through getItem.
            return POSITION_NONE;
        }
    }
}
