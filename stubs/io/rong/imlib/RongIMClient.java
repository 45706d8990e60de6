// Stand-in for the RongCloud IM SDK's RongIMClient: the IM cloud can't be had, so this is a small working
// replacement kept in this process. connect() accepts the token the backend's GET_TOKEN issues, of the
// form "im:<userid>:<anything>", and signs that user in. It keeps, for everyone who signed in in this
// process, the messages, each user's conversations (unread count, top flag, latest message) and each
// user's blacklist. A message sent to a user who has blacklisted the sender stays on the sender's side.
// Callbacks are answered at once, on the caller's thread.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state sits in the one INSTANCE, keyed by user id: records is the shared message log, while
 * conversations and blacklists hold per-owner collections made on first use. Most calls need
 * connect first and otherwise report NOT_CONNECTED. Each change to conversations ends in
 * changed(), which walks a copy of the listener list, so a listener may remove itself while being
 * told.
 */
public class RongIMClient {

    public enum ErrorCode {NOT_CONNECTED, PARAMETER_ERROR, REJECTED_BY_BLACKLIST}

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT}

        void onChanged(ConnectionStatus connectionStatus);
    }

    /** Told of every change of the signed-in user's conversations; message is the new message, if any. */
    public interface ChangeListener {
        void onChanged(Message message);
    }

    private static class Record {
        Conversation.ConversationType type;
        String from;
        String to;
        String content;
        long time;
        boolean delivered;
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private String userId;
    private ConnectionStatusListener statusListener;
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final List<ChangeListener> changeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void connect(String token, ConnectCallback callback) {
        String id = null;
        // A token such as "im:42:x" signs in user "42", while "im::x" or a token without a second
        // colon goes to onTokenIncorrect; the real SDK instead checks the token with its server.
        if (token != null && token.startsWith("im:") && token.indexOf(':', 3) > 3) {
            id = token.substring(3, token.indexOf(':', 3));
        }
        if (id == null) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        userId = id;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(id);
        changed(null);
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void logout() {
        if (userId == null) return;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        changed(null);
    }

    /** There is no agent on the other side, so there is no session to end. */
    public void stopCustomService(String customServiceId) {
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        callback.onSuccess(listOf(types));
    }

    /** Top conversations first, then the latest first. */
    private List<Conversation> listOf(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversationsOf(userId).values()) {
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) list.add(c);
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        if (userId == null) return 0;
        int count = 0;
        for (Conversation c : listOf(types)) count += c.getUnreadMessageCount();
        return count;
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        if (!connected(callback)) return;
        Conversation c = conversationsOf(userId).get(key(type, targetId));
        if (c != null) {
            c.setTop(top);
            changed(null);
        }
        if (callback != null) callback.onSuccess(c != null);
    }

    /** Removes the conversation from the list; its messages stay and it comes back with the next one. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (!connected(callback)) return;
        boolean removed = conversationsOf(userId).remove(key(type, targetId)) != null;
        changed(null);
        if (callback != null) callback.onSuccess(removed);
    }

    /** An empty target id clears every conversation of that type. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (!connected(callback)) return;
        for (Conversation c : conversationsOf(userId).values()) {
            if (c.getConversationType() == type && (targetId == null || targetId.isEmpty() || targetId.equals(c.getTargetId()))) {
                c.setUnreadMessageCount(0);
            }
        }
        changed(null);
        if (callback != null) callback.onSuccess(true);
    }

    public void addToBlacklist(String targetId, OperationCallback callback) {
        if (userId == null || targetId == null) {
            if (callback != null) callback.onError(userId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        blacklistOf(userId).add(targetId);
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String targetId, OperationCallback callback) {
        if (userId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        blacklistOf(userId).remove(targetId);
        if (callback != null) callback.onSuccess();
    }

    /** Null when the blacklist is empty. */
    public void getBlacklist(GetBlacklistCallback callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Set<String> set = blacklistOf(userId);
        callback.onSuccess(set.isEmpty() ? null : set.toArray(new String[0]));
    }

    /** The messages between the signed-in user and the target, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        if (userId == null) return list;
        for (Record r : records) {
            if (r.type != type) continue;
            boolean mine = r.from.equals(userId) && r.to.equals(targetId);
            boolean theirs = r.delivered && r.from.equals(targetId) && r.to.equals(userId);
            if (mine || theirs) list.add(new Message(type, targetId, r.from, r.content));
        }
        return list;
    }

    /**
     * Sends a message from the signed-in user. It enters both sides' conversations, with one more unread
     * on the target's, unless the target has blacklisted the sender.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, String title, String content, ResultCallback<Message> callback) {
        if (!connected(callback)) return;
        if (targetId == null) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        Record r = new Record();
        r.type = type;
        r.from = userId;
        r.to = targetId;
        r.content = content;
        r.time = System.currentTimeMillis();
        r.delivered = !blacklistOf(targetId).contains(userId);
        records.add(r);
        Conversation mine = conversationOf(userId, type, targetId, title);
        mine.setLatest(content, r.time);
        if (r.delivered && !targetId.equals(userId)) {
            Conversation theirs = conversationOf(targetId, type, userId, userId);
            theirs.setLatest(content, r.time);
            theirs.setUnreadMessageCount(theirs.getUnreadMessageCount() + 1);
        }
        Message message = new Message(type, targetId, userId, content);
        changed(message);
        if (callback == null) return;
        if (r.delivered) callback.onSuccess(message);
        else callback.onError(ErrorCode.REJECTED_BY_BLACKLIST);
    }

    private Conversation conversationOf(String owner, Conversation.ConversationType type, String targetId, String title) {
        Map<String, Conversation> map = conversationsOf(owner);
        Conversation c = map.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId, title == null || title.isEmpty() ? targetId : title);
            map.put(key(type, targetId), c);
        }
        return c;
    }

    private Map<String, Conversation> conversationsOf(String owner) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private Set<String> blacklistOf(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private boolean connected(ResultCallback<?> callback) {
        if (userId != null) return true;
        if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
        return false;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }

    private void changed(Message message) {
        for (ChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onChanged(message);
        }
    }
}
