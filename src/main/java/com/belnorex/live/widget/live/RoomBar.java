/*
 * Builds the bottom bar of a live room from two inflated layouts: a row of menu icons and a chat
 * input row, with only one of the two visible at a time. The overridden addView records the first
 * and second child as the menu and input rows, so both references are set once the constructor
 * finishes. Icon clicks are forwarded to a single RoomMenuClickListener, and most of them first
 * check login. setType decides which icons appear for the room type, and showMenu, showInput and
 * the message icon switch between the rows.
 */
package com.belnorex.live.widget.live;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;

public class RoomBar extends FrameLayout {

	/**
	 * Room types passed to setType; any value other than ANCHOR or HORIZONTAL is handled like
	 * AUDIENCE.
	 */
	public final static int ANCHOR = 1;
	public final static int AUDIENCE = 2;
	public final static int HORIZONTAL = 3;

	/**
	 * Captured in addView from the child order, not looked up by id.
	 */
	private View mBarMenu;
	private View mBarInput;

	private SwitchButton mDanmu;
	private EditText mETInput;
	private TextView mTVSendMsg, tvMsgCount;
	private ImageView mMenuMsg, mMenuMusic, mMenuCamera, mMenuVoice,
			mMenuLetter, mMenuRed, mMenuGift, mMenuShare, mMenuClose,
			mMenuClear, mMenuUdou, mMenuCloseFullscreen;

	/**
	 * Stays 0 until setType is called, and it is read only inside setViewsStatus.
	 */
	private int mType;
	/**
	 * May be null; every click handler checks it before calling, so clicks do nothing until
	 * setMenuClickListener is called.
	 */
	private RoomMenuClickListener listener;

	private boolean showClose = false;

	/**
	 * All three constructors inflate the same views, so the bar works whether it is created in
	 * code or from XML.
	 */
	public RoomBar(Context context) {
		super(context);

		initViews();
	}

	public RoomBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public RoomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	/**
	 * The child count after each add tells the rows apart: count 1 becomes the menu row and count
	 * 2 the input row, which starts hidden. Any later children are added but not tracked.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);

		int count = getChildCount();
		if (count == 1) {
			mBarMenu = child;
		} else if (count == 2) {
			mBarInput = child;
			mBarInput.setVisibility(GONE);
		}
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The menu layout must be inflated before the input layout, because addView assigns the
		// rows by the order they arrive.
		inflater.inflate(R.layout.room_bar_menu, this);
		inflater.inflate(R.layout.room_bar_input, this);

		mDanmu = (SwitchButton) findViewById(R.id.use_focus_open);
		mETInput = (EditText) findViewById(R.id.et_msg);
		mTVSendMsg = (TextView) findViewById(R.id.tv_send_msg);
		tvMsgCount = (TextView) findViewById(R.id.tv_msg_count);

		mMenuMsg = (ImageView) findViewById(R.id.iv_bar_msg);
		mMenuMusic = (ImageView) findViewById(R.id.iv_music);
		mMenuCamera = (ImageView) findViewById(R.id.iv_toggle_camera);
		mMenuVoice = (ImageView) findViewById(R.id.iv_voice);
		mMenuLetter = (ImageView) findViewById(R.id.iv_letter);
		mMenuRed = (ImageView) findViewById(R.id.iv_red);
		mMenuGift = (ImageView) findViewById(R.id.iv_gift);
		mMenuShare = (ImageView) findViewById(R.id.iv_share);
		mMenuClose = (ImageView) findViewById(R.id.iv_close);
		mMenuClear = (ImageView) findViewById(R.id.iv_clear);
		mMenuUdou = (ImageView) findViewById(R.id.iv_udou);
		mMenuCloseFullscreen = (ImageView) findViewById(R.id.iv_close_fullscreen);


		// Keeps the input hint in step with the bullet-comment switch while the input row is open.
		mDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mETInput.setHint("发送弹幕,消耗0.1UB");
				} else {
					mETInput.setHint("输入想说的话");
				}
			}
		});

		// Swaps to the input row and asks the listener to hide its close control first.
		mMenuMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.hideClose();
				}

				mBarMenu.setVisibility(GONE);
				mBarInput.setVisibility(VISIBLE);
				// 直播间聊天输入框，强制获取焦点
				mETInput.setFocusable(true);
				mETInput.setFocusableInTouchMode(true);
				mETInput.requestFocus();
				// The keyboard is toggled 100 ms later, presumably so the newly shown input can
				// take focus first; showInput toggles it with no delay.
				mETInput.postDelayed(new Runnable() {
					@Override
					public void run() {
						AppUtils.toggleKeyboard(getContext());
					}
				}, 100);

				if (isDanmu()) {
					mETInput.setHint("发送弹幕,消耗0.1UB");
				} else {
					mETInput.setHint("输入想说的话");
				}
			}
		});

		mMenuClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.closeRoom();
				}
			}
		});

		// The same pattern repeats below: when not logged in, the handler opens login and returns
		// without calling the listener.
		mMenuGift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.sendGift();
				}
			}
		});

		mTVSendMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					// Trims and then removes line breaks, so "  hi\nthere " is sent as "hithere".
					// Empty input is still passed on as "".
					listener.sendMessage(mETInput.getText().toString().trim().replace("\n", ""));
				}
			}
		});

		mMenuLetter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.letter();
				}
			}
		});

		mMenuCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.toggleCamera();
				}
			}
		});

		mMenuShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.share();
				}
			}
		});

		mMenuRed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.sendRed();
				}
			}
		});

		mMenuMusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isLogin()) {
					AppUtils.jumpLogin();
					return;
				}
				if (listener != null) {
					listener.music();
				}
			}
		});

		mMenuCloseFullscreen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.closeFull();
				}
			}
		});

		mMenuClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.clearScreen();
				}
			}
		});

		mMenuUdou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.getUdou();
				}
			}
		});
	}

	/**
	 * Calling this again only applies more visibility changes; icons made visible by an earlier
	 * type stay visible unless the new branch sets them GONE.
	 */
	public void setType(int type) {
		this.mType = type;

		setViewsStatus();
	}

	public void setShowClose(boolean show) {
		if (show) {
			mMenuClose.setVisibility(View.VISIBLE);
		}else {
			mMenuClose.setVisibility(View.GONE);
		}
	}

	/**
	 * Each branch only sets the icons it names, and the rest keep their layout defaults.
	 */
	private void setViewsStatus() {
		if (mType == ANCHOR) {
			mMenuCamera.setVisibility(VISIBLE);
			mMenuLetter.setVisibility(VISIBLE);
			mMenuShare.setVisibility(VISIBLE);
			mMenuRed.setVisibility(VISIBLE);
			mMenuMusic.setVisibility(VISIBLE);
		} else if (mType == HORIZONTAL) {
			mMenuClear.setVisibility(VISIBLE);
			mMenuCloseFullscreen.setVisibility(VISIBLE);
		}else {
			mMenuLetter.setVisibility(VISIBLE);
			mMenuGift.setVisibility(VISIBLE);
			mMenuShare.setVisibility(VISIBLE);
			mMenuClear.setVisibility(GONE);
			mMenuUdou.setVisibility(VISIBLE);
			mMenuCloseFullscreen.setVisibility(GONE);
		}
	}

	public void setUdouResId(int resId) {
		mMenuUdou.setImageResource(resId);
	}

	public void setMenuClickListener(RoomMenuClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Does not hide the keyboard or clear the text, so a draft message survives the switch back.
	 */
	public void showMenu() {
		mBarInput.setVisibility(GONE);
		mBarMenu.setVisibility(VISIBLE);
	}

	/**
	 * Opens the input prefilled with nickName and places the cursor after it.
	 */
	public void showInput(String nickName) {
		mBarMenu.setVisibility(GONE);
		mBarInput.setVisibility(VISIBLE);

		// 直播间聊天输入框，强制获取焦点
		mETInput.setFocusable(true);
		mETInput.setFocusableInTouchMode(true);
		mETInput.requestFocus();
		// Toggled here and not shown, so calling this while the keyboard is already up may close
		// it.
		AppUtils.toggleKeyboard(getContext());
		mETInput.setText(nickName);
		// The cursor goes to the trimmed length: for "@Tom " (length 5) it lands at 4, just before
		// the trailing space.
		mETInput.setSelection(mETInput.getText().toString().trim().length());

		if (isDanmu()) {
			mETInput.setHint("发送弹幕,消耗0.1UB");
		} else {
			mETInput.setHint("输入想说的话");
		}
	}

	public void setMsg(String msg) {
		mETInput.setText(msg);
	}

	public String getMsg() {
		return mETInput.getText().toString();
	}

	/**
	 * Reads the switch state on every call; no copy is kept.
	 */
	public boolean isDanmu() {
		return mDanmu.isChecked();
	}

	/**
	 * 显示未读消息数
	 */
	public void setNum(int num) {
		// For example, 0 hides the badge, 42 shows "42" at size 10 and 150 shows "99+" at size 8.
		// Negative values fall into the middle branch and are shown as they are.
		if (num == 0) {
			tvMsgCount.setVisibility(GONE);
		} else if (num < 100) {
			tvMsgCount.setTextSize(10);
			tvMsgCount.setVisibility(VISIBLE);
			tvMsgCount.setText(num + "");
		} else {
			tvMsgCount.setVisibility(VISIBLE);
			tvMsgCount.setTextSize(8);
			tvMsgCount.setText("99+");
		}
	}

	/**
	 * Each call adds another watcher, and none is ever removed, so repeated calls stack them.
	 */
	public void editeChanger(TextWatcher watcher) {
		mETInput.addTextChangedListener(watcher);
	}

	/**
	 * The host implements this to handle the bar's actions; hideClose is called when the message
	 * icon opens the input row.
	 */
	public interface RoomMenuClickListener {
		void sendMessage(String msg);

		void sendGift();

		void letter();

		void toggleCamera();

		void closeRoom();

		void closeFull();

		void share();

		void music();

		void clearScreen();

		void sendRed();

		void getUdou();

		void hideClose();
	}
}
