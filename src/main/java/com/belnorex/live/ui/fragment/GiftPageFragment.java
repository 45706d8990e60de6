/*
 * Gift tab of the gift dialog. It loads the gift list from a preferences cache or, when the cache
 * is empty, from the network. It then splits the list into pages of ROW × COLUMN gifts, shown by a
 * ViewPager of GiftFragment pages with a circle indicator. The selection is tracked as a page plus
 * a position within that page: a GIFT_CHECKED event updates it, tells the pages to clear the old
 * highlight and asks the dialog to re-check the quantity button. getModel turns the pair back into
 * a list entry for sending.
 */
package com.belnorex.live.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftPageFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gift_page;
    }

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Adapter mAdapter;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    private List<GiftListResultModel> datas;
    private Map<Integer, Fragment> mFragments;
    private Fragment mFragment;
    private boolean is_horizontal = false;
    private int ROW = 2;
    private int COLUMN = 4;

    private int checked_page; //page
    private int checked_position;

    @Override
    protected void afterViewsInit() {
        // The map must exist before getGiftList runs, because getGiftList can call init
        // synchronously from the cache.
        mFragments = new HashMap<>();
        getGiftList();
        EventBus.getDefault().register(this);
    }

    private void getGiftList() {
        String gifts = PreferencesUtils.getString(WhApplication.getInstansce(), "gift_list");
        // An empty cache triggers a download. A successful, non-empty reply is stored as JSON
        // under the same key, so later opens skip the network.
        if (TextUtils.isEmpty(gifts)) {
            OkHttpUtil.downJSON(Contants.Api.GIFT_LIST, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    Log.e("获取礼物的json", json);
                    ListResult<GiftListResultModel> jsonBean = (ListResult<GiftListResultModel>) new Gson().fromJson(json, new TypeToken<ListResult<GiftListResultModel>>() {
                    }.getType());
                    // A non-zero code shows the server's message; code 0 with an empty list leaves
                    // the tab blank.
                    if (jsonBean.getCode() == 0) {
                        if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                            PreferencesUtils.putString(WhApplication.getInstansce(), "gift_list", new Gson().toJson(jsonBean.getData()));
                            datas = jsonBean.getData();
                            // The panel may have been closed before the list arrived.
                            if (getContext() != null) {
                                init();
                            }
                        }
                    } else {
                        ViewUtils.toast(jsonBean.getMsg());
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    ViewUtils.toast("网络错误，请稍后重试");
                }
            });
        } else {
            // On the cached path, parsing and initialisation happen immediately.
            datas = new Gson().fromJson(gifts, new TypeToken<ArrayList<GiftListResultModel>>() {
            }.getType());
            init();
        }
    }

    public GiftListResultModel getModel() {
        if (datas != null && datas.size() != 0 && checked_position != -1) {
            // The index is page × 8 + position for the 2 × 4 grid, so page 1, position 3 gives
            // item 11. Both values start at 0, matching the first gift that init marks as checked,
            // and a position of -1 yields null.
            return datas.get(checked_page * (ROW * COLUMN) + checked_position);
        }
        return null;
    }

    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Pages round up: 17 gifts give ceil(17 / 8) = 3 pages.
            return (int) Math.ceil((double) datas.size() / (ROW * COLUMN));
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are cached by position, so repeat requests return the same instance.
            if (!mFragments.containsKey(position)) {
                mFragment = buildFragment(position);
                mFragments.put(position, mFragment);
            }
            return mFragments.get(position);
        }

        private Fragment buildFragment(int position) {
            Fragment f = new GiftFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            bundle.putInt("column", COLUMN);
            bundle.putInt("row", ROW);
            // Each page receives the whole list and its own index rather than a slice of the list.
            bundle.putSerializable("datas", (ArrayList<GiftListResultModel>) datas);
            f.setArguments(bundle);
            return f;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }
    }

    /*
    初始化
     */
    private void init() {
        // Marks the first gift as the initial selection, so datas must hold at least one entry.
        datas.get(0).setIs_checked(true);
        mAdapter = new Adapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleColor(getResources().getColor(R.color.white));
        circleNavigator.setCircleSelectColor(getResources().getColor(R.color.colorPrimary));
        // The dot count uses the same rounding as getCount, so the indicator matches the number of
        // pages.
        circleNavigator.setCircleCount((int) Math.ceil((double) datas.size() / (ROW * COLUMN)));
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        // Asks the dialog to apply the quantity rules for the initially selected gift.
        EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 0));
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.GIFT_CHECKED) {
            String[] dataArray = ((String) event.data).split(",");
            // The removal event carries the old page and position, so it must be posted before
            // those fields are overwritten with the new "page,position" values. The dialog is then
            // asked to re-apply the quantity rules for the new gift.
            EventBus.getDefault().post(new Event(Event.ACTION.GIFT_REMOVE_CHECKED, checked_page + "," + checked_position));
            checked_page = DataUtils.str2Integer(dataArray[0]);
            checked_position = DataUtils.str2Integer(dataArray[1]);
            EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 0));
            if (checked_page == -1) {
            }
        } else if (event.action == Event.ACTION.GOLD_CHANGE) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in afterViewsInit.
        EventBus.getDefault().unregister(this);
    }

}
