/*
 * Dialog for sending gifts. It shows two stored balances, hosts a gift tab and a package tab as
 * child fragments inside fl_wrap, and lets the user pick a quantity from a popup. Tab switching
 * goes through showFragment, which adds each tab once and afterwards only hides and shows it. The
 * dialog and its tabs talk over the default EventBus: GIFT_CHANGE_CHOOSE adjusts the quantity
 * button for the selected tab or gift, GOLD_CHANGE re-reads the balances, and send posts SEND_GIFT
 * with the selected model and the quantity parsed from the button text.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.model.PackageModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.VoucherCenterActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftDialogFragment1 extends BaseDialogFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_gift1;
    }

    @BindView(R.id.fl_wrap)
    FrameLayout flWrap;
    @BindView(R.id.tv_u_dou)
    TextView tvUDou;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_choose_gift)
    TextView tvChooseGift;
    @BindView(R.id.tv_send_gift)
    TextView tvSendGift;
    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;
    @BindView(R.id.rb_gift)
    RadioButton rbGift;
    @BindView(R.id.rb_package)
    RadioButton rbPackage;
    @BindView(R.id.group)
    RadioGroup group;

    /**
     * Tab fragments keyed by their radio button id. showFragment fills this map, and sendGift and
     * onEvent read tab fragments from it.
     */
    Map<Integer, Fragment> mFragments = new HashMap<>();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flags are passed together because setPaintFlags replaces the whole flag set, which
        // keeps anti-aliasing while adding the underline.
        tvBuy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        initView();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A tab switch first shows the chosen child fragment, then posts
                // GIFT_CHANGE_CHOOSE with 0 for gifts or 1 for packages so onEvent can reset the
                // quantity button for that tab.
                showFragment(checkedId);
                if (checkedId == R.id.rb_gift) {
                    EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 0));
                } else if (checkedId == R.id.rb_package) {
                    EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHANGE_CHOOSE, 1));
                }
            }
        });
        // The first tab is shown directly rather than by checking its radio button, so no
        // GIFT_CHANGE_CHOOSE is posted here; the gift tab posts one itself once its list is ready.
        showFragment(R.id.rb_gift);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {

        // Both values default to 0 when nothing is stored. The money value is kept in hundredths,
        // so 12345 becomes 123.45 before DataUtils.m2 formats it.
        long money = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0L);
        long udou = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_dou", 0L);
        tvUDou.setText(udou + "");
        tvBalance.setText(DataUtils.m2(Double.valueOf(money) / 100) + "");
    }

    @OnClick({R.id.tv_send_gift, R.id.tv_buy, R.id.tv_choose_gift})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                startActivity(new Intent(getActivity(), VoucherCenterActivity.class));
                break;
            case R.id.tv_send_gift:
                sendGift();
                break;
            case R.id.tv_choose_gift:
                showChoosePopup();
                break;
        }
    }


    @Subscribe
    public void onEvent(Event event) {

        // GOLD_CHANGE only triggers a fresh read of both stored balances.
        if (event.action == Event.ACTION.GOLD_CHANGE) {
            initView();
        } else if (event.action == Event.ACTION.GIFT_CHANGE_CHOOSE) {
            if ((int) event.data == 0) {
                // The gift tab is looked up by its radio id whichever tab is visible, and its
                // selected model decides the quantity rules.
                GiftListResultModel bean = ((GiftPageFragment) mFragments.get(R.id.rb_gift)).getModel();
                // the gift list may not be loaded yet
                if (bean == null) {
                    return;
                }
                // Gift type 9 fixes the quantity at 1 and disables the chooser, so the popup
                // cannot be opened to change it.
                if (DataUtils.str2Integer(bean.getGiftType()) == 9) {
                    tvChooseGift.setText("1>");
                    tvChooseGift.setEnabled(false);
                } else {
                    tvChooseGift.setEnabled(true);
                }

                // Gift id 2000 changes the popup's last option from 1 to 10 and raises a current 1
                // to 10; any other gift changes it back. Example: a type 9 gift with id 2000 first
                // gets 1>, then 10>, and the chooser stays disabled.
                if (bean.getGiftId().equals("2000")) {
                    arr[arr.length - 1] = "10";
                    if (tvChooseGift.getText().toString().equals("1>")) {
                        tvChooseGift.setText("10>");
                    }
                } else {
                    arr[arr.length - 1] = "1";
                    if (tvChooseGift.getText().toString().equals("10>")) {
                        tvChooseGift.setText("1>");
                    }
                }
            } else if ((int) event.data == 1) {
                // The package tab always uses 1 as the last option, lowers a leftover 10 to 1 and
                // re-enables a chooser that a type 9 gift may have disabled.
                arr[arr.length - 1] = "1";
                if (tvChooseGift.getText().toString().equals("10>")) {
                    tvChooseGift.setText("1>");
                }
                tvChooseGift.setEnabled(true);
            }
        }
    }


    /**
     * Radio id of the tab on screen, with 0 meaning no tab shown yet; showFragment relies on this
     * because Android resource ids are never 0.
     */
    private int currentId = 0; //当前的id

    private void sendGift() {
        // The quantity comes from the button text minus the trailing >, so 520> sends 520 in
        // event.type. Nothing is posted when the current tab has no selected model.
        Fragment fragment = mFragments.get(currentId);
        if (fragment instanceof GiftPageFragment) {
            GiftPageFragment f = (GiftPageFragment) fragment;
            GiftListResultModel bean = f.getModel();
            if (bean != null) {
                Event event = new Event(Event.ACTION.SEND_GIFT, bean);
                event.type = DataUtils.str2Integer(tvChooseGift.getText().toString().replace(">", ""));
                EventBus.getDefault().post(event);
            }
        } else if (fragment instanceof PackagePageFragment) {
            PackageModel bean = ((PackagePageFragment) fragment).getModel();
            if (bean != null) {
                Event event = new Event(Event.ACTION.SEND_GIFT, bean);
                event.type = DataUtils.str2Integer(tvChooseGift.getText().toString().replace(">", ""));
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Quantity options shown in the popup from top to bottom; onEvent rewrites only the last
     * entry, switching it between 1 and 10.
     */
    private String[] arr = new String[]{"3344", "1314", "666", "520", "188", "66", "1"};
    private int ROW = 2;
    private int COLUMN = 4;

    /**
     * 弹出选择礼物的数量
     */
    private void showChoosePopup() {
        // A new popup and option list are built each time it is opened.
        View view = View.inflate(getActivity(), R.layout.pupop_choose_gift_count, null);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llWrap = (LinearLayout) view.findViewById(R.id.ll_wrap);
        for (int i = 0; i < arr.length; i++) {
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#ffffff"));
            int padding = DensityUtils.dip2px(WhApplication.getInstansce(), 5.0F);
            tv.setPadding(padding, padding, padding, padding);
            tv.setText(arr[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    // The chosen option is stored on the button with a > suffix, which sendGift
                    // strips and onEvent compares against.
                    tvChooseGift.setText(((TextView) v).getText().toString() + ">");
                }
            });
            llWrap.addView(tv);
        }
        window.setTouchable(true);
        // 设置可以点击外部
        window.setOutsideTouchable(true);
        // Setting a background drawable lets touches outside the popup dismiss it, together with
        // setOutsideTouchable.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //计算popup高宽
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        Log.e("hahahaha", popupWidth + "---" + popupHeight);

        int[] location = new int[2];
        llAnchor.getLocationOnScreen(location);
        Log.e("hahaha", location[0] + "---" + location[1]);
        // x centres the popup over llAnchor: an anchor left of 600, anchor width 200 and popup
        // width 160 give 600 + 100 - 80 = 620. y places the popup's bottom edge 290dp from the top
        // of the screen.
        window.showAtLocation(llAnchor, Gravity.NO_GRAVITY, location[0] + llAnchor.getWidth() / 2 - popupWidth / 2,
                DensityUtils.dip2px(WhApplication.getInstansce(), 290.0F) - popupHeight);
    }

    private int popupHeight;
    private int popupWidth;



    /**
     * 切换fragment
     */
    private void showFragment(int tabId) {
        // Choosing the tab that is already shown does nothing.
        if (tabId != currentId) {
            // After recreation the child fragment manager has already restored the tab, so it is reused.
            Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(tabId));
            if (!mFragments.containsKey(tabId) && restored != null)
                mFragments.put(tabId, restored);
            // On a tab's first visit it is added to fl_wrap, tagged with its id as a string so
            // findFragmentByTag can find it later. The previous tab is hidden rather than removed,
            // so its state survives.
            if (!mFragments.containsKey(tabId)) {
                Fragment f = buildFragment(tabId);
                mFragments.put(tabId, f);
                if (currentId == 0)
                    getChildFragmentManager().beginTransaction().add(R.id.fl_wrap, f, String.valueOf(tabId)).commit();
                else
                    getChildFragmentManager().beginTransaction().hide(mFragments.get(currentId)).add(R.id.fl_wrap, f, String.valueOf(tabId)).commit();
            } else if (currentId == 0) {
                // Reached only when a restored fragment was picked up before any tab was current;
                // it is shown without hiding anything.
                getChildFragmentManager().beginTransaction().show(mFragments.get(tabId)).commit();
            } else {
                getChildFragmentManager().beginTransaction().hide(mFragments.get(currentId)).show(mFragments.get(tabId)).commit();
            }
            currentId = tabId;
        }
    }

    /**
     * Maps a radio id to its tab fragment; any other id yields null.
     */
    private Fragment buildFragment(int tab) {
        BaseFragment fragment = null;
        switch (tab) {
            case R.id.rb_gift:
                fragment = new GiftPageFragment();
                break;
            case R.id.rb_package:
                fragment = new PackagePageFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
