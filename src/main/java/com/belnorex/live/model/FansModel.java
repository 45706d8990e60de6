/*
 * Response for a paged user list: data holds page info, and arr holds the users on this page. Each
 * user has an id, nickname, avatar, level and gender as strings, two int flags, and a room id.
 * Only isfollow has a setter. So a list item can change its follow flag in place while every other
 * field stays as received. The shape matches FocusModel, but the two are separate types.
 */
package com.belnorex.live.model;

import java.util.List;

public class FansModel extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageinfoBean pageinfo;
        private List<ArrBean> arr;

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        public static class PageinfoBean {

            /**
             * The number of pages, which reads 0 if unset.
             */
            private int pagecount;

            public int getPagecount() {
                return pagecount;
            }
        }

        public static class ArrBean {

            private String userid;
            private String nick;
            private String headimg;
            private String userlevel;
            private String gender;
            /**
             * isfollow and isopen are int flags, not booleans, and they read 0 when unset.
             */
            private int isfollow;
            private int isopen;
            private String roomid;

            public String getUserid() {
                return userid;
            }

            public String getNick() {
                return nick;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUserlevel() {
                return userlevel;
            }

            public String getGender() {
                return gender;
            }

            public int getIsfollow() {
                return isfollow;
            }

            /**
             * This is the only mutator on a user item, and it lets the follow flag change without
             * touching the other fields.
             */
            public void setIsfollow(int isfollow) {
                this.isfollow = isfollow;
            }

            public int getIsopen() {
                return isopen;
            }

            public String getRoomid() {
                return roomid;
            }
        }
    }
}
