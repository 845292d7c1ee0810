/*
 * Paged withdrawal history: an int code wraps WithdrawRecordInfo, which holds one page of
 * WithdrawRecordItem entries and a total kept as a String. Each item records an amount, a wallet
 * amount, a creation time, a state message and an int isForeign.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecordBean implements Serializable {
    private int code;
    private WithdrawRecordInfo data;

    public int getCode() {
        return code;
    }

    public WithdrawRecordInfo getData() {
        return data;
    }

    public static class WithdrawRecordInfo implements Serializable {
        private List<WithdrawRecordItem> records;
        /**
         * A String, so comparing it with a list size requires parsing it first.
         */
        private String total;

        public List<WithdrawRecordItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class WithdrawRecordItem implements Serializable {
            private String amount;
            private String createdAt;
            /**
             * An int rather than a boolean, so it defaults to 0 when absent and a missing value
             * cannot be told apart from an explicit 0.
             */
            private int isForeign;
            private String stateMsg;
            private String walletAmount;

            public String getAmount() {
                return amount;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public int getIsForeign() {
                return isForeign;
            }

            public String getStateMsg() {
                return stateMsg;
            }

            public String getWalletAmount() {
                return walletAmount;
            }
        }
    }
}
