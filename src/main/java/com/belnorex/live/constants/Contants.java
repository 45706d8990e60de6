/*
 * Holds the app's fixed strings: plain key names, a gif folder path, topic and city lists, and
 * every server address. All fields are static final and built by concatenation, so each value is
 * computed once when the class loads; setting the property afterwards changes none of them.
 */
package com.belnorex.live.constants;

import com.belnorex.live.utils.FileUtils;

/**
 * 常量. Every backend address is built from HOST, the one setting: the system property
 * "belnorex.backend" (default this machine, http://127.0.0.1:8080). Endpoint paths are
 * "/api/" + the lower-cased constant name; none holds a '?', callers append HttpUtils.makeParams.
 */
public class Contants {

    /**
     * No trailing slash belongs on the value, since every path below starts with "/"; a value
     * ending in "/" would produce "//api/...".
     */
    public static final String HOST = System.getProperty("belnorex.backend", "http://127.0.0.1:8080");

    /**
     * Plain strings with no HOST part, unlike every address below.
     */
    public static final String LOGININFO = "login_info";
    public static final String LOGINUSERINFO = "login_user_info";
    public static final String THEME = "theme";
    /**
     * Taken from FileUtils.getStoreSDPath() at class load and ending in "/", so a file name can be
     * appended directly.
     */
    public static final String GIf_DIR = FileUtils.getStoreSDPath() + "/gif/";

    /**
     * These three sit outside Api but follow its pattern; for example, upImageURL is HOST +
     * "/api/up_image".
     */
    public static final String upImageURL = HOST + "/api/up_image";
    public static final String upTWURL = HOST + "/api/up_tw";
    public static final String NEARBYURL = HOST + "/api/nearby";

    /**
     * Order matters: ThemeAdapter shows these eight topics in this order, and a clicked position
     * is used as an index into this array, so inserting or reordering entries shifts which topic a
     * row means.
     */
    public static final String[] themeData = {"美女", "才艺", "唱歌", "跳舞", "游戏", "户外", "搞笑", "聊天"};
    /**
     * Ten city names, indexed 0 to 9.
     */
    public static final String[] cityData = {"北京", "上海", "广州", "深圳", "杭州", "成都", "武汉", "南京", "西安", "重庆"};
    /**
     * Image addresses are served from HOST under "/img/": three for liveRadioData and four for
     * newStartData.
     */
    public static final String[] liveRadioData = {HOST + "/img/radio1.png", HOST + "/img/radio2.png", HOST + "/img/radio3.png"};
    public static final String[] newStartData = {HOST + "/img/new1.png", HOST + "/img/new2.png", HOST + "/img/new3.png", HOST + "/img/new4.png"};

    /**
     * Constants are sorted by name, and each path is the lower-cased name; a new endpoint should
     * keep both rules so that the path rule stated above stays true.
     */
    public static class Api {
        public static final String ACTIVES = HOST + "/api/actives";
        public static final String ADD_FOCUS = HOST + "/api/add_focus";
        public static final String API_APLIPAY = HOST + "/api/api_aplipay";
        public static final String API_CHONGZHI_JL = HOST + "/api/api_chongzhi_jl";
        public static final String API_FRIND_SHOW_IMG = HOST + "/api/api_frind_show_img";
        public static final String API_OWN_LEAVEL = HOST + "/api/api_own_leavel";
        public static final String API_PAY_CONSUMEU = HOST + "/api/api_pay_consumeu";
        public static final String API_PL_TWREPLY = HOST + "/api/api_pl_twreply";
        public static final String API_QUERY = HOST + "/api/api_query";
        public static final String API_TWCOMMENT_LIST = HOST + "/api/api_twcomment_list";
        public static final String API_TW_DELETE = HOST + "/api/api_tw_delete";
        public static final String API_TW_LIKE = HOST + "/api/api_tw_like";
        public static final String API_WATCHAT = HOST + "/api/api_watchat";
        public static final String APP_ACTIVE = HOST + "/api/app_active";
        public static final String APP_SMS = HOST + "/api/app_sms";
        /**
         * APP_WITHDRAWh and APP_applyinfo keep their odd casing only in the name; their paths,
         * "/api/app_withdrawh" and "/api/app_applyinfo", are all lower case.
         */
        public static final String APP_WITHDRAWh = HOST + "/api/app_withdrawh";
        public static final String APP_applyinfo = HOST + "/api/app_applyinfo";
        public static final String AUTHENTICATION = HOST + "/api/authentication";
        public static final String BIND_MOBILE = HOST + "/api/bind_mobile";
        public static final String CANCEL_FOCUS = HOST + "/api/cancel_focus";
        public static final String CHANNEL = HOST + "/api/channel";
        public static final String CHECK_ANCHOR_STATUS = HOST + "/api/check_anchor_status";
        public static final String CHECK_FOLLOW = HOST + "/api/check_follow";
        public static final String COUNT_LIVE_OVER = HOST + "/api/count_live_over";
        public static final String DELETE_SYSTEMMSG = HOST + "/api/delete_systemmsg";
        public static final String FILTER_CITIES = HOST + "/api/filter_cities";
        public static final String GAME_GIFT_LIST = HOST + "/api/game_gift_list";
        public static final String GET_CODE = HOST + "/api/get_code";
        public static final String GET_DUI_JL = HOST + "/api/get_dui_jl";
        public static final String GET_FANSLIST = HOST + "/api/get_fanslist";
        public static final String GET_FOLLOW_LIST = HOST + "/api/get_follow_list";
        public static final String GET_GUANLI_LIST = HOST + "/api/get_guanli_list";
        public static final String GET_MONEY = HOST + "/api/get_money";
        public static final String GET_PUSH_MESSAGE = HOST + "/api/get_push_message";
        public static final String GET_RANK = HOST + "/api/get_rank";
        public static final String GET_SYSTEMMSG = HOST + "/api/get_systemmsg";
        public static final String GET_TIXIAN_JL = HOST + "/api/get_tixian_jl";
        public static final String GET_TOKEN = HOST + "/api/get_token";
        public static final String GET_TOTAL_RANK = HOST + "/api/get_total_rank";
        public static final String GET_UBEANS = HOST + "/api/get_ubeans";
        public static final String GET_UP_UB_CHANGE = HOST + "/api/get_up_ub_change";
        public static final String GET_USERINFO = HOST + "/api/get_userinfo";
        public static final String GET_USERINFO_LIST = HOST + "/api/get_userinfo_list";
        public static final String GET_U_MESSAGE = HOST + "/api/get_u_message";
        public static final String GET_U_MONEY = HOST + "/api/get_u_money";
        public static final String GET_ZHIBO_TIME = HOST + "/api/get_zhibo_time";
        public static final String GIFT_LIST = HOST + "/api/gift_list";
        public static final String GIF_LIST = HOST + "/api/gif_list";
        public static final String IS_BAN = HOST + "/api/is_ban";
        public static final String IS_FOLLOW = HOST + "/api/is_follow";
        public static final String LIVES_BY_CHANNEL = HOST + "/api/lives_by_channel";
        public static final String LIVES_BY_THEME = HOST + "/api/lives_by_theme";
        public static final String LIVES_FOLLOWED = HOST + "/api/lives_followed";
        public static final String LIVES_NEW = HOST + "/api/lives_new";
        public static final String LIVE_LIST_SEARCH = HOST + "/api/live_list_search";
        public static final String LOGIN = HOST + "/api/login";
        public static final String LOVE_ALL = HOST + "/api/love_all";
        public static final String LOVE_INFO = HOST + "/api/love_info";
        public static final String LOVE_MONTH = HOST + "/api/love_month";
        public static final String OPEN_CLOSE_LIVE = HOST + "/api/open_close_live";
        public static final String OPEN_CLOSE_MESSAGE = HOST + "/api/open_close_message";
        public static final String OPEN_LOVE = HOST + "/api/open_love";
        public static final String PAY_LIST = HOST + "/api/pay_list";
        public static final String READ_SYSTEMMSG = HOST + "/api/read_systemmsg";
        public static final String REGISTER = HOST + "/api/register";
        public static final String REPORT_USER = HOST + "/api/report_user";
        public static final String RESET_PASSWORD = HOST + "/api/reset_password";
        public static final String ROOM_INFO = HOST + "/api/room_info";
        public static final String SEARCH_ROOM = HOST + "/api/search_room";
        public static final String SET_ICON = HOST + "/api/set_icon";
        public static final String SET_ROOM_ICON = HOST + "/api/set_room_icon";
        /**
         * Inside Api this THEME hides the outer Contants.THEME key, so code here that writes THEME
         * gets the URL; outside code reaches it only as Contants.Api.THEME.
         */
        public static final String THEME = HOST + "/api/theme";
        public static final String THIRD_LOGIN = HOST + "/api/third_login";
        public static final String TONELE_ALIPAY = HOST + "/api/tonele_alipay";
        public static final String TO_UCION = HOST + "/api/to_ucion";
        public static final String TURNTABLE_INIT = HOST + "/api/turntable_init";
        public static final String TURNTABLE_START = HOST + "/api/turntable_start";
        public static final String TURNTABLE_USERINFO = HOST + "/api/turntable_userinfo";
        public static final String UDOU_LIST = HOST + "/api/udou_list";
        public static final String UPDATE_USERINFO = HOST + "/api/update_userinfo";
        public static final String VERSION = HOST + "/api/version";
    }

    /**
     * Unlike Api, these two paths sit under "/music/", not "/api/".
     */
    public static class MusicApi {
        public static final String SEARCH = HOST + "/music/search";
        public static final String PLAY_INFO = HOST + "/music/play_info";
    }
}
