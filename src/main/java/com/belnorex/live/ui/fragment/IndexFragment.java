/*
 * Hosts a four-page ViewPager whose pages stay in step with a row of four radio tabs, plus a
 * search button and a message button with an unread badge. Tapping the second tab while its page
 * is already showing opens a popup where the user picks a gender and a city. The city list comes
 * from data downloaded once in afterViewsInit and is recounted for each gender. The chosen gender
 * and city live in check_gender and check_city; Finish saves them to preferences and asks page 1
 * to reload. The fragment registers with EventBus in afterViewsInit and unregisters in onDestroy,
 * and message-count events update the badge.
 */
package com.belnorex.live.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.CityListResultModel;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.model.HotFilter;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.SearchActivity;
import com.belnorex.live.ui.adapter.FilterCityAdapter;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.ui.im.HomeActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.itemdecorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment{

    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    /**
     * Cache of pager pages keyed by position, filled lazily by Adapter.getItem; doFinish reads
     * entry 1 from it.
     */
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    private Adapter mAdapter;
    private Fragment mFragment;
    /**
     * Tab ids in page order: index i is the tab for page i, which lets getId and getPosition
     * translate between the two.
     */
    private int[] arrays = {R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3};
    /**
     * Index of the page last selected in the pager; rb1's click handler compares it with 1 to
     * choose between switching pages and opening the filter.
     */
    private int current_position = 0;

    private FilterCityAdapter mCityAdapter; //城市列表适配器
    /**
     * Changed only by the popup's Finish button, and restored from preferences at startup with a
     * default of 2.
     */
    private int check_gender = 0; //选中的性别
    /**
     * Null until the end of afterViewsInit, where it is read from the saved select_area preference
     * with "热门" as the default.
     */
    private String check_city = null; //选中的城市

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void afterViewsInit() {
        EventBus.getDefault().register(this);
        mCityAdapter = new FilterCityAdapter(getActivity());
        mAdapter = new Adapter(getChildFragmentManager());
        mainViewpager.setAdapter(mAdapter);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // destroy a page or its loaded data.
        mainViewpager.setOffscreenPageLimit(mAdapter.getCount());
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping moves the tab selection too; current_position is updated here rather
                // than in the tab handlers, so it follows the page actually shown.
                group.check(getId(position));
                current_position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rb0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click maps its own id back to a page index through getPosition.
                mainViewpager.setCurrentItem(getPosition(v.getId()));
            }
        });
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on rb1 while its page is showing opens the filter popup instead of
                // selecting the page again.
                if (current_position == 1){
                    showFilterPopup(v);
                }else{
                    mainViewpager.setCurrentItem(getPosition(v.getId()));
                }
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainViewpager.setCurrentItem(getPosition(v.getId()));
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainViewpager.setCurrentItem(getPosition(v.getId()));
            }
        });
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a checked rb1 shows the dropdown icon; unchecking clears all of its
                    // compound drawables.
                    rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_main_dropdown, 0);
                }else {
                    rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // Moving to page 1 fires onPageSelected, which checks rb1 and sets current_position to 1.
        mainViewpager.setCurrentItem(1);
        // The download is asynchronous; until it succeeds, filters stays null and the popup's city
        // list is empty.
        getFilterCites(); //获取城市列表
        // The saved selections are read only here; the popup and doFinish work from these fields
        // afterwards.
        check_gender = PreferencesUtils.getInt(WhApplication.getInstansce(), "select_gender", 2);
        check_city = PreferencesUtils.getString(WhApplication.getInstansce(), "select_area", "热门");
    }

    public int getId(int position) {
        // No bounds check is made: position must be 0 to 3, the range the pager adapter reports.
        return arrays[position];
    }

    /**
     * Linear search of arrays; an id that is not in it falls back to page 0.
     */
    public int getPosition(int id) {
        int i = 0;

        for (i = 0; i < arrays.length; i++) {
            if (id == arrays[i]) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示筛选弹出窗口
     */
    private void showFilterPopup(final View anchorView) {
        // Switches rb1 to the expanded icon; the dismiss listener restores the collapsed one.
        rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_main_dropdown_exp, 0);
        // The popup is the screen width minus 40dp wide, and the screen height minus 60dp and the
        // toolbar height tall.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(getActivity(), 40);
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dip2px(getActivity(), 60)  - getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        final View view = View.inflate(getActivity(), R.layout.layout_hot_filter, null);
        // This local RadioGroup shadows the fragment's tab group field, so group in this method,
        // including the Finish handler, means the popup's gender group.
        final RadioGroup group = (RadioGroup) view.findViewById(R.id.group_gender);
        RadioButton rbWomen = (RadioButton) view.findViewById(R.id.rb_women);
        RadioButton rbAll       = (RadioButton) view.findViewById(R.id.rb_all);
        RadioButton rbMan       = (RadioButton) view.findViewById(R.id.rb_man);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        final ImageView arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        final RecyclerView rvCityList = (RecyclerView) view.findViewById(R.id.rv_city_list);
        // Each gender change rebuilds the city list with counts for that gender; nothing is
        // committed until Finish.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id keeps the committed gender.
                int gender = check_gender;
                if (checkedId == R.id.rb_women) {
                    gender = 0;
                } else if (checkedId == R.id.rb_all) {
                    gender = 2;
                } else if (checkedId == R.id.rb_man) {
                    gender = 1;
                }
                filter(gender);
            }
        });
        // Reapplies the committed city, so a selection made in a popup closed without Finish is
        // discarded.
        mCityAdapter.setChecked_name(check_city); //city check
        // The listener is registered before this call, so when this changes the checked button,
        // filter runs and fills the list for the saved gender.
        if (check_gender == 1) {
            rbMan.setChecked(true);
        } else if (check_gender == 2) {
            rbAll.setChecked(true);
        } else {
            rbWomen.setChecked(true);
        }
        rvCityList.setHasFixedSize(true);
        rvCityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCityList.addItemDecoration(new DividerItemDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.dp_15dp)));
        // The adapter is shared by every popup, so this replaces any listener from an earlier one;
        // a tap only marks the city and leaves check_city alone until Finish.
        mCityAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                HotFilter bean = mCityAdapter.getItem(position);
                mCityAdapter.check(bean);
            }
        });
        rvCityList.setAdapter(mCityAdapter);


        // A new PopupWindow and view tree are built on each call; only mCityAdapter and the fields
        // carry over between popups.
        final PopupWindow window = new PopupWindow(view, width, height);
        // 必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The arrow can be placed only after layout gives real screen coordinates; the listener
        // removes itself so it runs just once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // removeOnGlobalLayoutListener exists only from API 16 on.
                    @TargetApi(16)
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow
                                .getLayoutParams();
                        int[] posAnchor = new int[2];
                        int[] posContent = new int[2];
                        anchorView.getLocationOnScreen(posAnchor);
                        view.getLocationOnScreen(posContent);
                        // Centers the arrow under the anchor: for an anchor at x=300 with width
                        // 120, content at x=20 and a 20px arrow, the margin is 300 - 20 + 60 - 10
                        // = 330.
                        int marginLeft = posAnchor[0] - posContent[0]
                                + anchorView.getWidth() / 2 - arrow.getWidth() / 2;
                        params.leftMargin = marginLeft;
                        arrow.setLayoutParams(params);
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // Dims the activity behind the popup; the dismiss listener restores full opacity.
        AppUtils.backgroundAlpha(getActivity(), 0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_main_dropdown, 0);
                AppUtils.backgroundAlpha(getActivity(), 1f);
                // Detaching the shared adapter from this popup's RecyclerView lets the next popup
                // attach it to its own list.
                rvCityList.setAdapter(null);
            }
        });
        int[] anchorViewPos = new int[2];
        anchorView.getLocationOnScreen(anchorViewPos);
        // Placed at the top, centered, just below the status bar and toolbar, regardless of where
        // the anchor is.
        window.showAtLocation(anchorView, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, getResources().getDimensionPixelSize(R.dimen.toolbar_height)+AppUtils.getStatusBarHeight(getActivity()) );
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Grows from half width and zero height to full size, pivoting 40% across the top edge,
        // while fading in.
        set.addAnimation(getScaleAnimation(0.5f, 1.0f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.4f,
                Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(getDefaultAlphaAnimation());
        container.startAnimation(set);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the tab icon and the background before the selection
                // is committed.
                window.dismiss();
                if (group.getCheckedRadioButtonId() == R.id.rb_all) {
                    check_gender = 2;
                } else if (group.getCheckedRadioButtonId() == R.id.rb_man) {
                    check_gender = 1;
                } else {
                    check_gender = 0;
                }
                // The city marked in the shared adapter becomes the committed city.
                check_city = mCityAdapter.getCheck();
                doFinish();
            }
        });
    }

    /**
     * 完成筛选
     */
    private void doFinish() {
        // The tab shows the chosen city name in place of its label.
        rb1.setText(check_city);
        PreferencesUtils.putString(WhApplication.getInstansce(), "select_area", check_city);
        PreferencesUtils.putInt(WhApplication.getInstansce(), "select_gender", check_gender);
        // Entry 1 holds the HotFragment page, which is asked to fetch its data again after the new
        // values are saved.
        if (mFragments != null && mFragments.size() > 1) {
            HotFragment f = (HotFragment) mFragments.get(1);
            f.getData();
        }
    }

    /**
     * City counts from the last successful download; null until then.
     */
    private List<CityListResultModel.DataBean> filters;
    /**
     * 筛选
     *
     * @param gender 0-女，1-男，2-全部
     */
    private List<HotFilter> filter(int gender) {
        // Example with A (3 men, 0 women) and B (1 man, 2 women): gender 1 gives 热门 4, A 3, B 1;
        // gender 0 gives 热门 2, B 2; gender 2 gives 热门 6, A 3, B 3.
        List<HotFilter> lst = new ArrayList<HotFilter>();
        if (filters != null && filters.size() > 0) {
            int total = 0;
            for (CityListResultModel.DataBean bean : filters) {
                if (gender == 1) {
                    if (bean.getManNum() > 0) {
                        total += bean.getManNum();
                        lst.add(new HotFilter(bean.getProvince(), bean.getManNum()));
                    }
                } else if (gender == 0) {
                    if (bean.getWomenNum() > 0) {
                        total += bean.getWomenNum();
                        lst.add(new HotFilter(bean.getProvince(), bean.getWomenNum()));
                    }
                } else {
                    if (bean.getManNum() + bean.getWomenNum() > 0) {
                        total += bean.getManNum() + bean.getWomenNum();
                        lst.add(new HotFilter(bean.getProvince(), bean.getManNum() + bean.getWomenNum()));
                    }
                }
            }
            // The summary entry, counting the sum of the listed cities, goes first; with no
            // downloaded data the list stays empty and has no summary entry.
            lst.add(0, new HotFilter("热门", total));
        }
        // Replaces the shared adapter's contents, so an open popup's list updates in place.
        mCityAdapter.reset(lst);
        return lst;
    }

    /**
     * 获取筛选城市
     */
    private void getFilterCites() {
        // 下载
        OkHttpUtil.downJSON(Contants.Api.FILTER_CITIES, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CityListResultModel jsonBean = new Gson().fromJson(json, CityListResultModel.class);
                // A false status, like a failure, leaves filters as it was.
                if (jsonBean.getStatus()) {
                    filters =  jsonBean.getData();
                }
            }

            @Override
            public void onFailure(String url, String error) {
            }
        });
    }


    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType,
                pivotXValue, pivotYType, pivotYValue);
        // Fill-after holds the last frame, so the content stays at full size once the 200ms run
        // ends.
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    protected Animation getDefaultAlphaAnimation() {
        // Fades from transparent to opaque over the same 200ms as the scale, speeding up toward
        // the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @OnClick({R.id.iv_search, R.id.fl_message})
    public void click(View view){
        // Both ids reach here through the click listeners bound to iv_search and fl_message.
        switch (view.getId()) {
            //搜索
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
                //消息
            case R.id.fl_message:
                // Messages require a logged-in user; otherwise the login flow starts and no screen
                // opens here.
                if (!AppUtils.isLogin()) {
                    AppUtils.jumpLogin();
                    return;
                }
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
        }
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position is built once and reused, so the pager and doFinish see the same
            // instance.
            if (!mFragments.containsKey(position)) {
                // mFragment ends up holding whichever page was built most recently.
                mFragment = buildFragment(position);
                mFragments.put(position, mFragment);
            }
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, one for each tab id in arrays.
            return 4;
        }

        private Fragment buildFragment(int position) {
            Fragment f = null;
            // A position outside 0 to 3 yields null.
            switch (position) {
                case 0:
                    f = new FollowedFragment();
                    break;
                case 1:
                    f = new HotFragment();
                    break;
                case 2:
                    f = new NewestFragment();
                    break;
                case 3:
                    f = new ChannelFragment();
                    break;
            }
            return f;
        }

    }

    int i;
    ContentMessageModel model;
    int msgCount = 0;
    @Subscribe
    public void onEvent(Event event){
        // 4: content message count update
        if (event.action == Event.ACTION.MAIN_MESSAGE){
            // event.data carries the new count, and the badge shows it plus msgCount.
            i = (int) event.data;
            setNum(i + msgCount);
        }
    }


    private void setNum(int i){
        // Zero or less hides the badge, 1 to 99 shows the number at size 10, and 100 or more shows
        // "99+" at size 8; for example 150 shows "99+".
        if (i<=0){
            tvMsgCount.setVisibility(View.GONE);
        }else if (i<100){
            tvMsgCount.setTextSize(10);
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(""+i);
        }else{
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setTextSize(8);
            tvMsgCount.setText("99+");
        }

    }
}
