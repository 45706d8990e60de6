/*
 * Carries one message between parts of the app: an int action code taken from the ACTION
 * constants, an optional payload object and a type number. A sender builds an Event with a code
 * and, when needed, data. A receiver tells messages apart by action and must know which object
 * type data holds for that code, because data is typed only as Object.
 */
package com.belnorex.live.eventbus;

/**
 * description：消息
 */
public class Event {

    /**
     * data is stored as given, with no check that it suits the action.
     */
    public Event(int action, Object o) {
        this.action = action;
        this.data = o;
    }

    /**
     * Leaves data null and type 0, for actions that carry no payload.
     */
    public Event(int action) {
        this.action = action;
    }

    /**
     * The codes are plain int constants rather than an enum, so any int can be passed as an
     * action; each name has a distinct value, and 3 and 50 are not used.
     */
    public final class ACTION{

        /**
         * As compile-time constants these values are copied into every class that uses them, so
         * renumbering one means recompiling those classes too.
         */
        public static final int WX_LOGIN = 1;
        public static final int WX_PAY = 2;
        public static final int MAIN_MESSAGE = 4;
        public static final int GIFT_CHECKED = 5;
        public static final int GIFT_REMOVE_CHECKED = 6;
        public static final int IM_SEND_SOCKET_ACTION = 7;
        public static final int IM_REVICE_SOCKET_ACTION = 8;
        public static final int DIANZ_ACTION = 9;
        public static final int SEND_GIFT = 10;
        public static final int CLOSE_ROOM = 11;
        public static final int TOGGLE_CAMERA = 12;
        public static final int REMOVE_FRAGMENT = 13;
        public static final int JINYAN = 14;
        public static final int SET_GUANLI = 15;
        public static final int HUIFU = 16;
        public static final int ADAPTER_POSITION = 17;
        public static final int OPEN_REDPACKAGE = 18;
        public static final int RED_PACKAGE_RESULT = 19; // 拆红包成功后 返回的结果
        public static final int SEARCH = 20;
        public static final int DOWNLOAD_MUSIC = 21;   // 下载音乐
        public static final int REFRESH_MUSIC_LIST = 22; //刷新有下载列表
        public static final int PLAY_MUSIC = 23;     // 播放音乐
        public static final int REMOVE_GUANLI = 24;     //撤销管理员
        public static final int DANMU_FRAGMENT = 25;    //弹幕发送界面
        public static final int BIND_MOBILE_COMPLETE = 26;
        public static final int GOLD_CHANGE = 27;
        public static final int SHARE_COMPLETE = 28;
        public static final int CHOOSE_THEME = 29;
        public static final int LOGIN_COMPLTETE = 30;
        public static final int MUSIC_STOP = 31;
        public static final int LIVE_STOP = 32;
        public static final int REPORTER_DANMU = 33;   // 举报弹幕
        public static final int LIVE_OVER = 34;       //直播结束
        public static final int UPDATE_ICON = 35;      //更新头像
        public static final int UPDATE_INFO = 36;       //关注等消息
        public static final int ADD_FOCUS = 37;         //关注
        public static final int CANCEL_FOCUS = 38;       //取消关注
        public static final int STREAM_MUSIC = 39;        //流音量
        public static final int PUSH_COLSE = 40;        //是否接受
        public static final int PUSH_ALEART = 41;       //是否接受
        public static final int ACTION_IM_LOGIN = 42;         //IM登陆消息
        public static final int ACTION_IM_MESSAGE = 43;        //IM 消息
        public static final int ACTION_IM_BALL = 44;          //IM和弹幕消息
        public static final int ACTION_IM_GIFT = 45;          //IM礼物和座驾消息
        public static final int ACTION_IM_NO_SENDMSG = 46;         //IM禁言
        public static final int ACTION_IM_GUANLI = 47;         //IM管理员
        public static final int ACTION_IM_SUPPORT = 48;        //IM支持
        public static final int ACTION_TAN_INFO = 49;    //弹窗信息
        public static final int EXIT_LOGIN = 51;         //退出登陆
        public static final int ACTION_PAUSE_MUSIC = 52;    //暂停音乐

        /**
         * Values from here on continue the same sequence, so a new code should take an unused
         * number such as 75 to stay distinct.
         */
        public static final int PLAYER_RESUME_PAUSE = 53;  //播放暂停
        public static final int CHANGE_BEAUTY = 54;  //改变美颜

        public static final int TOGGLE_MIRROR = 55;  //镜像设置
        public static final int UPDATE_TIME = 56;  //更新时间
        public static final int UPDATE_TIME_TO = 57;  //更新时间
        public static final int ACTION_DZAN = 58;  //点赞
        public static final int ACTION_GIF = 59;
        public static final int UPDATE_UBEANS = 60;  //更新鱼丸
        public static final int UPDATE_CONTENT_MESSAGE = 61;  //更新消息中心的msg title
        public static final int READ_CONTENT_MESSAGE = 62;  //已读
        public static final int DELETE_CONTENT_MESSAGE = 63;  //删除
        public static final int UPDATA_0_TIME = 64;  //刷新0时
        public static final int LOGIN_RESPONSE = 65;  //登陆的时候状态
        public static final int OPEN_LOVE_DIALOG = 66;
        public static final int OPEN_LOVE_SUCCESS = 67;
        public static final int IM_MSG = 68;
        public static final int ROOM_SEND_MSG = 69;  //聊天室发送消息成功
        public static final int LOVE_LIST_SUCCESS = 70;  //获取爱心总量成功。
        public static final int PACKAGE_REMOVE_CHECKED = 71;
        public static final int PACKAGE_CHECKED  = 72;
        public static final int PACKAGE_COUNT_CHANGE  = 73;
        public static final int GIFT_CHANGE_CHOOSE  = 74;
    }

    /**
     * Public and not final, so it can be changed after construction.
     */
    public int action;
    /**
     * Null when the one-argument constructor was used.
     */
    public Object data;
    /**
     * Neither constructor sets type, so it stays 0 unless code assigns it directly.
     */
    public int type;

}
