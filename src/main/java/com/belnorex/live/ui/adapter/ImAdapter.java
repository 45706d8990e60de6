/*
 * Buffers chat and notification entries and shows them in a list without redrawing on every
 * arrival. resert appends an entry and stamps add_time, while getCount reports shownCount instead
 * of the list size. A background thread checks every 500 ms whether anything was added since the
 * last refresh. If so, it messages the WeakHandler, whose handleMessage catches shownCount up to
 * the list size and redraws. finish stops the thread and drops pending messages.
 */
package com.belnorex.live.ui.adapter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.belnorex.live.R;
import com.belnorex.live.model.ChatOrNotifiModle;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.widget.IMTextViewWidget;

import java.util.LinkedList;
import java.util.List;

public class ImAdapter extends BaseAdapter implements WeakHandler.IHandler{
	private List<ChatOrNotifiModle> imReqponseList = new LinkedList<ChatOrNotifiModle>();
	public ImAdapter(){
		// Field initializers run before the constructor body, so th and handler already exist when
		// the thread starts here.
		th.start();
	}
	public void resert(ChatOrNotifiModle imReqponses){
		// Null entries are ignored and do not trigger a refresh.
		if(imReqponses !=null) {
			imReqponseList.add(imReqponses);
			add_time  = System.currentTimeMillis();

		}
	}
	@Override
	public int getCount() {
		// Entries added since the last refresh are not counted, so getView only sees positions
		// below shownCount.
		return shownCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = UIUtils.inflate(R.layout.item_zhibojian_im);
			viewHolder.tvComment = (IMTextViewWidget) convertView.findViewById(R.id.tv_comment);
			viewHolder.flWrap = (FrameLayout) convertView.findViewById(R.id.fl_wrap);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ChatOrNotifiModle bean = imReqponseList.get(position);
		viewHolder.tvComment.setCommentText(bean,viewHolder.flWrap);
		return convertView;
	}

	class ViewHolder{
		IMTextViewWidget tvComment;
		FrameLayout flWrap;
	}

	/**
	 * Nothing needs redrawing while add_time is not greater than update_time. An add at t=1000
	 * after a refresh at t=800 makes the next poll send a message; the refresh then sets
	 * update_time to about 1200, and later polls stay quiet until another add.
	 */
	private  long update_time ,add_time;
	private  int shownCount;
	private  boolean mQuit;
	WeakHandler handler = new WeakHandler(this);
	@Override
	public void handleMessage(Message msg) {

			update_time = System.currentTimeMillis();
			shownCount = imReqponseList.size();
			notifyDataSetChanged();


	}

	class RefreshThread extends  Thread{
		@Override
		public void run() {
			while (!mQuit){
				if(add_time>update_time) {
					// Several polls may send messages before one is handled. Each message just
					// reloads the count, so an extra message only repeats the redraw.
					handler.sendEmptyMessage(0);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Thread th = new RefreshThread();

	public void finish(){
		// mQuit ends the loop at its next check, and the interrupt cuts short the current 500 ms
		// sleep so that the check comes sooner.
		mQuit = true;
		if(th !=null&&th.isAlive()) {
			try {
				th.interrupt();
			} catch (Exception e) {

			}
		}
		if(handler!=null){
			// Removes any refresh message still queued, so none runs after finish.
			handler.removeCallbacksAndMessages(null);
		}
	}

}
