// Plain stand-in of the Qiyu (NetEase) customer-service SDK: a product or order card sent into the chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private String title, note, picture, orderId;
    private int show, cardType;
    private boolean sendByUser;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) { detail.title = title; return this; }

        public Builder setNote(String note) { detail.note = note; return this; }

        public Builder setPicture(String picture) { detail.picture = picture; return this; }

        public Builder setShow(int show) { detail.show = show; return this; }

        public Builder setSendByUser(boolean sendByUser) { detail.sendByUser = sendByUser; return this; }

        public Builder setCardType(int cardType) { detail.cardType = cardType; return this; }

        public Builder setOrderId(String orderId) { detail.orderId = orderId; return this; }

        public ProductDetail build() {
            return detail;
        }
    }
}
