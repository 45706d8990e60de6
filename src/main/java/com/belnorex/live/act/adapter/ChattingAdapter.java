package com.belnorex.live.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.widget.chat.ChatMessage;

import java.util.List;

/**
 * Private chat history: one row per ChatMessage, type 1 for a sent message and 0 for a received
 * one. It reads the caller's list, so the caller refreshes it after each add.
 */
public class ChattingAdapter extends BaseAdapter {

    private Context context;
    private List<ChatMessage> messages;

    public ChattingAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_item, parent, false);
        ChatMessage message = getItem(position);
        ((TextView) convertView.findViewById(R.id.chat_audience_tv)).setText(message.getType() == 1 ? "我：" : "对方：");
        ((TextView) convertView.findViewById(R.id.chat_msg_tv)).setText(message.getContent());
        return convertView;
    }
}
