/*
 * Loads the user's package items from the server and shows them as swipeable pages of ROW by
 * COLUMN grids with a dot indicator, or shows an empty text when there are none. afterViewsInit
 * starts the request and joins the event bus. A successful reply stores the list and calls init,
 * which builds the pager adapter, marks the first item checked and sizes the indicator. The
 * current choice is held as a page plus a position within that page. PACKAGE_CHECKED events update
 * it, and getModel turns it back into a list index. Each page is a PackageFragment built from the
 * shared list, and pages report back to this fragment only through events.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.PackageModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PackagePageFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private Adapter mAdapter;
    private Fragment mFragment;
    private boolean is_horizontal = false;
    /**
     * Cache of built page fragments keyed by page index, so getItem hands back the same instance
     * each time a page is asked for.
     */
    private Map<Integer, Fragment> mFragments;
    private List<PackageModel> datas;
    /**
     * Both start at 0, which matches item 0 being marked checked in init.
     */
    private int checked_page, checked_position;

    /**
     * With these values a page holds ROW * COLUMN = 8 items.
     */
    private int ROW = 2;
    private int COLUMN = 4;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gift_page;
    }

    @Override
    protected void afterViewsInit() {
        mFragments = new HashMap<>();
        request();
        EventBus.getDefault().register(this);
    }

    public PackageModel getModel() {
        if (datas == null || datas.size() == 0 || checked_position == -1) {
            return null;
        } else {
            // The flat index is the page times the page size plus the position. With 8 items a
            // page, page 2 position 1 gives 2 * 8 + 1 = 17.
            return datas.get(checked_page * (ROW * COLUMN) + checked_position);
        }
    }

    private void request() {
        Map<String, String> params = new HashMap();
        params.put("userid", AppUtils.getUserId());
        // On error the pager and indicator are hidden and the empty text is shown.
        OkHttpUtils.get().url(Contants.Api.GAME_GIFT_LIST).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                indicator.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                Type type = new TypeToken<ListResult<PackageModel>>() {
                }.getType();
                ListResult<PackageModel> jsonBean = gson.fromJson(response, type);
                // Only code 0 updates the list; any other code leaves the views as they are.
                if (jsonBean.getCode() == 0) {
                    datas = jsonBean.getData();
                    init();

                }
            }
        });
    }

    private void init() {
        if (datas == null || datas.size() <= 0) {
            indicator.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            tvEmpty.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
        }
        datas.get(0).setIs_checked(true);
        mAdapter = new Adapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleColor(getResources().getColor(R.color.white));
        circleNavigator.setCircleSelectColor(getResources().getColor(R.color.colorPrimary));
        // The dot count rounds up in the same way as the adapter: 17 items at 8 a page give
        // ceil(2.125) = 3 dots.
        circleNavigator.setCircleCount((int) Math.ceil(datas.size() / (double) (COLUMN * ROW)));
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        // Announces the choice once the grid is ready, with the same payload that the checked
        // handler posts.
        EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 1));
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.PACKAGE_CHECKED) {
            // a new item was checked: uncheck the old one, then remember the new "page,position"
            String[] sources = ((String) event.data).split(",");
            // The old page and position go out before they are overwritten. After the assignments
            // below, the previous cell could no longer be found to clear its highlight.
            EventBus.getDefault().post(new Event(Event.ACTION.PACKAGE_REMOVE_CHECKED, checked_page + "," + checked_position));
            checked_page = DataUtils.str2Integer(sources[0]);
            checked_position = DataUtils.str2Integer(sources[1]);
            EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 1));
            if (checked_page == -1) {

            }
        } else if (event.action == Event.ACTION.GOLD_CHANGE) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the event bus so a destroyed fragment stops receiving checked events.
        EventBus.getDefault().unregister(this);
    }


    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Rounds up so a partial last page still gets its own page: 16 items give 2 pages and
            // 17 give 3.
            return (int) Math.ceil(datas.size() / (double) (ROW * COLUMN));
        }

        @Override
        public Fragment getItem(int position) {
            if (!mFragments.containsKey(position)) {
                mFragment = buildFragment(position);
                mFragments.put(position, mFragment);
            }
            return mFragments.get(position);
        }

        private Fragment buildFragment(int page) {
            Fragment fragment = new PackageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            bundle.putInt("column", COLUMN);
            bundle.putInt("row", ROW);
            // Every page gets the full list along with its own index and the grid size.
            bundle.putSerializable("datas", (ArrayList) datas);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone whenever the data
            // set changes, so pages are rebuilt rather than kept.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

}
