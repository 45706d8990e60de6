/*
 * List adapter for chat rows that keeps its messages in a static list shared by every instance.
 * The constructor clears that list and seeds two empty MessageEntiy objects, so creating a new
 * adapter resets the rows for every user of the list. getView inflates layout_chat_msg_item only
 * when no recycled view is given, and caches its three views in a ViewHolder tag. initializeViews
 * then fills them: rows 0 and 1 show the fixed notice in blue, and later rows show the sender's
 * nickname and content in white.
 */
package com.belnorex.live.act.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.widget.other.MessageEntiy;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgItemAdapter<T> extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Public and static, so it is shared by all instances and can be reached without an adapter
     * reference.
     */
    public static List<MessageEntiy> objects = new ArrayList<MessageEntiy>();



    public ChatMsgItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Clearing before seeding leaves exactly two placeholder rows at positions 0 and 1,
        // whatever the list held before.
        objects.clear();
		objects.add(new MessageEntiy());
	    objects.add(new MessageEntiy());
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MessageEntiy getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id shifts when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        ViewHolder viewHolder = null;

        if(currentView==null){
            // Inflated with a null parent, so the layout root's XML layout params are not applied.
            currentView = layoutInflater.inflate(R.layout.layout_chat_msg_item, null);
            viewHolder = new ViewHolder(currentView);
            currentView.setTag(viewHolder);
        }
        MessageEntiy item = getItem(position);
        // The holder is read from the tag on both paths, so a recycled row reuses the holder made
        // when it was inflated.
        viewHolder=(ViewHolder) currentView.getTag();
        initializeViews(item,viewHolder,position);
        return currentView;
    }
    protected class ViewHolder{
        private TextView chatAudienceTv;
        private TextView chatMsgTv;
        private ImageView chatLevelIv;

        public ViewHolder(View view){
            this.chatLevelIv = (ImageView)view.findViewById(R.id.chat_level_iv);
            this.chatAudienceTv = (TextView)view.findViewById(R.id.chat_audience_tv);
            this.chatMsgTv = (TextView)view.findViewById(R.id.chat_msg_tv);
        }
    }

    private void initializeViews(MessageEntiy object, ViewHolder holder,int position) {
		// The position, not the message data, picks the notice style; the two seeded entries are
		// never read for text.
		if(position==0||position==1){
			holder.chatAudienceTv.setText("直播消息：");
			holder.chatMsgTv.setText(R.string.direct_play);
			holder.chatMsgTv.setTextColor(Color.BLUE);
		}else{
			holder.chatAudienceTv.setText(object.getNickName()+"说：");
			holder.chatLevelIv.setVisibility(View.VISIBLE);
			holder.chatMsgTv.setText(object.getContent());
			// Both branches set the text color, so a recycled row does not keep the other branch's
			// color.
			holder.chatMsgTv.setTextColor(Color.WHITE);
		}
    }
}
