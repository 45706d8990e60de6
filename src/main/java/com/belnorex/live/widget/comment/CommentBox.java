/*
 * Builds a white bar holding an edit text and a send label, and reports each non-empty, trimmed
 * message through the send listener. The target state is the moment id, the comment whose author
 * id is sent, and the reply id, where 0 means a plain comment. That state comes from the setters
 * or from showCommentBox, which also changes the hint and raises the keyboard. After a send, the
 * text, hint and reply id are reset and the keyboard is hidden. The moment and comment are kept
 * for the next send.
 */
package com.belnorex.live.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.live.model.CommentInfo;

/**
 * 底部评论输入栏：输入框 + "发送"。showCommentBox 进入回复某条评论的状态(提示"回复 昵称:")，发送后回到评论状态。
 */
public class CommentBox extends LinearLayout {

    private static final String DEFAULT_HINT = "说点什么吧...";

    private final EditText etComment;
    private final TextView tvSend;
    private OnCommentSendClickListener mListener;
    /**
     * The userid of this comment is sent as the author id. It stays set after a send.
     */
    private CommentInfo.DataBean mCommentInfo;
    private String mMomentid;
    /**
     * 0 means a plain comment. Any other value is the id being replied to and is cleared after
     * each send.
     */
    private int mReplyId;

    public interface OnCommentSendClickListener {
        /**
         * reply_id is 0 for a plain comment. commentAuthorId is an empty string when no comment
         * has been set.
         */
        void onCommentSendClick(View v, String momentid, String commentAuthorId, String commentContent, int reply_id);
    }

    public CommentBox(Context context) {
        this(context, null);
    }

    public CommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        etComment = new EditText(context);
        etComment.setHint(DEFAULT_HINT);
        etComment.setTextSize(14);
        etComment.setMaxLines(3);
        // A width of 0 with weight 1 lets the edit text take all space the send label doesn't
        // need.
        addView(etComment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvSend = new TextView(context);
        tvSend.setText("发送");
        tvSend.setTextSize(15);
        tvSend.setTextColor(Color.parseColor("#ff5f9e"));
        tvSend.setPadding(dp(12), dp(6), dp(4), dp(6));
        addView(tvSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces or newlines counts as empty
                // and shows a toast instead of sending.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mListener != null) {
                    // The author id comes from whichever comment was last set, whether by
                    // setCommentInfo or by showCommentBox.
                    String authorId = mCommentInfo == null ? "" : String.valueOf(mCommentInfo.getUserid());
                    mListener.onCommentSendClick(v, mMomentid, authorId, content, mReplyId);
                }
                // The reset runs even when no listener is set, so the typed text is discarded
                // either way.
                etComment.setText("");
                etComment.setHint(DEFAULT_HINT);
                mReplyId = 0;
                hideKeyboard();
            }
        });
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        this.mListener = listener;
    }

    public void setCommentInfo(CommentInfo.DataBean commentInfo) {
        this.mCommentInfo = commentInfo;
    }

    public void setMomentid(String momentid) {
        this.mMomentid = momentid;
    }

    /**
     * 回复一条评论：记下评论和被回复人的 id，提示"回复 昵称:"，弹出键盘
     */
    public void showCommentBox(String momentid, CommentInfo.DataBean commentInfo, int replyId) {
        this.mMomentid = momentid;
        this.mCommentInfo = commentInfo;
        this.mReplyId = replyId;
        // commentInfo is dereferenced here, so it must not be null. If replyId equals the
        // comment's reply_userid and a reply nick exists, the hint names the reply nick. Otherwise
        // it names the comment's nick. For example, for a comment by A that carries reply_userid 7
        // and reply nick B, replyId 7 names B and any other id names A.
        String nick = commentInfo.getReply_userid() == replyId && !TextUtils.isEmpty(commentInfo.getReply_nick())
                ? commentInfo.getReply_nick() : commentInfo.getNick();
        etComment.setHint("回复 " + nick + ":");
        setVisibility(VISIBLE);
        // Focus is requested first because the input method shows only for the focused view.
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the edit text identifies which window's keyboard to hide.
        if (imm != null) imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    private int dp(int dp) {
        // The 0.5 rounds to the nearest pixel. For example, 3dp at density 2.625 is 7.875 and
        // becomes 8 rather than 7.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
