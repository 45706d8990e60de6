/*
 * Conversation list that hides chats with anyone the current user does not follow.
 * getConversationList loads conversations from RongIM, then downloads up to 1000 entries of the
 * follow list and stores their user ids in the static userList. It removes each conversation whose
 * target is absent from that list before handing the list on. Incoming-message events use the same
 * test, so they are dropped until a follow list has arrived. A static instance is created lazily
 * and cleared, together with userList, in onDestroy.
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
import java.util.List;

/**
 * 会话列表页
 */
public class FriendFragment extends ConversationListFragment {

    /**
     * Shared instance handed out by getInstace; onDestroy resets it so the next call builds a new
     * fragment.
     */
    public static FriendFragment instace = null;
    /**
     * Followed user ids from the last response, shared by all instances of this class and read by
     * isFriend.
     */
    private static List<String> userList;
    public static FriendFragment getInstace() {
        if (instace == null)
            instace = new FriendFragment();
        return instace;
    }

    /**
     * Always queries PRIVATE and SYSTEM conversations, then keeps only those whose target is a
     * followed user. If either request fails, callback reports an error.
     */
    @Override
    public void getConversationList(final Conversation.ConversationType[] conversationType, final IHistoryDataResultCallback<List<Conversation>> callback) {

        // The conversationType argument is not used.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> list) {

                String urlStr = Contants.Api.GET_FOLLOW_LIST;
                // Both userid and friendid carry the current user id, and only page 1 with page
                // size 1000 is requested, so followed users beyond the first 1000 are not matched.
                String params = HttpUtils.makeParams(
                        HttpUtils.make("userid", AppUtils.getUserId()),
                        HttpUtils.make("friendid", AppUtils.getUserId()),
                        HttpUtils.make("currpage", "1"),
                        HttpUtils.make("pagesize", "1000"));
                OkHttpUtil.downJSON(urlStr + params, new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        Log.i("关注的URL", url);
                        Log.i("关注的JSON", json);
                        FansModel date = new Gson().fromJson(json, FansModel.class);
                        // userList is replaced on every response, and stays empty when it has no entries.
                        userList = new ArrayList<>();
                        if (date.getData().getArr() != null && date.getData().getArr().size() > 0) {
                            for (int i = 0; i < date.getData().getArr().size(); i++) {
                                FansModel.DataBean.ArrBean item = date.getData().getArr().get(i);
                                userList.add(item.getUserid());
                            }
                        }
                        // Filters in place. After a removal, i is stepped back so the element that
                        // shifted into slot i is checked too. Example: targets [A, B, C] with only
                        // C followed; i=0 removes A, i=0 again removes B, i=0 keeps C, and the
                        // loop ends with [C].
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Log.e("getTargetId", list.get(i).getTargetId());
                                String targetId = list.get(i).getTargetId();
                                if (!isFriend(targetId)) {
                                    list.remove(i);
                                    i -= 1;
                                }
                            }
                        }
                        callback.onResult(list);
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        callback.onError();
                    }
                });

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    /**
     * Linear scan with equals; also returns false after onDestroy has nulled userList.
     */
    private boolean isFriend(String targetId) {
        if (null == userList || userList.size() <=0) {
            return false;
        }
        for (String id : userList) {
            if (id.equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent onReceiveMessageEvent) {

        Message message = onReceiveMessageEvent.getMessage();
        // Messages from unfollowed targets stop here, so the base list is not updated for them.
        if (isFriend(message.getTargetId()))
            super.onEventMainThread(onReceiveMessageEvent);
    }

    @Override
    public void onEventMainThread(Message message) {
        if (isFriend(message.getTargetId()))
            super.onEventMainThread(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instace=null;
        userList=null;
    }

}
