// Stand-in for the RongCloud IM kit's ConversationListFragment: a support-library Fragment that lists the
// signed-in user's conversations (views built in code) from the in-process RongIMClient stand-in. setUri
// takes the kit's rong://<package>/conversationlist?<type>=<gathered> address: the types named are listed,
// and a gathered type shows as one row. It reloads on every change; a tap opens the conversation (or the
// sub-list of a gathered type).
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener, RongIMClient.ChangeListener {

    protected ConversationListAdapter mAdapter;
    private final Map<Conversation.ConversationType, Boolean> gatherStates = new LinkedHashMap<>();

    public void setUri(Uri uri) {
        gatherStates.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri.getQueryParameter(type.getName());
            if (value != null) {
                gatherStates.put(type, Boolean.parseBoolean(value));
            }
        }
    }

    public boolean getGatherState(Conversation.ConversationType type) {
        Boolean gathered = gatherStates.get(type);
        return gathered != null && gathered;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RongContext.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setPadding(40, 40, 40, 40);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        mAdapter = new ConversationListAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // This stub has no long-press menu of its own, so long presses are handled only when a
        // subclass implements the listener; the kit shows its own options for a long-pressed
        // conversation.
        if (this instanceof AdapterView.OnItemLongClickListener) {
            listView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) this);
        }
        RongIMClient.getInstance().addChangeListener(this);
        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(this);
    }

    private void reload() {
        Conversation.ConversationType[] types = gatherStates.isEmpty()
                ? Conversation.ConversationType.values()
                : gatherStates.keySet().toArray(new Conversation.ConversationType[0]);
        getConversationList(types, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                show(data);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
    }

    /** One row per conversation, except one row per gathered type (summed unread, latest message). */
    private void show(List<Conversation> conversations) {
        if (mAdapter == null) return;
        mAdapter.clear();
        if (conversations != null) {
            Map<Conversation.ConversationType, UIConversation> gathered = new LinkedHashMap<>();
            for (Conversation c : conversations) {
                Conversation.ConversationType type = c.getConversationType();
                if (!getGatherState(type)) {
                    mAdapter.add(UIConversation.obtain(c));
                    continue;
                }
                UIConversation row = gathered.get(type);
                if (row == null) {
                    row = new UIConversation(type, "", type.getName(), c.getLatestContent(), c.isTop(), 0);
                    gathered.put(type, row);
                    mAdapter.add(row);
                }
                row.setUnReadMessageCount(row.getUnReadMessageCount() + c.getUnreadMessageCount());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(Message message) {
        if (message == null) {
            reload();
        } else if (message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            onEventMainThread(message);
        } else {
            onEventMainThread(new Event.OnReceiveMessageEvent(message));
        }
    }

    /**
     * In this stub both onEventMainThread overloads are called directly from onChanged, not
     * delivered through the kit's event bus, and each one reloads the whole list.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent onReceiveMessageEvent) {
        reload();
    }

    public void onEventMainThread(Message message) {
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = mAdapter.getItem(position);
        if (getGatherState(conversation.getConversationType())) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversation.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    public static class ConversationListAdapter extends ArrayAdapter<UIConversation> {

        public ConversationListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain text: a pin mark, the title, the unread count when it is above zero,
            // and the latest content on a second line. The kit's rows also show a portrait and a
            // time.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setPadding(30, 24, 30, 24);
            row.setTextColor(Color.BLACK);
            UIConversation c = getItem(position);
            row.setText((c.isTop() ? "[置顶] " : "") + c.getUIConversationTitle()
                    + (c.getUnReadMessageCount() > 0 ? "  (" + c.getUnReadMessageCount() + ")" : "")
                    + "\n" + (c.getConversationContent() == null ? "" : c.getConversationContent()));
            return row;
        }
    }
}
