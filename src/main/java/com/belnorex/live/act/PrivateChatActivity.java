/*
 * Runs a private chat screen: a ListView over a shared static list of ChatMessage entries, a text
 * editor with send buttons, and three panels below it (an emoticon pager, a gift panel and a
 * larger gift panel). flagExpression, sendGiftRLFlag and sendGiftVPFlag record which panel is
 * visible, and the click handlers read and reset them so that at most one flag is true at a time.
 * Typed text is cleaned in sendContent, appended to the static list and shown by notifying the
 * static adapter.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnorex.live.R;
import com.belnorex.live.act.adapter.ChattingAdapter;
import com.belnorex.live.fragment.EmoticonFragment;
import com.belnorex.live.fragment.adapter.SendGiftFragmentAdapter;
import com.belnorex.live.widget.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Static, so these are shared by every instance; the six sample messages are added only while
     * the shared list is empty.
     */
    public static ListView chatHistoryLv;

    public static ChattingAdapter chatHistoryAdapter;
    public static List<ChatMessage> messages = new ArrayList<ChatMessage>();
    // 表情
    private ImageView emoticon;
    private ImageView insertInto;
    private RelativeLayout sendGiftRL;
    private RelativeLayout privateChatEm;
    private RelativeLayout privateChatRL;
    private ImageView leftSelected;
    private ImageView middleSelected;
    private ImageView rightSelected;
    private LinearLayout indication_ll;
    private ViewPager privateChatVp;
    private ImageView sendBtn;
    private Button sendTrue;
    private EditText textEditor;
    protected static final String TAG = "HotFragmentActivity";
    private SendGiftFragmentAdapter adapter;
    private RelativeLayout privateChatGift;
    private ImageView privateChatIv;
    private RelativeLayout sendGiftAnim;
    private ViewPager sendGiftVP;
    private List<Fragment> listData = new ArrayList<Fragment>();
    /**
     * True while the emoticon panel (privateChatEm plus the indication_ll dots) is shown;
     * noExpression sets it, and haveExpression, showGift and showMoreGift clear it.
     */
    private boolean flagExpression = false;
    /**
     * True while privateChatGift is shown; set only by showGift.
     */
    private boolean sendGiftRLFlag = false;
    /**
     * True while privateChatRL is shown; set only by showMoreGift.
     */
    private boolean sendGiftVPFlag = false;
    private ImageView[] indication = new ImageView[3];


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.chatting_title_bar);
        // 聊天的listview
        chatHistoryLv = (ListView) findViewById(R.id.chatting_history_lv);
        // Needs chatHistoryLv assigned first; it also replaces the static adapter with one bound
        // to this instance.
        setAdapterForThis();

        // 文本按钮区
        sendBtn = (ImageView) findViewById(R.id.send_button);
        sendTrue = (Button) findViewById(R.id.send_btn);
        textEditor = (EditText) findViewById(R.id.text_editor);
        emoticon = (ImageView) findViewById(R.id.sms_button_insert);
        insertInto = (ImageView) findViewById(R.id.sms_button_insert_into);

        indication_ll = (LinearLayout) findViewById(R.id.indication_ll);
        // emoticons
        privateChatVp = (ViewPager) findViewById(R.id.private_chat_vp);
        privateChatEm = (RelativeLayout) findViewById(R.id.private_chat_emot);
        listData.add(new EmoticonFragment());
        adapter = new SendGiftFragmentAdapter(getSupportFragmentManager(), listData);
        privateChatVp.setAdapter(adapter);

        privateChatGift = (RelativeLayout) findViewById(R.id.private_chat_gift);
        privateChatIv = (ImageView) findViewById(R.id.private_chat_gift_iv);
        // privateChatRL and sendGiftAnim are looked up by the same id, so both refer to one view,
        // the panel that showMoreGift toggles.
        privateChatRL = (RelativeLayout) findViewById(R.id.send_gift_rl);
        sendGiftVP = (ViewPager) findViewById(R.id.gift_vp);
        sendGiftRL = (RelativeLayout) findViewById(R.id.sendgift);
        sendGiftAnim = (RelativeLayout) findViewById(R.id.send_gift_rl);


        leftSelected = (ImageView) findViewById(R.id.indication_left_select);

        middleSelected = (ImageView) findViewById(R.id.indication_middle_select);
        rightSelected = (ImageView) findViewById(R.id.indication_right_select);
        indication[0] = leftSelected;
        indication[1] = middleSelected;
        indication[2] = rightSelected;


        // 设置监听

        sendBtn.setOnClickListener(this);
        emoticon.setOnClickListener(this);
        insertInto.setOnClickListener(this);

        sendTrue.setOnClickListener(this);
        privateChatIv.setOnClickListener(this);

        textEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the text length, so sendBtn is shown only while the editor is empty.
                int index = s.length();
                // Runs after every edit, including the setText("") in sendContent, so the gift
                // button comes back after each send.
                if (index == 0) {

                    sendTrue.setVisibility(View.INVISIBLE);
                    sendBtn.setVisibility(View.VISIBLE);
                } else {

                    sendBtn.setVisibility(View.INVISIBLE);
                    sendTrue.setVisibility(View.VISIBLE);
                }
            }
        });

    }



    @Override
    protected void onDestroy() {
        // Clears the statics only when they belong to this instance: if a second chat screen was
        // opened before this one is destroyed, its onCreate replaced them and getContext() returns
        // that newer activity, so its list view and adapter stay in place. messages is kept in
        // both cases.
        if (chatHistoryLv != null && chatHistoryLv.getContext() == this) {
            chatHistoryLv = null;
            chatHistoryAdapter = null;
        }
        super.onDestroy();
    }

    private void setAdapterForThis() {
        // Runs before the adapter is built, so on first open the adapter starts with the sample
        // messages.
        initMessages();
        chatHistoryAdapter = new ChattingAdapter(this, messages);
        chatHistoryLv.setAdapter(chatHistoryAdapter);
    }

    // 初始化消息
    private void initMessages() {
        if (!messages.isEmpty()) {
            return;
        }
        messages.add(new ChatMessage(0, "hello"));
        messages.add(new ChatMessage(1, "hello"));
        messages.add(new ChatMessage(0, "你好吗？"));
        messages.add(new ChatMessage(1, "非常好!"));
        messages.add(new ChatMessage(0, "欢迎光临我的博客，http://blog.example/demo"));
        messages.add(new ChatMessage(1, "恩，好的，谢谢"));
    }


    @Override
    public void onClick(View v) {
        // send_button is visible only while the editor is empty and opens the gift panel; send_btn
        // takes its place once text is typed and sends that text.
        switch (v.getId()) {
            case R.id.send_button:
                showGift();
                break;
            case R.id.sms_button_insert:
                noExpression();
                break;
            case R.id.sms_button_insert_into:
                haveExpression();
                break;
            case R.id.send_btn:
                sendContent();
                break;
            case R.id.private_chat_gift_iv:
                showMoreGift();
                break;

            default:
                break;
        }
    }

    // 把发送的消息显示到界面上
    private void sendMessage(String sendStr) {
        // Appends to the static list, so sent messages remain when the chat screen is opened again
        // in the same process, and initMessages then adds no samples.
        messages.add(new ChatMessage(1, sendStr));

        chatHistoryAdapter.notifyDataSetChanged();
    }

    // 添加发送的内容
    private void sendContent() {

        String str = textEditor.getText().toString();
        if (str != null) {
            // Trims the ends, then deletes every carriage return, tab, newline and form feed, even
            // inside the text: " hi\nthere " becomes "hithere".
            String sendStr = str
                    .trim().replaceAll("\r", "").replaceAll("\t", "")
                    .replaceAll("\n", "").replaceAll("\f", "");
            // Text that is only whitespace is not sent, but the editor is still cleared below.
            if (!sendStr.isEmpty()) {
                sendMessage(sendStr);
            }
        }

        textEditor.setText("");
    }

    // 表情键盘的显示
    public void haveExpression() {
        // Only closes: when the emoticon panel is already hidden nothing changes, which lets
        // showGift and showMoreGift call it without checking first.
        if (!flagExpression) {

        } else {

            insertInto.setVisibility(View.INVISIBLE);
            emoticon.setVisibility(View.VISIBLE);
            indication_ll.setVisibility(View.GONE);
            privateChatEm.setVisibility(View.GONE);
            flagExpression = !flagExpression;
        }
    }

    // 礼物,表情
    public void noExpression() {
        // Opens the emoticon panel only when it is closed; a tap while it is open does nothing
        // here, and it is closed through insertInto instead.
        if (!flagExpression) {
            // When a gift panel is open it is hidden and both gift flags cleared first, so at most
            // one of the three flags stays true.
            if (sendGiftRLFlag || sendGiftVPFlag) {

                privateChatGift.setVisibility(View.GONE);
                privateChatRL.setVisibility(View.GONE);
                sendGiftRLFlag = false;
                sendGiftVPFlag = false;
                emoticon.setVisibility(View.INVISIBLE);
                insertInto.setVisibility(View.VISIBLE);
                indication_ll.setVisibility(View.VISIBLE);
                privateChatEm.setVisibility(View.VISIBLE);
                flagExpression = !flagExpression;

            } else {

                emoticon.setVisibility(View.INVISIBLE);
                insertInto.setVisibility(View.VISIBLE);
                indication_ll.setVisibility(View.VISIBLE);
                privateChatEm.setVisibility(View.VISIBLE);
                flagExpression = !flagExpression;

            }

        }

    }

    // 礼物的点击事件
    public void showGift() {

        // Acts only while the gift panel is closed; tapping again while it is open leaves it open.
        if (!sendGiftRLFlag) {
            if (!flagExpression && !sendGiftVPFlag) {
                privateChatGift.setVisibility(View.VISIBLE);
                sendGiftRLFlag = !sendGiftRLFlag;
            } else {
                // Reached when the emoticon panel or the larger gift panel is open: for example
                // with flagExpression true, haveExpression hides the emoticons and sets it false,
                // privateChatRL is hidden, and sendGiftRLFlag ends true with the gift panel shown.
                haveExpression();
                privateChatRL.setVisibility(View.GONE);
                sendGiftRLFlag = false;
                sendGiftVPFlag = false;
                privateChatGift.setVisibility(View.VISIBLE);
                sendGiftRLFlag = !sendGiftRLFlag;

            }

        }

    }

    // 更多礼物的显示
    public void showMoreGift() {

        // Mirrors showGift for the larger gift panel: it acts only while that panel is closed, and
        // first closes the emoticon panel and privateChatGift if either is open.
        if (!sendGiftVPFlag) {
            if (!flagExpression && !sendGiftRLFlag) {
                privateChatRL.setVisibility(View.VISIBLE);
                sendGiftVPFlag = !sendGiftVPFlag;

            } else {
                haveExpression();
                privateChatGift.setVisibility(View.GONE);
                flagExpression = false;
                sendGiftRLFlag = false;
                privateChatRL.setVisibility(View.VISIBLE);
                sendGiftVPFlag = !sendGiftVPFlag;

            }

        }

    }

}
