// Stand-in for the RongCloud IM kit's UIConversation: one row of the conversation list, a conversation or,
// for a gathered type, all conversations of that type in one row (target id empty).
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * obtain copies a Conversation's type, target, title, latest content, top flag and unread count
 * once; afterwards only the unread count can change.
 */
public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String title;
    private final String content;
    private final boolean top;
    private int unReadMessageCount;

    public UIConversation(Conversation.ConversationType conversationType, String targetId, String title, String content, boolean top, int unReadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.content = content;
        this.top = top;
        this.unReadMessageCount = unReadMessageCount;
    }

    public static UIConversation obtain(Conversation c) {
        return new UIConversation(c.getConversationType(), c.getTargetId(), c.getConversationTitle(), c.getLatestContent(), c.isTop(), c.getUnreadMessageCount());
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public String getConversationContent() {
        return content;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
