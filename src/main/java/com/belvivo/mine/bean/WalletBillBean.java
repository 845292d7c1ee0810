/*
 * Response model for wallet bill entries: an int code and data holding a records list. Unlike the
 * recharge and review lists, it has no total field. Each RecordsBean has addOrCut, amount,
 * createdAt, flowId, imgUrl and theme, all Strings.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;
import java.util.List;

public class WalletBillBean implements Serializable {
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            /**
             * A String marker whose values are not defined here; the amount beside it is a
             * separate String.
             */
            private String addOrCut;
            private String amount;
            private String createdAt;
            private String flowId;
            private String imgUrl;
            private String theme;

            public String getAddOrCut() {
                return addOrCut;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getFlowId() {
                return flowId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTheme() {
                return theme;
            }
        }
    }
}
