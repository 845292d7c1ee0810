/*
 * Page of bonus records with a String total. Each RecordsBean pairs a grabBonus String with its
 * orderProductList, and each product entry gives an order id and serial, a product name, image,
 * number and price, and a creation time.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class CarveUpRecordListBean implements Serializable {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private String grabBonus;
        private List<OrderProductListBean> orderProductList;

        public String getGrabBonus() {
            return grabBonus;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public static class OrderProductListBean implements Serializable {
            /**
             * A second grabBonus, public and mutable, sits on each product entry. It is
             * independent of the private grabBonus in the enclosing RecordsBean, so setting one
             * does not change the other.
             */
            public String grabBonus;

            private String createdAt;
            private String orderId;
            private String orderSn;
            private String productImg;
            private String productName;
            private String productNumber;
            private String productPrice;

            public String getCreatedAt() {
                return createdAt;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getProductPrice() {
                return productPrice;
            }
        }
    }
}
