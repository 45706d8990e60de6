/*
 * Shares a web link with a title, text and image to WeChat chat, WeChat timeline, QQ, Qzone or
 * Weibo, or copies the link. share opens a bottom dialog with one button per target, while
 * shareOne goes straight to one target picked by a PLATFORM_ constant. Both use the same pattern
 * for each target: check that the app is installed (or that QQ supports SSO), else show a toast.
 * For WeChat and Weibo the image is downloaded first as a Bitmap, and sharing goes ahead without
 * it if the download fails. QQ and Qzone pass the image URL through unchanged, and their results
 * arrive at the shared qqShareListener.
 */
package com.belnorex.live.third;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.belnorex.live.R;
import com.belnorex.live.WBShareActivity;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.BitmapUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ThirdShare {

	/**
	 * These values are the platform codes that shareOne switches on. Any other value makes
	 * shareOne do nothing.
	 */
	public static final int PLATFORM_WX = 1;
	public static final int PLATFORM_FRIEND = 2;
	public static final int PLATFORM_QQ = 3;
	public static final int PLATFORM_QZONE = 4;
	public static final int PLATFORM_WEIBO = 5;
	public static final int PLATFORM_COPY_LINK = 6;

	public static void init() {
	}

	public static void share(final Activity activity, final String title, final String text, final String webUrl, final String imageUrl) {
		share(activity, title, text, webUrl, imageUrl, false);
	}

	public static void share(final Activity activity, final String title, final String text, final String webUrl, final String imageUrl, boolean is_horizontal) {

		// These install checks run once when the dialog is built. A click uses the captured
		// result, even if the app was installed or removed while the dialog was open.
		final boolean isSupportWX = WhApplication.getInstansce().mWXAPI.isWXAppInstalled();
		final boolean isSupportQQ = WhApplication.getInstansce().mTencent.isSupportSSOLogin(activity);
		final boolean isSupportWeibo = AppUtils.isAppInstalled(WhApplication.getInstansce(), "com.sina.weibo");
		View dialogView;
		// The two layouts must both define every view id looked up below, or findViewById returns
		// null and setting the listener fails.
		if (is_horizontal)
			dialogView = View.inflate(activity, R.layout.dialog_share_horizontal, null);
		else
			dialogView = View.inflate(activity, R.layout.dialog_share, null);
		TextView tvWX = (TextView) dialogView.findViewById(R.id.tv_wx);
		TextView tvWXFriend = (TextView) dialogView.findViewById(R.id.tv_wx_friend);
		TextView tvWeibo = (TextView) dialogView.findViewById(R.id.tv_weibo);
		TextView tvQQZone = (TextView) dialogView.findViewById(R.id.tv_qq_zone);
		TextView tvQQFriend = (TextView) dialogView.findViewById(R.id.tv_qq_friend);
		TextView tvLink = (TextView) dialogView.findViewById(R.id.tv_link);
		ImageView tvClose = (ImageView) dialogView.findViewById(R.id.iv_cancel);
		final Dialog dialog = ViewUtils.makeDialogBottom(activity, dialogView);

		tvWX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each target button dismisses the dialog before starting its share, so the dialog
				// is gone even when only a toast follows.
				dialog.dismiss();
				if (isSupportWX) {
					// The image download is asynchronous. Both callbacks call shareWX, and a
					// failed download only drops the thumbnail.
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWX(title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWX(title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微信吧？");
				}
			}
		});

		tvWXFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isSupportWX) {
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWXFriend(title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWXFriend(title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微信吧？");
				}
			}
		});

		tvWeibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isSupportWeibo) {
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWeibo(activity, title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWeibo(activity, title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微博吧？");
				}
			}
		});

		tvQQZone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isSupportQQ) {
					// Qzone takes a list of image URLs, so the single URL is wrapped in a
					// one-element list.
					final ArrayList<String> images = new ArrayList<>();
					images.add(imageUrl);
					shareQQZone(activity, title, text, webUrl, images);
				} else {
					ViewUtils.toast("你还没有安装QQ吧？");
				}
			}
		});

		tvQQFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isSupportQQ) {
					// QQ receives the image URL as is, with no download step.
					shareQQ(activity, title, text, webUrl, imageUrl);
				} else {
					ViewUtils.toast("你还没有安装QQ吧？");
				}
			}
		});

		tvLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only the web URL is copied. The title and text are not included.
				AppUtils.copyText(activity, webUrl);
				ViewUtils.toast("复制成功");
			}
		});

		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Unlike share, each install check here runs at call time. The branches otherwise match the
	 * dialog buttons one for one.
	 */
	public static void shareOne(final int platform, final Activity activity, final String title, final String text, final String webUrl, final String imageUrl) {
		switch (platform) {
			case PLATFORM_WX:
				final boolean isSupportWX = WhApplication.getInstansce().mWXAPI.isWXAppInstalled();
				if (isSupportWX) {
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWX(title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWX(title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微信吧？");
				}
				break;
			case PLATFORM_FRIEND:
				final boolean isSupportFriend = WhApplication.getInstansce().mWXAPI.isWXAppInstalled();
				if (isSupportFriend) {
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWXFriend(title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWXFriend(title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微信吧？");
				}
				break;
			case PLATFORM_QQ:
				final boolean isSupportQQ = WhApplication.getInstansce().mTencent.isSupportSSOLogin(activity);
				if (isSupportQQ) {
					shareQQ(activity, title, text, webUrl, imageUrl);
				} else {
					ViewUtils.toast("你还没有安装QQ吧？");
				}
				break;
			case PLATFORM_QZONE:
				final boolean isSupportQzone = WhApplication.getInstansce().mTencent.isSupportSSOLogin(activity);
				if (isSupportQzone) {
					final ArrayList<String> images = new ArrayList<>();
					images.add(imageUrl);
					shareQQZone(activity, title, text, webUrl, images);
				} else {
					ViewUtils.toast("你还没有安装QQ吧？");
				}
				break;
			case PLATFORM_WEIBO:
				final boolean isSupportWeibo = AppUtils.isAppInstalled(WhApplication.getInstansce(), "com.sina.weibo");
				if (isSupportWeibo) {
					BitmapUtil.getBitmapFromNetwork(imageUrl, new BitmapUtil.CallBack() {
						@Override
						public void onSuccess(Bitmap bm) {
							shareWeibo(activity, title, text, webUrl, bm);
						}

						@Override
						public void onFailure() {
							shareWeibo(activity, title, text, webUrl, null);
						}
					});
				} else {
					ViewUtils.toast("你还没有安装微博吧？");
				}
				break;
			case PLATFORM_COPY_LINK:
				AppUtils.copyText(activity, webUrl);
				ViewUtils.toast("复制成功");
				break;
		}
	}

	public static void shareQQ(Activity activity, String title, String text, String webUrl, String imageUrl) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("targetUrl", webUrl);
		params.putString("summary", text);
		params.putString("imageUrl", imageUrl);
		// The QQ and Qzone parameter bundles use the same keys, except that Qzone puts a list of
		// strings under imageUrl.
		params.putString("appName", "由于直播");
		WhApplication.getInstansce().mTencent.shareToQQ(activity, params, qqShareListener);
	}

	public static void shareQQZone(Activity activity, String title, String text, String webUrl, ArrayList<String> imageList) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("targetUrl", webUrl);
		params.putString("summary", text);
		params.putStringArrayList("imageUrl", imageList);
		params.putString("appName", "由于直播");
		WhApplication.getInstansce().mTencent.shareToQzone(activity, params, qqShareListener);//启动分享
	}

	public static void shareWeibo(Activity activity, String title, String text, String webUrl, Bitmap image) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();
		// Weibo gets a single text field with the link appended after a space. For example, text
		// "Watch" and URL u give "Watch u".
		textObject.text = text + " " + webUrl;
		textObject.title = title;
		weiboMessage.textObject = textObject;

		if (image != null) {
			ImageObject imageObject = new ImageObject();
			// The Bitmap is turned into bytes by compressBitmap1 with 256 * 1024 = 262,144 as its
			// size argument.
			imageObject.imageData = BitmapUtil.compressBitmap1(image, 256 * 1024);
			weiboMessage.imageObject = imageObject;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction string for this request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// WBShareActivity is started before the request is sent from the calling activity.
		activity.startActivity(new Intent(activity, WBShareActivity.class));
		WhApplication.getInstansce().mWeiboShareAPI.sendRequest(activity, request);
	}

	public static void shareWX(String title, String text, String webUrl, Bitmap image) {
		try {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = text;
			if (image != null)
				msg.thumbData = BitmapUtil.compressBitmap1(Bitmap.createScaledBitmap(image, 150, 150, true), 30 * 1024);
			req.transaction = String.valueOf(System.currentTimeMillis());
			// WXSceneSession sends the page to a chat, while shareWXFriend uses WXSceneTimeline.
			// The two methods differ in nothing else.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			req.message = msg;
			WhApplication.getInstansce().mWXAPI.sendReq(req);
		} catch (Exception ex) {
			ex.printStackTrace();
			ViewUtils.toast("分享失败");
		}
	}

	public static void shareWXFriend(String title, String text, String webUrl, Bitmap image) {
		try {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = text;
			if (image != null)
				msg.thumbData = BitmapUtil.compressBitmap1(Bitmap.createScaledBitmap(image, 150, 150, true), 30 * 1024);
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			req.message = msg;
			WhApplication.getInstansce().mWXAPI.sendReq(req);
		} catch (Exception ex) {
			ex.printStackTrace();
			ViewUtils.toast("分享失败");
		}
	}

	/**
	 * Cancel, success and error all post SHARE_COMPLETE, so subscribers hear about every QQ or
	 * Qzone share whatever its outcome. Only the toast differs. One static instance serves every
	 * QQ and Qzone share.
	 */
	static IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			EventBus.getDefault().post(new Event(Event.ACTION.SHARE_COMPLETE));
			ViewUtils.toast("取消了分享");
		}

		@Override
		public void onComplete(Object response) {
			EventBus.getDefault().post(new Event(Event.ACTION.SHARE_COMPLETE));
			ViewUtils.toast("分享成功");
		}

		@Override
		public void onError(UiError e) {
			EventBus.getDefault().post(new Event(Event.ACTION.SHARE_COMPLETE));
			ViewUtils.toast(R.string.network_error);
		}
	};
}
