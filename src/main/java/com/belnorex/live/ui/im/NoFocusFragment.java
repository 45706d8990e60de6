/*
 * Shows the user's private and system conversations, minus those with users they follow.
 * getConversationList asks the IM client for those conversations, then fetches one page of
 * followed user ids and removes every conversation whose target id is in that page before handing
 * the rest to the callback. The ids are kept in a static list that isFriend consults, and the
 * incoming message handlers use it to pass on only messages from users not followed. onDestroy
 * clears both the shared instance and the id list.
 */
package com.belnorex.live.ui.im;

import android.util.Log;

import com.google.gson.Gson;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.FansModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 这是继承于会话列表的的一个fragment，用于显示非关注好友的聊天记录
 */
public class NoFocusFragment extends ConversationListFragment {

    /**
     * Static, so it is shared by all instances. It is replaced on every successful follow list
     * response.
     */
    private static List<String> userList;
    /**
     * Shared instance handed out by getInstace; it is reset to null in onDestroy, so the next call
     * builds a new fragment.
     */
    public static NoFocusFragment instace = null;

    public static NoFocusFragment getInstace() {
        if (instace == null) {
            instace = new NoFocusFragment();
        }
        return instace;
    }


    /**
     * 获取私聊和系统会话，拉取关注列表后去掉已关注用户的会话
     */
    @Override
    public void getConversationList(final Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {
                // On a null or empty list an empty result is returned.
                if (conversations == null || conversations.size() == 0) {
                    callback.onResult(new ArrayList<Conversation>());
                    return;
                }
                // The current user id is sent as both userid and friendid, and the request asks
                // for page 1 with up to 1000 entries in a single page.
                OkHttpUtil.downJSON(Contants.Api.GET_FOLLOW_LIST
                                + HttpUtils.makeParams(HttpUtils.make("userid", AppUtils.getUserId()),
                                HttpUtils.make("friendid", AppUtils.getUserId()),
                                HttpUtils.make("currpage", "1"),
                                HttpUtils.make("pagesize", "1000")),
                        new OkHttpUtil.OnDownDataListener() {
                            @Override
                            public void onResponse(String url, String response) {
                                FansModel date = new Gson().fromJson(response, FansModel.class);
                                // A fresh list replaces the shared one on each response; if the
                                // response has no entries it stays empty, so isFriend returns
                                // false for every id and nothing is filtered.
                                userList = new ArrayList<>();
                                if (date.getData().getArr() != null && date.getData().getArr().size() > 0) {
                                    for (int i = 0; i < date.getData().getArr().size(); i++) {
                                        userList.add(date.getData().getArr().get(i).getUserid());
                                    }
                                }
                                // remove(i--) steps the index back so the element that slides into
                                // slot i is checked next. With ids [a, b, c], where a and b are
                                // followed: at i=0 a is removed and i returns to 0, then b is
                                // removed the same way, and c is kept at index 0.
                                for (int i = 0; i < conversations.size(); i++) {
                                    Log.i("会话列表获取的ID", conversations.get(i).getTargetId());
                                    String id = conversations.get(i).getTargetId();
                                    if (isFriend(id)) {
                                        conversations.remove(i--);
                                    }
                                }
                                callback.onResult(conversations);
                            }

                            @Override
                            public void onFailure(String url, String error) {
                                // Whether the follow list request or the conversation fetch fails,
                                // the callback gets onError with no partial list.
                                callback.onError();
                            }
                        });

            }

            /**
             * <p>获取会话列表失败的错误码</p>
             *
             * @param e {@link RongIMClient.ErrorCode}
             */
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onError();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    /*
    判断是否为好友
     */
    private boolean isFriend(String id) {
        // Linear scan with equals. A null or empty list, as before the first follow list response
        // or after onDestroy, makes every id count as not followed.
        if (userList != null && userList.size() > 0) {
            Iterator<String> iterator = userList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(id)) {
                    return true;
                }
            }
            return false;
        }
        return false;

    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message msg = event.getMessage();
        // Messages from followed users are dropped here so they never update this list; until
        // userList is loaded, every message passes through.
        if (!isFriend(msg.getTargetId())) {//只处理非关注用户的消息
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onEventMainThread(Message msg) {
        if (!isFriend(msg.getTargetId()))  //只处理非关注用户的消息
            super.onEventMainThread(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics means a later getInstace builds a new fragment, and isFriend treats
        // all ids as not followed until the list is fetched again.
        instace = null;
        userList = null;
    }
}
