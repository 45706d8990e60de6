// Stand-in for the RongCloud IM kit's Event: OnReceiveMessageEvent, a message that reached the signed-in user.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {

    public static class OnReceiveMessageEvent {
        private final Message message;

        public OnReceiveMessageEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }
}
