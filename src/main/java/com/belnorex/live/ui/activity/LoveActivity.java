/*
 * Shows a room's fan list in two pages, monthly and overall, with a header above the pager giving
 * fans, contribution and rank for the visible page. The room id and nickname come from the
 * launching intent. Each page is a LoveFragment that receives its index and the room id. The
 * activity listens on the default EventBus for LOVE_LIST_SUCCESS events and stores the payload
 * under the event's type, 0 for month and anything else for total. The header is rewritten when an
 * event matches the current page and whenever the user switches pages.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.LoveFragment;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  真爱粉丝榜
 */
public class LoveActivity extends BaseActivity {
    /**
     * Views bound by the generated LoveActivity$$ViewBinder through the layout ids named here.
     */
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_contribution_label)
    TextView tvContributionLabel;
    @BindView(R.id.tv_contribution)
    TextView tvContribution;
    @BindView(R.id.tv_rank_label)
    TextView tvRankLabel;
    @BindView(R.id.tv_rank)
    TextView tvRank;

    private String roomid, nickname;
    private Adapter mAdapter;
    private Fragment mFragment;
    /**
     * Cache of created fragments keyed by page index, so each index gets one LoveFragment
     * instance.
     */
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    /**
     * Page titles; their length sets the adapter's page count and the offscreen limit, and each
     * index doubles as the event type that page's data arrives under.
     */
    private String[] titles = {"月榜", "总榜"};
    /**
     * Latest list results per page; they stay null until an event arrives, and setHeader then
     * leaves the header values untouched.
     */
    private ListResult<?> monthData, totalData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_love;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // The extras read here are the "roomid" passed to every fragment and the "nick" used in
        // the title; a missing nick shows as "null" in the title.
        roomid = getIntent().getStringExtra("roomid");
        nickname = getIntent().getStringExtra("nick");
        setTitle(nickname + "的真爱粉丝榜");
        mAdapter = new Adapter(getSupportFragmentManager());
        // With a limit of titles.length (2), both pages stay alive once created and do not need to
        // be rebuilt on swipes.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.setAdapter(mAdapter);
        tabStrip.setSelectTextColor(WhApplication.getInstansce().getResources().getColor(R.color.colorPrimary));
        // The tab strip is attached after the pager has its adapter, so it can read the page
        // titles.
        tabStrip.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages rewrites the labels and fills in values from the stored data for
                // that page, if any has arrived.
                setHeader(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Registration comes last, after the pager and views are ready that onEvent touches; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Event event){
        if(event.action == Event.ACTION.LOVE_LIST_SUCCESS){
            // Type 0 fills the month slot; any other type, not only 1, overwrites the total slot.
            if(event.type == 0){
                monthData = (ListResult<?>)event.data;
            }else{
                totalData = (ListResult<?>)event.data;
            }
            // Only the visible page's header is refreshed; data for the hidden page is stored and
            // shown when onPageSelected fires. Example: total data arrives (type 1) while page 0
            // is shown, so totalData is set and the header is left alone.
            if(event.type == viewpager.getCurrentItem()){
                setHeader(event.type);
            }
        }
    }
    /**
     * Position 0 shows the monthly labels and monthData; any other position shows the total labels
     * and totalData. The labels change even when no data has arrived yet.
     */
    private void setHeader(int pos) {
        if(pos == 0){
            tvContributionLabel.setText("月贡献值：");
            tvRankLabel.setText("月排名：");
            if(monthData != null) {
                tvRank.setText(monthData.getMonth_rank());
                tvFans.setText(monthData.getFans());
                tvContribution.setText(monthData.getAll_gold());
            }
        }else{
            tvContributionLabel.setText("总贡献值：");
            tvRankLabel.setText("总排名：");
            if(totalData != null){
                tvRank.setText(totalData.getAll_rank());
                tvFans.setText(totalData.getFans());
                tvContribution.setText(totalData.getAll_gold());
            }
        }

    }

    /**
     * Adapter for the two pages; it keeps fragments in the activity's mFragments map rather than
     * its own state.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is built only on the first request for an index; later calls return the
            // cached one with its original arguments.
            if (!mFragments.containsKey(position)) {
                mFragment = new LoveFragment();
                Bundle b = new Bundle();
                b.putInt("position", position);
                b.putString("roomid", roomid);
                mFragment.setArguments(b);
                // mFragment always ends up holding the most recently created fragment, not the
                // current page.
                mFragments.put(position, mFragment);
            }
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so it relies on position staying below getCount.
            return titles[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in afterViewsInit, so a destroyed activity no
        // longer gets events.
        EventBus.getDefault().unregister(this);
    }
}
