// Stand-in for the RongCloud IM kit's ConversationFragment: a support-library Fragment (views built in
// code) that shows one conversation's messages from the in-process RongIMClient stand-in, with a box to
// send a text and a button to send a picture from the gallery. It reads the conversation from the
// kit's address rong://<package>/conversation/<type>?targetId=<id>&title=<title>, given by setUri or
// else its activity's intent data, and marks the conversation read when it opens. There is no voice
// recorder here.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment implements RongIMClient.ChangeListener {
    private static final int REQUEST_IMAGE = 1701;

    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private ArrayAdapter<Message> adapter;
    private ListView listView;
    private EditText input;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RongContext.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        // Each message is one plain text row, showing the sender id or "我" and the content, with
        // the user's own messages aligned to the end; the kit draws each message type in its own
        // bubble with a portrait.
        adapter = new ArrayAdapter<Message>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                Message message = getItem(position);
                boolean mine = message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
                row.setPadding(30, 16, 30, 16);
                row.setTextColor(Color.BLACK);
                row.setGravity(mine ? Gravity.END : Gravity.START);
                row.setText((mine ? "我" : message.getSenderUserId()) + ": " + message.getContent());
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("输入消息");
        Button image = new Button(context);
        image.setText("图片");
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One picture is picked through the system content chooser, not through the kit's
                // own multi-select picture picker.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
            }
        });
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendToggleClick(v, input.getText().toString());
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(image);
        bar.addView(send);
        root.addView(bar);

        RongIMClient.getInstance().addChangeListener(this);
        initFragment(uri != null ? uri : getActivity().getIntent().getData());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(this);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    protected void initFragment(Uri uri) {
        if (uri == null) return;
        conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        title = uri.getQueryParameter("title");
        if (conversationType == null || targetId == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        refresh();
    }

    private void refresh() {
        if (adapter == null) return;
        adapter.clear();
        List<Message> messages = conversationType == null ? Collections.<Message>emptyList()
                : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId);
        adapter.addAll(messages);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    /** Sends the text, unless it is blank. */
    public void onSendToggleClick(View v, String text) {
        if (conversationType == null || TextUtils.isEmpty(text) || text.trim().isEmpty()) return;
        // The view argument is not used, and the text goes to the in-process client as plain
        // content rather than as a kit text message.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, title, text, null);
        input.setText("");
    }

    /** Sends each picture as a message naming its address. */
    public void onImageResult(List<Uri> selectedImages, boolean origin) {
        // The origin flag is ignored and no picture is uploaded: each address goes out as a text
        // message, unlike the kit, which sends image messages.
        if (conversationType == null) return;
        for (Uri uri : selectedImages) {
            RongIMClient.getInstance().sendMessage(conversationType, targetId, title, "[图片] " + uri, null);
        }
    }

    /** The stand-in has no voice recorder, so nothing is recorded. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onImageResult(Collections.singletonList(data.getData()), false);
        }
    }

    @Override
    public void onChanged(Message message) {
        if (message == null || (message.getConversationType() == conversationType && message.getTargetId().equals(targetId))) {
            refresh();
        }
    }
}
