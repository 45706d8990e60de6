/*
 * Signs a user in through QQ, Weibo or WeChat, collects that platform's user id, nickname, avatar
 * and gender, and hands them to a single server login call. Each login path chains asynchronous
 * callbacks: platform authorization, then a profile request, and for QQ an extra request for the
 * unionid. It ends in the private login method, which stores the returned user. Every platform
 * client lives on the shared WhApplication instance, not in this object. WeChat login is split:
 * wxLogin only sends the authorization request, and accessToken must later be called with the full
 * token request URL.
 */
package com.belnorex.live.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.LoginUserModel;
import com.belnorex.live.model.ThirdLoginUserModel;
import com.belnorex.live.ui.activity.MainActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ThirdLogin {

	private Activity activity;
	private final int MSG_SET_ALIAS = 1001;

	/**
	 * When true, a successful login starts MainActivity. When false, it posts a LOGIN_RESPONSE
	 * event instead. Either way the hosting activity is finished afterwards.
	 */
	private boolean is_jump_main;

	public ThirdLogin(Activity activity, boolean is_jump_main) {
		this.activity = activity;
		this.is_jump_main = is_jump_main;
	}

	public void qqLogin() {
		// A still-valid QQ session is logged out first, so that login always runs a new
		// authorization.
		boolean isSuport = WhApplication.getInstansce().mTencent.isSessionValid();
		if (isSuport)
			WhApplication.getInstansce().mTencent.logout(activity);

		WhApplication.getInstansce().mTencent.login(activity, "all", new IUiListener() {

			@Override
			public void onError(UiError uiError) {
			}

			@Override
			public void onComplete(Object response) {
				// The QQ response is read as JSON only to get the access_token. The profile call
				// below takes its token from the shared Tencent instance instead.
				JsonObject jo = new JsonParser().parse(response.toString()).getAsJsonObject();
				if (jo != null) {
					final String access_token = jo.get("access_token").getAsString();
					final UserInfo info = new UserInfo(WhApplication.getInstansce(), WhApplication.getInstansce().mTencent.getQQToken());
					info.getUserInfo(new IUiListener() {

						@Override
						public void onComplete(Object response) {
							JsonObject object = new JsonParser().parse(response.toString()).getAsJsonObject();
							if (object != null) {
								final String nick = object.get("nickname").getAsString();
								final String gender = object.get("gender").getAsString();
								final String face = object.get("figureurl_qq_2").getAsString();

								// The profile has no unionid, so a second request to the QQ openid
								// endpoint with unionid=1 asks for it.
								OkHttpUtils.get().url("https://graph.qq.com/oauth2.0/me?access_token=" + access_token + "&unionid=1").build().execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int id) {

									}

									@Override
									public void onResponse(String response, int id) {
										// The reply is wrapped as callback( {...} ); so the JSON
										// is cut out between "callback(" and the last ");". For
										// example, callback( {"unionid":"u1"} ); yields
										// {"unionid":"u1"}.
										String s = response.substring(response.indexOf("callback(") + "callback(".length(), response.lastIndexOf(");"));
										Log.e("response", s);
										JsonObject jo = new JsonParser().parse(s).getAsJsonObject();
										String unioid = jo.get("unionid").getAsString();
										// The unionid, not the openid, is the account key for QQ
										// (source 2). A gender of "0" maps to 0 and any other
										// value maps to 1.
										login(unioid, 2, nick, face, "0".equals(gender) ? 0 : 1);
									}
								});
							}
						}

						@Override
						public void onError(UiError uiError) {
						}

						@Override
						public void onCancel() {
						}
					});
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * 新浪微博SSO授权登录
	 */
	public void sinaLogin() {
		// The handler is kept on the application object rather than in a local, so it outlives
		// this method call.
		WhApplication.getInstansce().mSsoHandler = new SsoHandler(activity, WhApplication.getInstansce().mAuthInfo);
		WhApplication.getInstansce().mSsoHandler.authorizeClientSso(new WeiboAuthListener() {

			@Override
			public void onComplete(Bundle bundle) {
				Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
				if (accessToken.isSessionValid()) {
					UsersAPI usersAPI = new UsersAPI(activity, "YOUR_WEIBO_APP_KEY", accessToken);
					// The uid must be numeric, or parseLong throws inside this callback.
					long uid = Long.parseLong(accessToken.getUid());
					usersAPI.show(uid, new RequestListener() {
						@Override
						public void onWeiboException(WeiboException arg0) {
						}

						@Override
						public void onComplete(String arg0) {
							JsonObject object = new JsonParser().parse(arg0).getAsJsonObject();
							String id = object.get("idstr").getAsString();
							String nick = object.get("name").getAsString();
							String head = object.get("avatar_large").getAsString();
							String gender = object.get("gender").getAsString();
							// Weibo accounts use source 4. A gender of "w" maps to 0, while "m" or
							// any other value maps to 1.
							login(id, 4, nick, head, "w".equals(gender) ? 0 : 1);
						}
					});
				}
			}

			@Override
			public void onWeiboException(WeiboException arg0) {
			}

			@Override
			public void onCancel() {
			}
		});
	}

	private void login(String openid, int source, String nick, String face, int gender) {
		// Parameters are appended to the THIRD_LOGIN endpoint as a query string built by
		// HttpUtils.makeParams. Server field names differ from the local ones: face is sent as
		// headimg and gender as sex.
		OkHttpUtil.downJSON(Contants.Api.THIRD_LOGIN + HttpUtils.makeParams(HttpUtils.make("openid", openid), HttpUtils.make("source", source), HttpUtils.make("nickname", nick), HttpUtils.make("headimg", face), HttpUtils.make("sex", gender)), new OkHttpUtil.OnDownDataListener() {

			@Override
			public void onResponse(String url, String json) {
				ThirdLoginUserModel jsonBean = new Gson().fromJson(json, ThirdLoginUserModel.class);
				// Code 0 means success. Any other code shows the server's message and leaves the
				// activity open.
				if (jsonBean.getCode() == 0) {
					LoginUserModel.DataBean userModel = jsonBean.getData();
					AppUtils.setLogin(userModel.getLogin_user());
					userId = userModel.getLogin_user().getUser_id();
					if (is_jump_main) {
						activity.startActivity(new Intent(activity, MainActivity.class));
					} else {
						EventBus.getDefault().post(new Event(Event.ACTION.LOGIN_RESPONSE, is_jump_main));
					}
					activity.finish();
				} else {
					ViewUtils.toast(jsonBean.getMsg());
				}
			}

			@Override
			public void onFailure(String url, String error) {
			}
		});
	}

	/**
	 * 微信登录
	 */
	public void wxLogin() {
		SendAuth.Req req = new SendAuth.Req();
		// The snsapi_userinfo scope is needed so that wxGetUserInfo can later read the nickname
		// and avatar.
		req.scope = "snsapi_userinfo";
		req.state = "com.belnorex.live";
		WhApplication.getInstansce().mWXAPI.sendReq(req);
	}

	/**
	 * 微信: 获取access_token
	 *
	 * @param url
	 *            获取access_token的请求地址
	 */
	public void accessToken(String url) {
		OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {

			@Override
			public void onResponse(String url, String json) {
				String infoUrl;
				try {
					// If the reply lacks access_token, openid or unionid, the exception is
					// swallowed and no profile request is made.
					JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
					String token = jo.get("access_token").getAsString();
					String openid = jo.get("openid").getAsString();
					String unionid = jo.get("unionid").getAsString();
					// The profile URL needs both the token and the openid from this reply.
					infoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openid;
				} catch (Exception e) {
					return;
				}
				wxGetUserInfo(infoUrl);
			}

			@Override
			public void onFailure(String url, String error) {
			}
		});
	}

	/**
	 * 微信： 获取个人资料
	 */
	private void wxGetUserInfo(String url) {
		OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {

			@Override
			public void onResponse(String url, String json) {
				Log.e("微信个人资料json", json);
				JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
				String wxId = jo.get("openid").getAsString();
				int sex = jo.get("sex").getAsInt();
				String nickName = jo.get("nickname").getAsString();
				String head = jo.get("headimgurl").getAsString();
				String unionid = jo.get("unionid").getAsString();
				// WeChat accounts use source 3 and are keyed by unionid. A sex of 0 maps to 0,
				// while 1, 2 or any other value maps to 1.
				login(unionid, 3, nickName, head, sex == 0 ? 0 : 1);
			}

			@Override
			public void onFailure(String url, String error) {
			}
		});
	}

	private String userId;
}
