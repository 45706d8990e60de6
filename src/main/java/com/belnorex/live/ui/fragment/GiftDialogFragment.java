/*
 * Shows a paged grid of gifts with the viewer's balance, a send button and a gift-count selector.
 * onViewCreated sizes the pager (one row of 7 when "is_horizontal" is set, otherwise 2 rows of 4)
 * and loads the gift list from a preference cache or the network, and init then builds the pager
 * and dot indicator. Gift selection arrives over EventBus as a "page,position" string that updates
 * checked_page and checked_position, and initView recomputes the send button's state and the
 * balance text from stored preferences. viewClick posts SEND_GIFT with the selected gift and
 * count, opens the recharge screen, or shows the count popup. The EventBus registration made in
 * onViewCreated is released in onDestroy.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.ui.activity.VoucherCenterActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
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

public class GiftDialogFragment extends BaseDialogFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_u_dou)
    TextView tvUDou;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    private boolean is_horizontal = false;
    private Adapter mAdapter;
    /**
     * ROW * COLUMN is the number of gifts per page (8 in the 2x4 grid, 7 in the 1x7 row) and
     * drives the page count, the indicator dots and every list index in this class.
     */
    private int ROW = 2;
    private int COLUMN = 4;
    /**
     * Page fragments are cached by page index so getItem returns the same instance for a page each
     * time.
     */
    private Map<Integer, Fragment> mFragments;
    private Fragment mFragment;
    private List<GiftListResultModel> datas;
    @BindView(R.id.tv_send_gift)
    TextView tvSendGift;
    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;
    @BindView(R.id.tv_choose_gift)
    TextView tvChooseGift;
    private int popupHeight;
    private int popupWidth;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_gift;
    }

    /**
     * A gift's list index is checked_page * ROW * COLUMN + checked_position; the defaults of 0 and
     * 0 match the first gift that init marks as checked.
     */
    private int checked_page;
    private int checked_position;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an explicit true "is_horizontal" argument switches to the single 120dp row; a
        // missing bundle or missing key keeps the 240dp two-row grid.
        if (getArguments() != null) {
            if (getArguments().containsKey("is_horizontal")) {
                is_horizontal = getArguments().getBoolean("is_horizontal");
                if (is_horizontal) {
                    ROW = 1;
                    COLUMN = 7;
                    viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 120)));
                } else {
                    viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 240)));
                }
            } else {
                viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 240)));
            }
        } else {
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WhApplication.getInstansce(), 240)));
        }
        tvBuy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The cache must exist before getGiftList, because a cached list makes init, and with it
        // the adapter, run synchronously inside that call.
        mFragments = new HashMap<>();
        getGiftList();
        EventBus.getDefault().register(this);
    }

    private void init() {
        // Marking the first gift as checked matches the default selection of page 0, position 0.
        datas.get(0).setIs_checked(true);
        mAdapter = new Adapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleColor(getResources().getColor(R.color.white));
        circleNavigator.setCircleSelectColor(getResources().getColor(R.color.colorPrimary));
        // Dot count is ceil(size / perPage): for example, 17 gifts at 8 per page give 3 dots. This
        // is the same formula as Adapter.getCount, so dots and pages agree.
        circleNavigator.setCircleCount((int) Math.ceil(((double) datas.size()) / ((double) (ROW * COLUMN))));
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // Fills the balance text and the send and count controls for the default selection.
        initView();
    }

    private void getGiftList() {
        // A non-empty "gift_list" preference holds the JSON array from an earlier load, and when
        // it exists the network request is skipped.
        String gifts = PreferencesUtils.getString(WhApplication.getInstansce(), "gift_list");
        if (TextUtils.isEmpty(gifts)) {
            OkHttpUtil.downJSON(Contants.Api.GIFT_LIST, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    Log.e("获取礼物的json", json);
                    ListResult<GiftListResultModel> jsonBean = new Gson().fromJson(json, new TypeToken<ListResult<GiftListResultModel>>() {
                    }.getType());
                    // Only code 0 with a non-empty list stores and shows gifts. Any other code
                    // toasts the server message, and onFailure does nothing, so in both cases the
                    // pager stays unset.
                    if (jsonBean.getCode() == 0) {
                        if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                            // Caching the list here lets later openings of the dialog take the
                            // synchronous branch below.
                            PreferencesUtils.putString(WhApplication.getInstansce(), "gift_list", new Gson().toJson(jsonBean.getData()));
                            datas = jsonBean.getData();
                            // The dialog may have been closed before the list arrived.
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

                }
            });
        } else {
            datas = (List<GiftListResultModel>) new Gson().fromJson(gifts, new TypeToken<ArrayList<GiftListResultModel>>() {
            }.getType());
            init();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.GIFT_CHECKED) {
            // Event data is "page,position", for example "1,3" for the fourth gift on the second
            // page.
            String[] dataArray = ((String) event.data).split(",");
            // The old checked_page and checked_position are posted before they are overwritten, so
            // the page that held the previous selection can clear its mark.
            EventBus.getDefault().post(new Event(Event.ACTION.GIFT_REMOVE_CHECKED, checked_page + "," + checked_position));
            checked_page = DataUtils.str2Integer(dataArray[0]);
            checked_position = DataUtils.str2Integer(dataArray[1]);
            // Page -1 (no gift chosen) only disables sending; initView() runs for a chosen gift.
            if (checked_page == -1) {
                tvSendGift.setEnabled(false);
            } else {
                initView();
            }
        } else if (event.action == Event.ACTION.GOLD_CHANGE) {
            initView();
        }
    }

    private void initView() {
        // No gift is read while the list is still loading or while none is selected (page -1).
        GiftListResultModel bean = datas == null || checked_page == -1 ? null : datas.get(checked_page * (ROW * COLUMN) + checked_position);
        // u_money is kept in hundredths: 1234 is shown as DataUtils.m2 of 12.34, and prices are
        // multiplied by 100 before they are compared with it.
        long money = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0L);
        long udou = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_dou", 0L);
        if (bean != null) {
            String price = "";
            if (TextUtils.isEmpty(bean.getPrice())) {
                price = "";
            } else {
                // Thousands separators are stripped before parsing, so "1,200" becomes 1200 and
                // needs a u_money of at least 120000 to enable sending.
                price = bean.getPrice().replace(",", "");
            }
            if (money >= DataUtils.str2Float(price) * 100) {
                tvSendGift.setEnabled(true);
            } else {
                tvSendGift.setEnabled(false);
            }
            // Gift type 9 forces the count text to "1>" and locks the selector. Other types unlock
            // it but keep whatever count was chosen before.
            if (DataUtils.str2Integer(bean.getGiftType()) == 9) {
                tvChooseGift.setText("1" + ">");
                tvChooseGift.setEnabled(false);
            } else {
                tvChooseGift.setEnabled(true);
            }
        }
        // Both balances are refreshed even when no gift is selected, which is how GOLD_CHANGE
        // updates the display.
        tvUDou.setText(udou + "");
        tvBalance.setText(DataUtils.m2(((double) money) / 100) + "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_send_gift, R.id.tv_buy, R.id.tv_choose_gift})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                startActivity(new Intent(getActivity(), VoucherCenterActivity.class));
                break;
            case R.id.tv_send_gift:
                // The count comes from the selector text with ">" removed, for example "520>"
                // gives 520, and travels in event.type next to the gift.
                GiftListResultModel bean = datas.get(checked_page * (ROW * COLUMN) + checked_position);
                Event event = new Event(Event.ACTION.SEND_GIFT, bean);
                event.type = DataUtils.str2Integer(tvChooseGift.getText().toString().replace(">", ""));
                EventBus.getDefault().post(event);
                break;
            case R.id.tv_choose_gift:
                showChoosePopup();
                break;
        }
    }

    private void showChoosePopup() {
        View view = View.inflate(getActivity(), R.layout.pupop_choose_gift_count, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llWrap = (LinearLayout) view.findViewById(R.id.ll_wrap);
        // The counts are listed from top to bottom in this order, and tapping one writes it back
        // as "N>" and closes the popup.
        String[] arr = new String[]{"3344", "1314", "666", "520", "188", "66", "1"};
        for (int i = 0; i < arr.length; i++) {
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#ffffff"));
            int padding = DensityUtils.dip2px(WhApplication.getInstansce(), 5);
            tv.setPadding(padding, padding, padding, padding);
            tv.setText(arr[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    tvChooseGift.setText(((TextView) v).getText().toString() + ">");
                }
            });
            llWrap.addView(tv);
        }
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that tapping outside the
        // popup dismisses it.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the centering below needs.
        view.measure(0, 0);
        popupHeight = this.popupHeight = view.getMeasuredHeight();
        popupWidth = this.popupWidth = view.getMeasuredWidth();
        Log.e("hahahaha", popupWidth + "---" + popupHeight);
        int[] location = new int[2] ;
        llAnchor.getLocationOnScreen(location);
        Log.e("hahaha", location[0] + "---" + location[1]);
        // x centres the popup over llAnchor (anchorLeft + anchorWidth / 2 - popupWidth / 2; for
        // example, 600 + 100 - 80 = 620), and y puts the popup's bottom edge 250dp below the top
        // of the screen.
        window.showAtLocation( llAnchor, Gravity.NO_GRAVITY, location[0] + llAnchor.getWidth() / 2- popupWidth / 2, DensityUtils.dip2px(WhApplication.getInstansce(), 250) - popupHeight);
    }

    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Any partial last page counts as a page: 17 gifts at 8 per page give 3 pages.
            return (int) Math.ceil(((double) datas.size()) / (ROW * COLUMN));
        }

        @Override
        public Fragment getItem(int position) {
            if (!mFragments.containsKey(position)) {
                mFragment = buildFragment(position);
                mFragments.put(position, mFragment);
            }
            return mFragments.get(position);
        }

        private Fragment buildFragment(int position) {
            Fragment fragment = new GiftFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            bundle.putInt("column", COLUMN);
            bundle.putInt("row", ROW);
            // Every page receives the whole gift list, its own page index and the grid size in its
            // arguments.
            bundle.putSerializable("datas", (ArrayList<GiftListResultModel>) datas);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as stale when
            // notifyDataSetChanged runs, so pages are rebuilt instead of reused.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
