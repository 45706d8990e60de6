/*
 * Holds a nested ResultBean with a name, a nickname and a room picture; the outer class declares
 * no fields of its own.
 */
package com.belnorex.live.model;

public class HotRoomListModel {

    public static class ResultBean {

        private String name;
        private String nickname;
        private String roompic;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoompic() {
            return roompic;
        }
    }
}
