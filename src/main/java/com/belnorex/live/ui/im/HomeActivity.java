/*
 * Builds the message center, with a system-messages row above two conversation lists. The two
 * lists are kept in step with a radio group both ways. The screen registers with EventBus before
 * it requests the system messages, so the result it posts comes back to onEvent. onEvent is the
 * only place the row's text and badge are redrawn, from the shared field model. Tapping the row
 * needs model to be loaded. It marks the messages read if any are unread, then opens
 * SystemMessageActivity with model.
 */
package com.belnorex.live.ui.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.model.ReadMessageModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心: the system messages row, then the followed (FriendFragment2) and not followed
 * (NoFocusFragment) conversation lists in a ViewPager whose page the radio group follows.
 */
public class HomeActivity extends BaseActivity {

    private View rlSystemMessage;
    private TextView tvSystemContent;
    private TextView tvSystemCount;
    private RadioGroup rgConversation;
    private ViewPager viewPagerHome;

    /**
     * Stays null until an update event arrives, and is reset to null when messages are deleted.
     * The row click and onEvent both check for this.
     */
    private ContentMessageModel model;
    /**
     * The order of this list sets the page index, and the arrays field relies on it.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Page index to radio button id, in the order the pages are added.
     */
    private int[] arrays = {R.id.friend_conversation, R.id.nofocus_conversation};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_im_home;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        setTitle("消息");
        rlSystemMessage = findViewById(R.id.rl_system_message);
        tvSystemContent = (TextView) findViewById(R.id.tv_system_content);
        tvSystemCount = (TextView) findViewById(R.id.tv_system_count);
        rgConversation = (RadioGroup) findViewById(R.id.rg_conversation);
        viewPagerHome = (ViewPager) findViewById(R.id.viewPager_home);
        // Must come before getSystemMsg, otherwise the update event it posts would find no
        // subscriber here.
        EventBus.getDefault().register(this);
        FriendFragment2 friendFragment = FriendFragment2.getInstace(null);
        // "true" groups the group and discussion conversations for the followed list, and "false"
        // leaves them separate for the other list.
        friendFragment.setUri(conversationListUri("true"));
        NoFocusFragment noFocusFragment = NoFocusFragment.getInstace();
        noFocusFragment.setUri(conversationListUri("false"));
        mFragment.add(friendFragment);
        mFragment.add(noFocusFragment);
        viewPagerHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        });
        rgConversation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the second button, including -1 when nothing is checked, shows
                // page 0.
                viewPagerHome.setCurrentItem(checkedId == arrays[1] ? 1 : 0);
            }
        });
        viewPagerHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The two listeners drive each other. When a page is selected, its button gets
                // checked, and that calls setCurrentItem with the page already shown, which
                // changes nothing further.
                rgConversation.check(arrays[position]);
            }
        });
        rlSystemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the first system-message update has arrived.
                if (model == null) return;
                if (model.getUnread_num() != 0)
                    readMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                startActivity(new Intent(HomeActivity.this, SystemMessageActivity.class).putExtras(bundle));
            }
        });
        getSystemMsg();
    }

    /**
     * Same list URI as LiveRoomConversationFragment; group and discussion aggregated as given.
     */
    private Uri conversationListUri(String gather) {
        return Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), gather)
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), gather)
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
    }

    /**
     * Fetches the system messages; code 0 posts Event 61 as MainActivity.getSystemMsg does.
     */
    private void getSystemMsg() {
        HashMap<String, String> params = new HashMap<>();
        // The user id is sent as the stored string, which is "" when logged out.
        params.put("userid", AppUtils.getUserId() + "");
        OkHttpUtil.postSubmitForm(Contants.Api.GET_SYSTEMMSG, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                ContentMessageModel msgModel = new Gson().fromJson(json, ContentMessageModel.class);
                // A code of 0 is broadcast rather than applied directly, so onEvent here and other
                // subscribers all get the same model. Any other code shows the server's message.
                if (msgModel.getCode() == 0)
                    EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_CONTENT_MESSAGE, msgModel));
                else
                    showToast(msgModel.getMsg());
            }

            // A network failure is dropped silently, and the row keeps its current content.
            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    //把全部系统消息设置为已读
    private void readMessage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtil.postSubmitForm(Contants.Api.READ_SYSTEMMSG, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                ReadMessageModel result = new Gson().fromJson(json, ReadMessageModel.class);
                if (result.getCode() == 0) {
                    // Clears the local count at once. The posted event then reaches onEvent here,
                    // which hides the badge.
                    model.setUnread_num(0);
                    EventBus.getDefault().post(new Event(Event.ACTION.READ_CONTENT_MESSAGE, 2));
                }
            }

            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    /**
     * 61 brings new system messages (also handed to FriendFragment2 for its "10000" row), 62 marks
     * them read and 63 means they were deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.UPDATE_CONTENT_MESSAGE) {
            model = (ContentMessageModel) event.data;
            // Passes the new model to the friend list's instance.
            FriendFragment2.getInstace(model);
        } else if (event.action == Event.ACTION.READ_CONTENT_MESSAGE && model != null) {
            model.setUnread_num(0);
        } else if (event.action == Event.ACTION.DELETE_CONTENT_MESSAGE) {
            model = null;
        } else {
            // Unrelated events return before the row is touched.
            return;
        }
        List<ContentMessageModel.DataBean> data = model == null ? null : model.getData();
        // The first message's HTML is shown. With no model or an empty list, the placeholder text
        // appears instead.
        tvSystemContent.setText(data == null || data.isEmpty() ? "暂无系统消息" : Html.fromHtml(data.get(0).getContent()));
        int unread = model == null ? 0 : model.getUnread_num();
        // With 3 unread the badge shows "3". With 0 it is hidden, though its text is still set to
        // "0".
        tvSystemCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvSystemCount.setText(unread + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in afterViewsInit, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
