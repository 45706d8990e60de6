// Stand-in for the customised RongCloud conversation list (ConversationListFragmentEx): the kit's list
// stand-in plus a long press that offers pin/unpin and remove for a conversation (buildMultiDialog), or
// removing every conversation of a gathered type (buildSingleDialog).
package com.rong.imkit.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationListFragmentEx extends ConversationListFragment implements AdapterView.OnItemLongClickListener {

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = mAdapter.getItem(position);
        if (getGatherState(conversation.getConversationType())) {
            buildSingleDialog(conversation);
        } else {
            buildMultiDialog(conversation);
        }
        return true;
    }

    public void buildMultiDialog(final UIConversation conversation) {
        String[] items = {conversation.isTop() ? "取消置顶" : "置顶会话", "删除会话"};
        OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    RongIM.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getConversationTargetId(), !conversation.isTop(), null);
                } else {
                    RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getConversationTargetId(), null);
                }
            }
        }).show();
    }

    public void buildSingleDialog(final UIConversation conversation) {
        OptionsPopupDialog.newInstance(getActivity(), new String[]{"删除会话"}).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        for (Conversation c : conversations) {
                            RongIM.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                }, conversation.getConversationType());
            }
        }).show();
    }
}
