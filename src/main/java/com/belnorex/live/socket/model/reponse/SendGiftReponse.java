/*
 * Models the gift-send result. The outer message carries Msg, a Re success code and giftstr, a
 * JSON string whose fields match the nested GiftResponse, so reading the gift details takes a
 * second parse of getGiftstr() into GiftResponse. Every GiftResponse field is a String. Four
 * getters turn the role and team fields into a boolean or int through DataUtils, while the rest
 * return the raw text.
 */
package com.belnorex.live.socket.model.reponse;

import com.belnorex.live.utils.DataUtils;

/*
 {"Msg":6,
"Re": 1, 1:礼物发送成功;0：失败
"giftstr":

"result": 1,  // 1：表示成功，0：表示失败
"userid":"10002",“目标id”
"groupid":”2”,//所属公会
"nickname":"dfsd",
"aftergold":106008,
"afterscore":163465006,
"sigeconsumegold":10000,
"afterweight":1460000,     // 虚假体重

"vip":0,
"giftId": 10001,
"giftCount":12,
"lianji":1,//连击 ，对单人的那种连续赠送，1有 ，0没有 礼物类型为10001或10002的就为 1，其他礼物都为0即可。
"lianjinum":1638,//连击总量
"afterudou":110000,     // 表示 目标者的赠送钻石的剩余智力个数
"scoreudou":1000000,      // ，表示目标者的积分，这个是赠送的钻石个数乘以1000之后的，然后加上原值，是一个总的积分值
"giftname":"aaaa",  // ，礼物名称
"afterdiamond":1200,   // ，表示当前用户的余额 ，这个用来做全民飞屏的价格显示的
 }

 */

public class SendGiftReponse extends BaseReponseModle {
    /**
     * Re is public and also has a getter and setter, so callers may use either; the sample gives 1
     * for success and 0 for failure.
     */
    public int Re;
    /**
     * Raw JSON text of the gift details, kept unparsed here.
     */
    public String giftstr;

    public int getRe() {
        return Re;
    }

    public void setRe(int re) {
        Re = re;
    }

    public String getGiftstr() {
        return giftstr;
    }

    public void setGiftstr(String giftstr) {
        this.giftstr = giftstr;
    }

    /**
     * Extends BaseReponseModle, so each inner object also carries an inherited Msg field.
     */
    public static class GiftResponse extends BaseReponseModle {

        public String result;
        public String userid;
        public String groupid;
        public String nickname;
        /**
         * aftergold, afterscore and afterweight are values after the gift, held as strings, so
         * numeric use needs a parse.
         */
        public String aftergold;
        public String afterscore;
        public String sonsumegold;
        public String afterweight;     // 虚假体重
        public String vip;
        public String giftId;
        public String giftCount;
        /**
         * lianji is held as text, so the combo flag reads "1" or "0" rather than an int.
         */
        public String lianji;//连击
        public String lianjinum;//连击总量
        public String afterudou;
        /**
         * Per the note beside it, the score adds 1000 per diamond to the previous total: a prior
         * score of 500 and 12 diamonds gives 500 + 12 × 1000 = 12500.
         */
        public String scoreudou;// 表示 目标者的赠送钻石的剩余智力个数,表示目标者的积分，这个是赠送的钻石个数乘以1000之后的，然后加上原值，是一个总的积分值
        /**
         * targetuid sits beside userid, and this class never fills one from the other.
         */
        public String targetuid;//目标id
        public String giftname;
        public String afterdiamond;   //当前用户的余额
        /**
         * gift_animate, gifttype, prop_count, image_url and gift_img are plain strings passed
         * through unchanged.
         */
        public String gift_animate;
        public String headimg;
        public String is_colonel;
        public String love_team_code;
        /**
         * bAdmin, superAdmin, love_team_code and is_colonel have getters but no setters, so they
         * are filled only by direct assignment to the public fields.
         */
        public String bAdmin;
        public String superAdmin;
        public String user_level;

        public String gifttype;
        public String prop_count;
        public String image_url;
        public String gift_img;

        public String getGifttype() {
            return gifttype;
        }

        public void setGifttype(String gifttype) {
            this.gifttype = gifttype;
        }

        public String getProp_count() {
            return prop_count;
        }

        public void setProp_count(String prop_count) {
            this.prop_count = prop_count;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        /**
         * Converts the raw bAdmin text with DataUtils.str2Boolean on every call; the stored string
         * stays unchanged.
         */
        public boolean isbAdmin() {
            return DataUtils.str2Boolean(bAdmin);
        }


        public boolean isSuperAdmin() {
            return DataUtils.str2Boolean(superAdmin);
        }


        /**
         * Returns an int converted from the text by DataUtils.str2Integer, whereas the other
         * classes in this package store love_team_code as an int directly.
         */
        public int getLove_team_code() {
            return DataUtils.str2Integer(love_team_code);
        }


        /**
         * Applies the same conversion as getLove_team_code to is_colonel.
         */
        public int getIs_colonel() {
            return DataUtils.str2Integer(is_colonel);
        }


        /**
         * The level is exposed as user_level, unlike the userLevel spelling used elsewhere in this
         * package.
         */
        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getAfterudou() {
            return afterudou;
        }

        public void setAfterudou(String afterudou) {
            this.afterudou = afterudou;
        }

        public String getScoreudou() {
            return scoreudou;
        }

        public void setScoreudou(String scoreudou) {
            this.scoreudou = scoreudou;
        }

        public String getTargetuid() {
            return targetuid;
        }

        public void setTargetuid(String targetuid) {
            this.targetuid = targetuid;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getAftergold() {
            return aftergold;
        }

        public void setAftergold(String aftergold) {
            this.aftergold = aftergold;
        }

        public String getAfterscore() {
            return afterscore;
        }

        public void setAfterscore(String afterscore) {
            this.afterscore = afterscore;
        }

        public String getSonsumegold() {
            return sonsumegold;
        }

        public void setSonsumegold(String sonsumegold) {
            this.sonsumegold = sonsumegold;
        }

        public String getAfterweight() {
            return afterweight;
        }

        public void setAfterweight(String afterweight) {
            this.afterweight = afterweight;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public String getLianji() {
            return lianji;
        }

        public void setLianji(String lianji) {
            this.lianji = lianji;
        }

        public String getLianjinum() {
            return lianjinum;
        }

        public void setLianjinum(String lianjinum) {
            this.lianjinum = lianjinum;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getAfterdiamond() {
            return afterdiamond;
        }

        public void setAfterdiamond(String afterdiamond) {
            this.afterdiamond = afterdiamond;
        }

        /**
         * gift_animate is returned as stored; nothing here checks or decodes it.
         */
        public String getGift_animate() {
            return gift_animate;
        }

        public void setGift_animate(String gift_animate) {
            this.gift_animate = gift_animate;
        }


    }
}
