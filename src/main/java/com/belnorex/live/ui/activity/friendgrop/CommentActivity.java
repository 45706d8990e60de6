/*
 * Shows the comments on one post, whose id arrives in the "TWID" extra, and lets the user add a
 * comment, reply to someone or delete a comment. getComment fetches the list and resets the
 * adapter. addComment and deletePl post changes and, on success, call getComment again so the list
 * reloads from the server. Tapping a row decides, from who wrote it and who it replies to, whether
 * to ask about deleting it or to open the comment box aimed at a user. plFlog carries that choice
 * to the box's send listener, which resets it after every send.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.json.JsonStringCallback;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.CommentInfo;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.adapter.BaseHolder;
import com.belnorex.live.ui.adapter.RecyclerViewAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.builder.PostFormBuilder;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.comment.CommentBox;
import com.belnorex.live.widget.comment.CommentWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {
    private static final String TAG = "CommentActivity";
    @BindView(R.id.rcly_comment)
    RecyclerView rclyComment;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.widget_comment)
    CommentBox cBoxComment;
    private CoommentAdapter mCoommentAdapter;
    /**
     * True means the next send is a new comment by the current user. A row tap sets it false so
     * the next send is a reply, and each send sets it back to true.
     */
    private boolean plFlog = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        String twID = getIntent().getStringExtra("TWID");
        mCoommentAdapter = new CoommentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rclyComment.setLayoutManager(linearLayoutManager);
        rclyComment.setAdapter(mCoommentAdapter);
        // With no post id the list is not fetched, though the send listener is still attached.
        if (StringUtils.noEmpty(twID)) {
            getComment(twID);
        }
        setTitle("发布评论");
        cBoxComment.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {
            @Override
            public void onCommentSendClick(View v, String momentid, String commentAuthorId, String commentContent, int reply_id) {
                // plFlog is read before it is reset, so only the first send after a row tap is
                // posted as a reply.
                addComment(twID, commentContent, reply_id, plFlog);
                plFlog = true;
            }
        });
    }

    /**
     * 获取说说评论
     */
    public void getComment(String twID) {
        String type = "list";
        Map<String, String> params = new HashMap<>();
        params.put("twitid", twID);
        params.put("type", type);
        PostFormBuilder post = OkHttpUtils.post();
        // The same endpoint serves listing here and, with type "delete", deletion in deletePl.
        post.url(Contants.Api.API_TWCOMMENT_LIST).params(params).build().execute(new GenericsCallback<CommentInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommentInfo response, int id) {
                if (response.getCode() == 0) {
                    List<CommentInfo.DataBean> beanList = response.getData();
                    // A missing list leaves the rows already shown in place; an empty one (the
                    // last comment deleted) clears them. Non-zero codes and network errors change
                    // nothing.
                    if (beanList != null) {
                        mCoommentAdapter.reset(beanList);
                    }
                }
            }


        });
    }

    /**
     * 说说评论
     */
    public void addComment(String twID, String contents, int replyID, boolean sendFlog) {
        String useId = AppUtils.getUserId();
        Map<String, String> param = new HashMap<>();
        // In reply mode the current user goes in "reply_userid" and the replied-to user id in
        // "userid"; a new comment sends only "userid". For example, user 7 replying to user 3
        // posts reply_userid=7 and userid=3.
        if (sendFlog) {
            param.put("userid", useId);
        } else {
            param.put("reply_userid", useId);
            param.put("userid", replyID + "");
        }
        param.put("content", contents);
        param.put("twitid", twID);

        PostFormBuilder post = OkHttpUtils.post();
        post.url(Contants.Api.API_PL_TWREPLY).params(param).build().execute(new JsonStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Success here is a "status" of "true", while list and delete replies use a "code"
                // of "0". On success the whole list is fetched again rather than the new comment
                // being inserted.
                if (response != null && JsonUtils.getString(response, "status").equals("true")) {
                    getComment(twID);
                }
            }
        });
    }

    //删除评论
    public void deletePl(final CommentInfo.DataBean c) {
        // Identifies the comment to delete by its comment id and its author's id.
        Map<String, String> param = new HashMap<>();
        param.put("uid", c.getUserid() + "");
        param.put("uid", c.getUserid() + "");
        param.put("type", "delete");
        param.put("comment_id", c.getComment_id());

        PostFormBuilder post = OkHttpUtils.post();
        post.url(Contants.Api.API_TWCOMMENT_LIST).params(param).build().execute(new JsonStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (response != null) {
                    if (JsonUtils.getString(response, "code").equals("0")) {
                        // Reloads using the deleted comment's own post id, not the activity's
                        // twID.
                        getComment(c.getTwit_id());
                    } else {
                        // Failures show the server's msg; network errors only reach
                        // JsonStringCallback's own onError.
                        showToast(JsonUtils.getString(response, "msg"));
                    }
                }
            }
        });
    }

    /**
     * Row holder; its widget field is filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_comment)
        CommentWidget tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CoommentAdapter extends RecyclerViewAdapter<CommentInfo.DataBean, ViewHolder> {

        @Override
        public int getLayoutResId() {
            return R.layout.item_comment;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CommentInfo.DataBean commentData = getItem(position);
            holder.tvComment.setCommentText(commentData);
            // Every bind overwrites the shared comment box's comment info and moment id, so
            // between taps these hold whichever row was bound last.
            cBoxComment.setCommentInfo(commentData);
            cBoxComment.setMomentid(commentData.getComment_id());
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int replyid = 0;

                    // Cases, with the current user 7: a row replying to user 5 opens a reply to 5;
                    // a row whose reply_userid is 7, or one written by 7 with no reply_userid,
                    // asks to delete it; a row by user 3 with no reply_userid opens a reply to 3.
                    // && binds tighter than ||, so the delete test is (reply to 7) or (own
                    // top-level comment).
                    if (commentData.getReply_userid() != 0 && commentData.getReply_userid() != DataUtils.str2Integer(AppUtils.getUserId())) {
                        replyid = commentData.getReply_userid();
                    } else if (commentData.getReply_userid() != 0 && commentData.getReply_userid() == DataUtils.str2Integer(AppUtils.getUserId()) || DataUtils.str2Integer(AppUtils.getUserId()) == commentData.getUserid() && commentData.getReply_userid() == 0) {
                        ViewUtils.makeConfirm(CommentActivity.this, "确认删除此评论", "确认", "取消", new ViewUtils.ButtonCallback() {
                            @Override
                            public void onPositive(Dialog d) {
                                deletePl(commentData);
                            }

                            @Override
                            public void onNegative(Dialog d) {

                            }
                        }).show();
                        // Returning here keeps plFlog true and leaves the comment box closed when
                        // the delete dialog is shown.
                        return;
                    } else if (DataUtils.str2Integer(AppUtils.getUserId()) != commentData.getUserid() && commentData.getReply_userid() == 0) {
                        replyid = commentData.getUserid();
                    }
                    plFlog = false;
                    // Opens the box for the tapped row; its later send reaches addComment with
                    // this replyid.
                    cBoxComment.showCommentBox(commentData.getComment_id(), commentData, replyid);
                }
            });
        }

    }

}
