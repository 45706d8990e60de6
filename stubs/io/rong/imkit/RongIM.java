// Stand-in for the RongCloud IM kit's RongIM: the kit's entry point over the in-process RongIMClient
// stand-in. It keeps the unread-count observers, and opens the app's IM screens with the kit's addresses:
//   conversation:        rong://<package>/conversation/<type>?targetId=<id>&title=<title>
//   conversation list:   rong://<package>/conversationlist?<type>=<gathered>...
//   sub-list of a type:  rong://<package>/subconversationlist?type=<type>
// as an ACTION_VIEW intent for the app's manifest to route. A conversation with no route falls back to the
// activity <package>.ui.im.ConversationActivity, when the app has it; anything else with no route is not opened.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }

    private static final RongIM INSTANCE = new RongIM();

    /** An observer's conversation types and the last count it was told. */
    private static class Watch {
        Conversation.ConversationType[] types;
        int count;
    }

    private final Map<IUnReadMessageObserver, Watch> observers = new LinkedHashMap<>();

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(new RongIMClient.ChangeListener() {
            @Override
            public void onChanged(Message message) {
                for (Map.Entry<IUnReadMessageObserver, Watch> e : new LinkedHashMap<>(observers).entrySet()) {
                    int count = RongIMClient.getInstance().getUnreadCount(e.getValue().types);
                    if (count != e.getValue().count) {
                        e.getValue().count = count;
                        e.getKey().onCountChanged(count);
                    }
                }
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Here init only records the application context for RongContext; unlike the kit's init, it
     * reads no app key and sets up no client connection.
     */
    public static void init(Context context) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        Watch watch = new Watch();
        watch.types = types;
        watch.count = RongIMClient.getInstance().getUnreadCount(types);
        observers.put(observer, watch);
        observer.onCountChanged(watch.count);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
        RongIMClient.getInstance().getBlacklist(callback);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    /**
     * The service info is not used in this stub: only a plain customer-service conversation
     * address is opened, whereas the kit hands the info to the conversation screen.
     */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = base(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        open(context, uri, context.getPackageName() + ".ui.im.ConversationActivity");
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = base(context).appendPath("conversationlist");
        for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
            builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        open(context, builder.build(), null);
    }

    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        open(context, base(context).appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build(), null);
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void open(Context context, Uri uri, String fallbackClass) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (fallbackClass == null) return;
            try {
                Class.forName(fallbackClass);
            } catch (ClassNotFoundException e) {
                return;
            }
            intent.setClassName(context.getPackageName(), fallbackClass);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
