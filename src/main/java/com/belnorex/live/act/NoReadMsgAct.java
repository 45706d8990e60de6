/*
 * Two-tab message screen built on a ViewPager with FriendsFragment on page 0 and NoCareFragment on
 * page 1. Tapping a tab label and swiping both go through backGround. That method moves the pager,
 * shows the selected tab's indicator image and swaps the two labels' background colors.
 * afterViewsInit also opens the RongIM conversation list for private conversations.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.act.adapter.InfoAdapter;
import com.belnorex.live.fragment.FriendsFragment;
import com.belnorex.live.fragment.NoCareFragment;
import com.belnorex.live.ui.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoReadMsgAct extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.xinxi_ViewPager)
    ViewPager InfoViewPager;
    @BindView(R.id.xinxi_haoyou)
    TextView InfoFriendText;
    @BindView(R.id.xinxi_haoyou_)
    ImageView InfoFriendImage;
    @BindView(R.id.xinxi_weiguanzhu)
    TextView InfoNoCareText;
    @BindView(R.id.xinxi_weiguanzhu_)
    ImageView InfoNoCareImage;

    /**
     * The order of this list fixes the page indexes that backGround treats as 0 and 1.
     */
    List<Fragment> fragmentList;
    InfoAdapter mInfoAdapter;
    /**
     * isSelected is true while page 0 is selected and is set only inside backGround.
     */
    private Boolean isSelected = true;

    private void setListener() {
        InfoFriendText.setOnClickListener(this);
        InfoNoCareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xinxi_haoyou:
                backGround(0);
                break;
            case R.id.xinxi_weiguanzhu:
                backGround(1);
                break;
        }
    }

    /**
     * flag is a page index. It comes from a tab tap or from onPageSelected.
     */
    private void backGround(int flag) {
        // On a tap that changes the page, onPageSelected then calls backGround again with the same
        // index, and that second pass sets identical state.
        InfoViewPager.setCurrentItem(flag, true);
        // Any flag other than 0 or 1 leaves the images and isSelected as they were.
        switch (flag) {
            case 0:
                InfoNoCareImage.setVisibility(View.INVISIBLE);
                InfoFriendImage.setVisibility(View.VISIBLE);
                isSelected = true;
                break;
            case 1:
                InfoFriendImage.setVisibility(View.INVISIBLE);
                InfoNoCareImage.setVisibility(View.VISIBLE);
                isSelected = false;
                break;
        }

        // The selected tab's label gets colorLabelYellow and the other gets
        // tencent_tls_ui_deepgray.
        if (isSelected) {
            InfoFriendText.setBackgroundColor(getResources().getColor(R.color.colorLabelYellow));
            InfoNoCareText.setBackgroundColor(getResources().getColor(R.color.tencent_tls_ui_deepgray));

        } else {
            InfoFriendText.setBackgroundColor(getResources().getColor(R.color.tencent_tls_ui_deepgray));
            InfoNoCareText.setBackgroundColor(getResources().getColor(R.color.colorLabelYellow));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // backGround keeps the tab styling in step with swipes.
        backGround(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("信息中心");
        fragmentList = new ArrayList<>();
        fragmentList.add(new FriendsFragment());
        fragmentList.add(new NoCareFragment());
        // The adapter receives the two fragments in list order, which makes them pages 0 and 1.
        mInfoAdapter = new InfoAdapter(getSupportFragmentManager(), fragmentList);
        InfoViewPager.setAdapter(mInfoAdapter);
        InfoViewPager.setOnPageChangeListener(this);
        setListener();
        // This call sets the first tab's indicator and colors before any tap or swipe.
        backGround(0);
        startConversationList();
    }

    private void startConversationList() {
        Map<String, Boolean> map = new HashMap<>();
        // Only the private conversation type is put in the map, with the value true.
        map.put(Conversation.ConversationType.PRIVATE.getName(), true);
        // The conversation list is started with the application context rather than this activity.
        RongIM.getInstance().startConversationList(getApplicationContext(), map);
    }
}
