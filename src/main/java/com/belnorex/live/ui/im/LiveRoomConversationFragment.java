package com.belnorex.live.ui.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.ui.BaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts two conversation tabs in a ViewPager: page 0 is the friend list and page 1 is the
 * non-followed list. The radio group mirrors whichever page is showing.
 */
public class LiveRoomConversationFragment extends BaseFragment {

    @BindView(R.id.viewPager_home)
    ViewPager viewPagerHome;
    ContentMessageModel model;
    @BindView(R.id.friend_conversation)
    RadioButton friendConversation;
    @BindView(R.id.nofocus_conversation)
    RadioButton nofocusConversation;
    @BindView(R.id.rg_conversation)
    RadioGroup rgConversation;
    @BindView(R.id.close_conversation)
    ImageView closeConversation;
    private MyAdapter adapter;
    private Fragment mConversationList;
    private NoFocusFragment mConversationFragment = null;
    private FriendFragment friendFragment;
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Maps a page index to its radio button id. The order must match the order pages are added to
     * mFragment: friend first, then nofocus.
     */
    private int[] arrays = {R.id.friend_conversation, R.id.nofocus_conversation};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_conversation;
    }

    @Override
    protected void afterViewsInit() {


        // Pages are added in the same order as arrays, so the index from getPosition selects the
        // matching page.
        mFragment.add(initFriendFragment());
        mConversationList = initConversationList();
        mFragment.add(mConversationList);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        viewPagerHome.setAdapter(adapter);
        closeConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through EventBus. This fragment does not remove itself.
                EventBus.getDefault().post(new Event(Event.ACTION.REMOVE_FRAGMENT, "removeFragment"));
            }
        });
        friendConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != 0) {
                    viewPagerHome.setCurrentItem(getPosition(v.getId()));
                    friendConversation.setChecked(true);
                }
            }
        });
        nofocusConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerHome.setCurrentItem(getPosition(v.getId()));
                nofocusConversation.setChecked(true);
            }
        });
        viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step when the user swipes. RadioGroup.check does not
                // fire the buttons' click listeners, so this cannot loop back into setCurrentItem.
                rgConversation.check(getId(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Accepts only 0 or 1. Any other position throws ArrayIndexOutOfBoundsException.
     */
    public int getId(int position) {
        return arrays[position];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns 0, the friend tab, for any id not in arrays.
     */
    private int getPosition(int id) {
        for (int i = 0; i < arrays.length; i++) {
            if (id == arrays[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 会话列表的fragment
     *
     * @return Fragment
     */
    private Fragment initConversationList() {
        // Builds the page once and reuses the cached instance on later calls.
        if (mConversationFragment == null) {
            mConversationFragment = NoFocusFragment.getInstace();
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                    .build();
            mConversationFragment.setUri(uri);
            return mConversationFragment;
        } else {
            return mConversationFragment;
        }
    }

    private Fragment initFriendFragment() {
        if (friendFragment == null) {
            friendFragment = FriendFragment.getInstace();
            // Same URI form as the other page, but group and discussion conversations are set to
            // "true" and shown aggregated.
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "true")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                    .build();
            friendFragment.setUri(uri);
            return friendFragment;
        } else {
            return friendFragment;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_text, menu);
        MenuItem itemClearMsg = menu.findItem(R.id.action_settings);
        // The menu title is replaced at runtime, whatever the menu resource defines.
        itemClearMsg.setTitle("忽略未读消息");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Clears unread status for private conversations only. The result is just logged, and
            // errors are ignored.
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "", new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.i("忽略未读消息返回", aBoolean + "");
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true;
    }


    /**
     * Serves the prebuilt pages from mFragment. The count follows the list size, so pages must be
     * added before setAdapter.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }

}
