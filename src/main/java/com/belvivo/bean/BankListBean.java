/*
 * A page of bank cards, with records holding the BankListInfo entries. Every field, countryId and
 * isDefault included, is a String with no setter, so only reflection or deserialization fills
 * them. Compare isDefault as a string, not as an int like AddressInfo's defaultFlag.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BankListBean implements Serializable {
    private List<BankListInfo> records;

    public List<BankListInfo> getRecords() {
        return records;
    }

    public static class BankListInfo implements Serializable {
        private String bankAccountName;
        private String bankAccountNo;
        private String bankName;
        private String cardType;
        private String countryId;
        private String id;
        private String isDefault;

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getId() {
            return id;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
