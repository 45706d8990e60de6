/*
 * Conversation list that shows only PRIVATE chats with followed users. It uses the same
 * follow-list download, in-place filtering and message-event test as FriendFragment, but keeps its
 * own static userList. It also routes taps: target id "10000" opens SystemMessageActivity with the
 * static contentMessageModel, other targets open a normal conversation, and a long press offers
 * pin or unpin plus remove. When the "10000" entry is opened with unread messages or is removed,
 * the user id is posted as a form to the read or delete endpoint. A reply with code 0 then posts
 * an app Event on the default EventBus.
 */
package com.belnorex.live.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rong.imkit.fragment.ConversationListFragmentEx;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.model.FansModel;
import com.belnorex.live.model.ReadMessageModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendFragment2 extends ConversationListFragmentEx {


    /**
     * Created lazily by getInstace. Unlike FriendFragment, this class does not clear instace or
     * userList itself.
     */
    public static FriendFragment2 instace = null;
    private static List<String> userList;
    /**
     * Model passed to getInstace, forwarded to SystemMessageActivity and zeroed by readMessage. A
     * null argument keeps the earlier value, so it stays null until a non-null model is given.
     */
    public static ContentMessageModel contentMessageModel;
    public static FriendFragment2 getInstace(ContentMessageModel model) {
        if (instace == null)
            instace = new FriendFragment2();
        if (model != null)
            contentMessageModel = model;
        return instace;
    }

    /**
     * Same filtering as FriendFragment, but only PRIVATE conversations are queried. If either
     * request fails, callback.onError is called.
     */
    @Override
    public void getConversationList(final Conversation.ConversationType[] conversationType, final IHistoryDataResultCallback<List<Conversation>> callback) {

        // The conversationType argument is not used.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> list) {

                String urlStr = Contants.Api.GET_FOLLOW_LIST;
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
                        // Same in-place filter as FriendFragment: a removal steps i back so the
                        // shifted element is tested. With targets [A, B] and only B followed, A is
                        // removed and B is kept.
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
        },Conversation.ConversationType.PRIVATE);
    }

    /**
     * False while userList is null or empty, so before the first follow-list response every
     * conversation is filtered out and every incoming message is ignored.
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
        if (isFriend(message.getTargetId()))
            super.onEventMainThread(onReceiveMessageEvent);
    }

    @Override
    public void onEventMainThread(Message message) {
        if (isFriend(message.getTargetId()))
            super.onEventMainThread(message);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation uiConversation = mAdapter.getItem(position);
        Conversation.ConversationType conversationType = uiConversation.getConversationType();

        // Gathered types open their sub-list. Otherwise a registered behavior listener may consume
        // the click, and this class opens a screen only when that listener is absent or returns
        // false.
        if (getGatherState(conversationType))
            RongIM.getInstance().startSubConversationList(getActivity(), conversationType);
        else if (RongContext.getInstance().getConversationListBehaviorListener() == null
                || !RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(getActivity(), view, uiConversation)) {
            // Target id "10000" gets the system-message screen. readMessage runs only when the row
            // shows unread messages, and it is not awaited, so the activity starts before the
            // reply.
            Log.e("系统消息",uiConversation.getConversationTargetId());
            //说明是系统消息

            if (uiConversation.getConversationTargetId().equals("10000")) {
                //先发个请求
                if (uiConversation.getUnReadMessageCount()!=0)
                    readMessage();
               // contentMessageModel travels under the key "model" and is null if getInstace never
               // received a model.
               Bundle bundle = new Bundle();
                bundle.putSerializable("model",contentMessageModel);
                startActivity(new Intent(getContext(),SystemMessageActivity.class).putExtras(bundle));
            }else {
                RongIM.getInstance().startConversation(getActivity(), conversationType, uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
            }
            // Clears the row's unread count locally for every opened row, whether or not
            // readMessage succeeds.
            uiConversation.setUnReadMessageCount(0);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation uiConversation = mAdapter.getItem(position);

        // A listener that returns true takes over the long press. Otherwise a menu is built, and
        // the method always reports the event as handled.
        if (RongContext.getInstance().getConversationListBehaviorListener() != null) {
            boolean isDealt = RongContext.getInstance().getConversationListBehaviorListener().onConversationLongClick(getActivity(), view, uiConversation);
            if (isDealt) {
                return true;
            }
        }
        // Non-gathered conversations get the two-option menu from buildMultiDialog below; gathered
        // ones use the base class's buildSingleDialog.
        if (!getGatherState(uiConversation.getConversationType())) {
            buildMultiDialog(uiConversation);
        } else {
            buildSingleDialog(uiConversation);
        }
        return true;
    }

    //删除全部信息
    private void deleteMessage() {
        HashMap<String ,String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        // A reply with code 0 posts an app Event built from 63 and 2; failures and other codes
        // change nothing.
        OkHttpUtil.postSubmitForm(Contants.Api.DELETE_SYSTEMMSG, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("删除消息的Json", json);
                ReadMessageModel model = new Gson().fromJson(json,ReadMessageModel.class);
                if (model.getCode()==0){
                    com.belnorex.live.eventbus.Event data = new com.belnorex.live.eventbus.Event(63, 2);
                    EventBus.getDefault().post(data);
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    //把全部信息设置为已读
    private void readMessage() {
        HashMap<String ,String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtil.postSubmitForm(Contants.Api.READ_SYSTEMMSG, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("已读消息返回的json", json);
                // Only code 0 counts: the shared model's unread number is set to 0, the adapter
                // redraws, and an app Event built from 62 and 2 is posted. Other codes and
                // failures leave the model's unread count as it was.
                ReadMessageModel model = new Gson().fromJson(json, ReadMessageModel.class);
                if (model.getCode()==0){
                    // contentMessageModel must be non-null here; a null model makes this line
                    // throw NullPointerException.
                    contentMessageModel.setUnread_num(0);
                    mAdapter.notifyDataSetChanged();
                    com.belnorex.live.eventbus.Event data = new com.belnorex.live.eventbus.Event(62, 2);
                    EventBus.getDefault().post(data);
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * 长按会话的自定义 Dialog。
     *
     * @param conversation 长按的会话。
     */
    @Override
    public void buildMultiDialog(final UIConversation conversation) {
        // Option 0 toggles pinning, and its label follows conversation.isTop(); option 1 is always
        // remove.
        String[] items;

        if (conversation.isTop()) {
            items = new String[]{RongContext.getInstance().getString(R.string.rc_conversation_list_dialog_cancel_top)
                    , RongContext.getInstance().getString(R.string.rc_conversation_list_dialog_remove)};
        } else {
            items = new String[]{RongContext.getInstance().getString(R.string.rc_conversation_list_dialog_set_top)
                    , RongContext.getInstance().getString(R.string.rc_conversation_list_dialog_remove)};
        }

        OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    // Passes the opposite of the current pin state, so option 0 pins an unpinned
                    // chat and unpins a pinned one.
                    RongIM.getInstance()
                            .setConversationToTop(conversation.getConversationType(), conversation.getConversationTargetId(), !conversation.isTop(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                    // The toast is chosen from conversation.isTop() as read when
                                    // the callback runs; errors show nothing.
                                    if (conversation.isTop()) {
                                        Toast.makeText(RongContext.getInstance(), getString(R.string.rc_conversation_list_popup_cancel_top), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RongContext.getInstance(), getString(R.string.rc_conversation_list_dialog_set_top), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                }
                            });
                } else if (which == 1) {
                    // For the "10000" target, the server-side delete is requested as well.
                    // removeConversation then runs for every target without waiting and with no
                    // callback.
                    if (conversation.getConversationTargetId().equals("10000")){
                     deleteMessage();
                    }
                    RongIM.getInstance().removeConversation(conversation.getConversationType(),
                            conversation.getConversationTargetId(), null);
                }
            }
        }).show();
    }
}
