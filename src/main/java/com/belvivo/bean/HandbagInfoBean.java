/*
 * Holds level and rule ids with their labels, plus a nested object with two count values. Both
 * classes implement Serializable and expose getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HandbagInfoBean implements Serializable {
    private String newBagLevelId;
    private String newBagLevelLabel;
    private String newBagRuleId;
    private String newBagRuleLabel;
    /**
     * Null when absent, in which case calling its getters throws a NullPointerException.
     */
    private NewBagWalletsPOBean newBagWalletsPO;

    public String getNewBagLevelId() {
        return newBagLevelId;
    }

    public String getNewBagLevelLabel() {
        return newBagLevelLabel;
    }

    public String getNewBagRuleId() {
        return newBagRuleId;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public NewBagWalletsPOBean getNewBagWalletsPO() {
        return newBagWalletsPO;
    }

    /**
     * Both counts are Strings, so any comparison needs parsing by the caller.
     */
    public static class NewBagWalletsPOBean implements Serializable {
        private String actualOwnUserNumber;
        private String packageNumber;

        public String getPackageNumber() {
            return packageNumber;
        }

        public String getActualOwnUserNumber() {
            return actualOwnUserNumber;
        }
    }
}
