// Stand-in for the RongCloud IM kit's RongContext: the application context the kit works in (set by
// RongIM.init, or by the first kit fragment that attaches).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** The app registers no behaviour listener, so the list's own click handling always applies. */
    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return null;
    }
}
