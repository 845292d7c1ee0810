package com.calrolix.aljs.res;

/**
 * A message received from the live-room socket: the WebSocketParam fields plus who sent it.
 */
public class WebSocketBean extends WebSocketParam {
    private Sender sender;

    public Sender getSender() {
        return sender;
    }

    public static class Sender {
        private String nickname;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
