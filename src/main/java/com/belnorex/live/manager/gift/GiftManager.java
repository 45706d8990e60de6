/*
 * Shows gift notifications over a live view in two kinds: gifts marked as combo gifts (is_lianji
 * equal to 1) become rows in a small frame, and all others wait in a separate queue. Every piece
 * of UI work goes through the WeakHandler. A FLAG_GET_GIFT message takes one combo gift off the
 * queue and sends FLAG_SHOW_GIFT. That message either refreshes the row for the same user and gift
 * or inflates a new row into one of two slots, and it always schedules the next poll. A background
 * timer checks the rows every few seconds and removes any that have gone quiet. Call showGift once
 * to start polling, and destroy when the screen closes.
 */
package com.belnorex.live.manager.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AbstractAnimatedDrawable;
import com.facebook.imagepipeline.image.ImageInfo;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.widget.StrokeTextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftManager implements WeakHandler.IHandler{

	private RelativeLayout mBigGiftLayout;
	private FrameLayout mGiftLayout;

	private NumAnim giftNumAnim;
	private Context mContext;
	private Animation giftIn,giftOut1,giftOut2;
	private AnimationSet giftOut;

	/**
	 * Combo gifts waiting for a row; FLAG_GET_GIFT drains one per poll, and a gift that finds both
	 * slots full is added back at the tail.
	 */
	private LinkedBlockingQueue<GiftModel> queue;

	/**
	 * Non-combo gifts; the timer started by showBigGift only checks whether this queue is empty
	 * and does not take items from it.
	 */
	private LinkedBlockingQueue<GiftModel> bigQueue;
	
	private SimpleDraweeView mIVGif;
	private ImageView ivBigGif;
	/**
	 * Maps slot index to the row in it: slot 1 sits at the bottom with no margin, and slot 0 sits
	 * 60 dp above it. Removing a row frees its key so the slot can be reused.
	 */
	private Map<Integer,View> views =new HashMap<Integer, View>();
	private GiftListener listener;
	
	/**
	 * Both constructors overwrite this with their paddingBtm argument, which setPadding takes as
	 * pixels.
	 */
	private int mPaddingBottom = DensityUtils.dip2px(WhApplication.getInstansce(),60f);
	private boolean mIsDesc=true;

	private boolean isHorizontal;
	public void setHorizontal(boolean horizontal) {
		isHorizontal = horizontal;
	}

	public interface GiftListener{
		void headClick(String userId);
	}
	
	private WeakHandler handler = new WeakHandler(this);

	private boolean isFirast = false;

	private Timer bigGiftTimer;

	private Timer timer;

	/**
	 * Passes 60 as the bottom padding and desc as true, so the first row fills the lower slot.
	 */
	public GiftManager(Context context, FrameLayout layout, RelativeLayout big_gif,GiftListener listener){
		this(context,layout,big_gif,60,true,listener);
	}

	public GiftManager(Context context, FrameLayout giftLayout, RelativeLayout big_gif, int paddingBtm, boolean desc, GiftListener listener){
		this.mContext = context;
		this.mGiftLayout = giftLayout;
		this.mBigGiftLayout = big_gif;
		this.listener=listener;
		// big_gif must hold a SimpleDraweeView as child 0 and an ImageView as child 1, or these
		// casts throw ClassCastException.
		this.mIVGif= (SimpleDraweeView) big_gif.getChildAt(0);
		this.ivBigGif= (ImageView) big_gif.getChildAt(1);
		this.mPaddingBottom=paddingBtm;
		this.mIsDesc=desc;
		mGiftLayout.setPadding(0, 0, 0, mPaddingBottom);
		giftIn = AnimationUtils.loadAnimation(context, R.anim.gift_in);
		giftOut =new AnimationSet(true);
		giftOut1 = AnimationUtils.loadAnimation(context, R.anim.gift_out_1);
		giftOut2 = AnimationUtils.loadAnimation(context, R.anim.gift_out_2);

		giftOut.addAnimation(giftOut1);
		giftOut.addAnimation(giftOut2);

		giftNumAnim = new NumAnim();
		queue = new LinkedBlockingQueue<GiftModel>();
		bigQueue = new LinkedBlockingQueue<GiftModel>();
		// Periodically removes gift views that have not been updated for 3 seconds
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
				@Override
				public void run() {
				// Rows are only removed when their exit animation ends, so the child indices stay
				// valid for the whole loop.
				int count = mGiftLayout.getChildCount();
				for (int i = 0; i < count; i++) {
					View view = mGiftLayout.getChildAt(i);
					SimpleDraweeView face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
					long nowtime = System.currentTimeMillis();
					// Every row's iv_face tag holds a Long with the time of its last update, set
					// when the row is shown or refreshed.
					long upTime = (long) face.getTag();
					// For example, a row last updated at 10000 ms and checked at 13000 ms gives
					// 3000, which meets the limit, so it is sent for removal.
					if(nowtime-upTime>=3000L){
						Message msg = new Message();
						msg.obj = view;
						msg.what =FLAG_REMOVE_GIFT;
						handler.sendMessage(msg);
					}
				}
				}
				});
			}
		};
		timer = new Timer();
		// First check after 1 s and then every 3 s, so a quiet row lingers for roughly 3 to 6
		// seconds after its last update.
		timer.schedule(task, 1000, 3000L);


	}

	public void addGift(GiftModel model){
		if(model.getIs_lianji()==1){
			queue.add(model);
		}else{
			bigQueue.add(model);
		}

	}
	
	public void setPaddingBtm(int padding){
		this.mPaddingBottom=padding;
		mGiftLayout.setPadding(0, 0, 0, mPaddingBottom);
	}
	
	/**
	 * Each FLAG_GET_GIFT schedules the next one, either through FLAG_SHOW_GIFT after 500 ms or
	 * directly after 600 ms. One call keeps polling until destroy, and a second call starts a
	 * second loop.
	 */
	public void showGift(){
		handler.sendEmptyMessage(FLAG_GET_GIFT);
	}

	/**
	 * Replaces any earlier timer and, once per second after a 1 s delay, sends FLAG_SHOW_BIG_GIFT
	 * whenever bigQueue is not empty.
	 */
	public void showBigGift(){
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if(bigQueue.size()>0){
					handler.sendEmptyMessage(FLAG_SHOW_BIG_GIFT);
					
				}
			}
		};
		if(bigGiftTimer!=null){
			bigGiftTimer.cancel();
		}
		bigGiftTimer = new Timer();
		bigGiftTimer.schedule(task, 1000, 1000);
		
	}
	
	/**
	 * Stops both timers and drops the pending poll and show messages, so nothing holds the screen
	 * once it is closed.
	 */
	public void destroy() {
		timer.cancel();
		if (bigGiftTimer != null) {
			bigGiftTimer.cancel();
		}
		// A null token clears every pending message and runnable, including the self-rescheduling
		// poll.
		handler.removeCallbacksAndMessages(null);
	}

	private static final int FLAG_SHOW_GIFT=1;
	private static final int FLAG_REMOVE_GIFT=2;
	private static final int FLAG_GET_GIFT=3;
	private static final int FLAG_SHOW_BIG_GIFT=4;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case FLAG_SHOW_GIFT:
			final GiftModel model = (GiftModel) msg.obj;
			String user_id = model.getUser_id();
			int num = model.getNum();
			// A row is keyed by user and gift, for example "42-7", so a repeat of the same gift
			// from the same user updates that row instead of adding another.
			final View giftView = mGiftLayout.findViewWithTag(user_id+"-"+model.getGift_id());
			// The next poll is queued before anything else, so the loop continues whether the row
			// is refreshed, created or deferred.
			handler.sendEmptyMessageDelayed(FLAG_GET_GIFT, 500);
			if(giftView!=null){
				StrokeTextView giftNum = (StrokeTextView) giftView.findViewById(R.id.tv_num);
				SimpleDraweeView face = (SimpleDraweeView) giftView.findViewById(R.id.iv_face);
				face.setTag(System.currentTimeMillis());
				// The count shown is the model's num as sent, not a running total.
				giftNum.setText("x" + num);
				giftNumAnim.start(giftNum);
			}else{
				int count =mGiftLayout.getChildCount();
				// At most two rows are kept. When both exist, the older row goes (the first wins a
				// tie) and the model waits in the queue. For example, tags 1000 and 1500 remove
				// the first row.
				if (count > 1) {
					// Both slots are taken: remove the one updated least recently
					View giftFirst = mGiftLayout.getChildAt(0);
					SimpleDraweeView ivFace=(SimpleDraweeView) giftFirst.findViewById(R.id.iv_face);
					long lastTime=(long) ivFace.getTag();
					View giftSecond = mGiftLayout.getChildAt(1);
					SimpleDraweeView ivFace_=(SimpleDraweeView) giftSecond.findViewById(R.id.iv_face);
					long lastTime_=(long) ivFace_.getTag();
					Message removeMsg = new Message();
					if(lastTime<=lastTime_){
						removeMsg.obj = giftFirst;
					}else{
						removeMsg.obj = giftSecond;
					}
					removeMsg.what = FLAG_REMOVE_GIFT;
					handler.sendMessage(removeMsg);
					queue.add(model);
					return;
				}
				View giftView1= LayoutInflater.from(mContext).inflate(R.layout.layout_gift_item1, null);
				giftView1.setTag(user_id+"-"+model.getGift_id());
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
		                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		          lp.gravity= Gravity.BOTTOM;
		          // With mIsDesc set, the bottom slot 1 fills first and slot 0 above it second;
		          // otherwise the order is reversed.
		          if(mIsDesc){
		        	  if(views.get(1)==null){
		        		  lp.bottomMargin=DensityUtils.dip2px(mContext,0f);
		        		  views.put(1, giftView1);
		        	  }else if(views.get(0)==null){
		        		  lp.bottomMargin=DensityUtils.dip2px(mContext,60f);
		        		  views.put(0, giftView1);
		        	  }
		          }else{
		        	  if(views.get(0)==null){
		        		  lp.bottomMargin=DensityUtils.dip2px(mContext,60f);
		        		  views.put(0, giftView1);
		        	  }else if(views.get(1)==null){
		        		  lp.bottomMargin=DensityUtils.dip2px(mContext,0f);
		        		  views.put(1, giftView1);
		        	  }
		          }
		          giftView1.setLayoutParams(lp);
		          
		          SimpleDraweeView ivFace = (SimpleDraweeView) giftView1.findViewById(R.id.iv_face);
		          TextView tvNick = (TextView) giftView1.findViewById(R.id.tv_nick);
		          TextView tvMsg = (TextView) giftView1.findViewById(R.id.tv_msg);
		          final StrokeTextView giftNum = (StrokeTextView) giftView1.findViewById(R.id.tv_num);
		          SimpleDraweeView ivGift = (SimpleDraweeView) giftView1.findViewById(R.id.iv_gift);
					ivGift.setImageURI(Uri.parse(model.getGift_url()));
					giftNum.setText("x" + num);
					ivFace.setImageURI(AppUtils.getAvator(model.getUser_id()));
					tvNick.setText(model.getUser_nick());
					tvMsg.setText(model.getMsg());
		          // Starts the idle clock used by both the timer check and eviction; it must be a
		          // Long for the casts there.
		          ivFace.setTag(System.currentTimeMillis());
		          ivFace.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.headClick(model.getUser_id());
						}
					}
				});

				mGiftLayout.addView(giftView1);
				mGiftLayout.invalidate();

				giftView1.startAnimation(giftIn);

				// giftIn is one shared Animation, so this replaces the listener set for the
				// previous row; the count pop plays when the slide-in ends.
				giftIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						giftNumAnim.start(giftNum);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
			break;
		case FLAG_REMOVE_GIFT:
			final View view =(View) msg.obj;
			// Finds the slot key by identity so the slot can be reused; a row not in the map is
			// still animated out.
			if(views.containsValue(view)){
				int value=-1;
				Iterator<Integer> iter = views.keySet().iterator();
				while (iter.hasNext()) { 
					  int key = iter.next(); 
					  if(views.get(key)==view){
						  value=key;
						  break;
					  }
				}
				views.remove(value);
			}
			removeGiftAnimator(view);
			break;
		case FLAG_GET_GIFT:
			// poll does not block and returns null when the queue is empty.
			GiftModel bean = queue.poll();
			if (bean != null) {
				Message msgChange = new Message();
				msgChange.what = FLAG_SHOW_GIFT;
				msgChange.obj = bean;
				handler.sendMessage(msgChange);
			} else {
				// The queue was empty, so check again in 600 ms.
				handler.sendEmptyMessageDelayed(FLAG_GET_GIFT, 600);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Slides the row up 200 px while fading it out over 500 ms; only when the animation ends is
	 * the row hidden and removed from the frame.
	 */
	private void removeGiftAnimator(final View view){
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,"translationY",0,-200);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view,"alpha",1,0);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(View.GONE);
						mGiftLayout.removeView(view);
					}
				});
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				Log.e("repeat","-------");
			}
		});
		set.setDuration(500);
		set.playTogether(animator1,animator2);
		set.start();
	}
	
	/**
	 * One instance serves every row, so a pop started on one row cuts short a pop still running on
	 * another.
	 */
	public class NumAnim {

		private Animator lastAnimator = null;

		public void start(final View view) {
			if (lastAnimator != null) {
				// The listeners are removed first, then end jumps the old pop to its final scale
				// of 1.0, so an interrupted label does not stay enlarged.
				lastAnimator.removeAllListeners();
				lastAnimator.end();
				lastAnimator.cancel();
			}
			// Grows from half size to double and settles at normal size within 300 ms, with
			// overshoot at the end.
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 0.5f,2.0f,1.0f);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 0.5f,2.0f,1.0f);
			AnimatorSet animSet = new AnimatorSet();
			lastAnimator = animSet;
			animSet.setDuration(300);
			animSet.setInterpolator(new OvershootInterpolator());
			animSet.playTogether( anim1,anim2);
			animSet.start();

		}

	}

	/**
	 * Builds a Fresco listener that plays an animated image once and, when its length is known,
	 * hides the big gift layout after count times that length. For example, count 2 and a 1500 ms
	 * animation give 3000 ms.
	 */
	private ControllerListener listener(final int count){
		return new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, ImageInfo imageInfo, final Animatable animatable) {
				if (animatable != null) {
					int duration=0;
					// Limit the animated drawable to a single loop
					try {
						// Reads a private Fresco field by reflection; if that fails, the stack
						// trace is printed and the drawable keeps its own loop count.
						Field field = AbstractAnimatedDrawable.class.getDeclaredField("mTotalLoops");
						field.setAccessible(true); //disable IllegalAccessException
						field.set(animatable, 1);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					animatable.start();
					if(animatable instanceof AbstractAnimatedDrawable){
						duration =((AbstractAnimatedDrawable)animatable).getDuration();
					}
					// Only an AbstractAnimatedDrawable reports a duration, so for any other
					// Animatable no hide is scheduled.
					if(duration>0){
						mIVGif.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Hides the layout only if the animation is still running when the
								// delay expires.
								if(animatable.isRunning()){
									animatable.stop();
									mBigGiftLayout.setVisibility(View.GONE);
								}
							}
						},count*duration);
					}
				}
			}
		};
	}
	

}
