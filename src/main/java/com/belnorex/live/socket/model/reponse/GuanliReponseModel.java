/*
 * Response model for an admin action whose details arrive as a JSON string nested inside the outer
 * message, as the class sample shows. The outer class keeps Msg, Re and the raw content string.
 * The nested Content class mirrors the inner object, so reading the details takes a second parse
 * of getContent() into Content.
 */
package com.belnorex.live.socket.model.reponse;

/**
 返回
 {"Msg":5,
 "Re":1,
 "content":"{\"result\": 1,\"userid\":\"1234\",\"group\":1,\"nickname\":\"\"}"
 }
 result 管理 是否成功 1 成功 0失败 userid 目标id  group 判断对应的功能需求 nickname Admin管理自己nickname
 */

public class GuanliReponseModel extends BaseReponseModle {
    /**
     * Mirrors the inner JSON object. Every field is a String, including result and group, so
     * checks compare text such as "1".
     */
    public static class Content {
        /**
         * result : 1
         * userid : 1234
         * group : 1
         * nickname : ""
         */

        public String result;
        public String userid;
        public String group;
        public String nickname;
        public String userlevel;
        public String love_team_code;
        public String is_colonel;

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getLove_team_code() {
            return love_team_code;
        }

        public void setLove_team_code(String love_team_code) {
            this.love_team_code = love_team_code;
        }

        public String getIs_colonel() {
            return is_colonel;
        }

        public void setIs_colonel(String is_colonel) {
            this.is_colonel = is_colonel;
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

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        /**
         * getMsg and setMsg read and write nickname, not any Msg field; Content extends nothing
         * and has no Msg of its own.
         */
        public String getMsg() {
            return nickname;
        }

        public void setMsg(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Prints only result, userid, group and nickname; userlevel, love_team_code and is_colonel
         * are left out.
         */
        @Override
        public String toString() {
            return "Content{" +
                    "result='" + result + '\'' +
                    ", userid='" + userid + '\'' +
                    ", group=" + group +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    /**
     * content : {"result": 1,"userid":"1234"}
     */

    private int Re;
    /**
     * Escaped JSON text for the inner object, held as received; nothing in this class parses it.
     */
    private String content;

    /**
     * Adds bean accessors for the inherited public Msg field.
     */
    public int getMsg() {
        return Msg;
    }

    public void setMsg(int Msg) {
        this.Msg = Msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRe() {
        return Re;
    }

    public void setRe(int Re) {
        this.Re = Re;
    }
}
