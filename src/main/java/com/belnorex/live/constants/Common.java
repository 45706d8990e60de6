/*
 * App-wide constants: Msg codes for the JSON chat protocol, negative connection-failure codes,
 * storage paths and payment identifiers.
 */
package com.belnorex.live.constants;

import android.os.Environment;

import com.belnorex.live.utils.FileUtils;

/**
 * 全局变量
 *
 */
public class Common {

	/**
	 * Not final, so other code can assign it at runtime; it starts as null.
	 */
	public static String WX_PAY_APP_ID;

	public final class Extra{
		public static final String INT="int";
	}

	//api 标签
	public static final int API_IM = 1;
	/**
	 * These codes are values of the Msg field; MessageParser reads that field into msgid.
	 */
	public static final int API_SEND_FIFT = 2; //发送礼物
	public static final int API_LOGIN = 3; //登陆成功
	public static final int API_BALL = 4; //进出房间的人
	public static final int API_EXCIT_LIVE = 5;
	public static final int API_PLAYES = 6; //房间人员列表
	public static final int API_HEART_TYOE = 22; //心跳
	public static final int API_MANANGER = 11; //改变房管
	public static final int API_NO_IM = 12; //禁言
	public static final int API_SUPPORT = 14; //点赞
	public static final int API_NOTIFITIONES = 999;
	public static final int API_OPEN_LOVE_SUCCESS = 8000;//用户送的靠前礼物
	public static final int API_BROADCAST = 8002; //广播
	public static final int API_RED_PACKET=518;//发红包
	public static final int API_WHEAT = 601;//上麦（加入允许发言列表）

	public static final String ACTION_NAME = "com.belnorex.live.pay";

	/**
	 * 连接失败的反馈
	 */
	public static final int ON_FAILE_READ = -1;
	/**
	 * Failure codes are negative, so they never match the positive Msg codes.
	 */
	public static final int ON_FAILE_WIRTE = -2;
	public static final int ON_FAILE_CONNECT = -3;


	/**
	 * Read once when the class loads; SDCARD_CACHE_IMG_PATH appends to it.
	 */
	public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String SDCARD_CACHE_IMG_PATH = rootPath + "/aichehui/images/";

	/**
	 * Also computed at class load, so FileUtils.getStoreSDPath runs the first time Common is used.
	 */
	public static final String MUSIC_PATH = FileUtils.getStoreSDPath() + "/music/";


	//ali pay
	/**
	 * 商户PID
	 */
	public static final String PID = "";
	/**
	 * 商户收款账号
	 */
	public static final String TARGET_ID = "";

	/**
	 * 商户私钥，pkcs8格式
	 */
	public static final String RSA_PRIVATE = "";
	/*
	 * 开发模式
	 */
	public static final String STATUES = "true";

	public final static String APPID = "";



	/**
	 * Payment-type identifiers held as strings.
	 */
	public static class PayTypE {
		/**
		 * 微信支付
		 */
		public static final String WX_PAY = "WCHAT_PAY";
		/**
		 * 支付宝支付
		 */
		public static final String ALI_PAY = "ALI_PAY";
	}



}
