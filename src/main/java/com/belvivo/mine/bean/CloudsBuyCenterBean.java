/*
 * Data model for a member's account summary, split into a status code and a data block. The block
 * holds the phone and account name, several wallet balances, and level and star values with their
 * display labels. The yjg level, star and portion fields come in plain and Foreign pairs with
 * matching suffixes. Wallets are wrapped as objects holding a string amount; the Foreign side has
 * one extra wallet, AppreciationVoucher, with no plain counterpart. The classes expose getters
 * only, so their values come from deserialization rather than from app code.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class CloudsBuyCenterBean implements Serializable {
    /**
     * A primitive int, so it reads 0 when the response has no code.
     */
    private int code;
    private CloudsBuyCenterInfo data;

    public int getCode() {
        return code;
    }

    public CloudsBuyCenterInfo getData() {
        return data;
    }

    public static class CloudsBuyCenterInfo implements Serializable {
        private String phone;
        private String userAccount;
        /**
         * Each wallet is a separate nested object and is null when the response leaves it out, so
         * a caller must check it before calling getAmount.
         */
        private WalletsBean yjgConsumptionCouponWallets;
        private WalletsBean yjgConsumptionGoldWallets;
        private WalletsBean yjgConsumptionPointsWallets;
        private WalletsBean yjgExchangeCertificateWallets;
        private WalletsBean yjgForeignAppreciationVoucherWallets;
        private WalletsBean yjgForeignConsumptionCouponWallets;
        private WalletsBean yjgForeignConsumptionGoldWallets;
        private WalletsBean yjgForeignConsumptionPointsWallets;
        private WalletsBean yjgForeignExchangeCertificateWallets;
        /**
         * These seven Foreign fields mirror the seven plain yjg level, star and portion fields
         * below, one for one.
         */
        private String yjgForeignLevelRulesId;
        private String yjgForeignLevelRulesLabel;
        /**
         * Star counts are ints that read 0 when absent; each has a String label beside it for
         * display.
         */
        private int yjgForeignManagementStar;
        private String yjgForeignManagementStarLabel;
        /**
         * Portion is held as a String and is not parsed here.
         */
        private String yjgForeignPortion;
        private int yjgForeignPresidentStar;
        private String yjgForeignPresidentStarLabel;
        private String yjgLevelRulesId;
        private String yjgLevelRulesLabel;
        private int yjgManagementStar;
        private String yjgManagementStarLabel;
        private String yjgPortion;
        private int yjgPresidentStar;
        private String yjgPresidentStarLabel;

        public String getPhone() {
            return phone;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public WalletsBean getYjgConsumptionCouponWallets() {
            return yjgConsumptionCouponWallets;
        }

        public WalletsBean getYjgConsumptionGoldWallets() {
            return yjgConsumptionGoldWallets;
        }

        public WalletsBean getYjgConsumptionPointsWallets() {
            return yjgConsumptionPointsWallets;
        }

        public WalletsBean getYjgExchangeCertificateWallets() {
            return yjgExchangeCertificateWallets;
        }

        public WalletsBean getYjgForeignAppreciationVoucherWallets() {
            return yjgForeignAppreciationVoucherWallets;
        }

        public WalletsBean getYjgForeignConsumptionCouponWallets() {
            return yjgForeignConsumptionCouponWallets;
        }

        public WalletsBean getYjgForeignConsumptionGoldWallets() {
            return yjgForeignConsumptionGoldWallets;
        }

        public WalletsBean getYjgForeignConsumptionPointsWallets() {
            return yjgForeignConsumptionPointsWallets;
        }

        public WalletsBean getYjgForeignExchangeCertificateWallets() {
            return yjgForeignExchangeCertificateWallets;
        }

        public String getYjgForeignLevelRulesId() {
            return yjgForeignLevelRulesId;
        }

        public String getYjgForeignLevelRulesLabel() {
            return yjgForeignLevelRulesLabel;
        }

        public int getYjgForeignManagementStar() {
            return yjgForeignManagementStar;
        }

        public String getYjgForeignManagementStarLabel() {
            return yjgForeignManagementStarLabel;
        }

        public String getYjgForeignPortion() {
            return yjgForeignPortion;
        }

        public int getYjgForeignPresidentStar() {
            return yjgForeignPresidentStar;
        }

        public String getYjgForeignPresidentStarLabel() {
            return yjgForeignPresidentStarLabel;
        }

        public String getYjgLevelRulesId() {
            return yjgLevelRulesId;
        }

        public String getYjgLevelRulesLabel() {
            return yjgLevelRulesLabel;
        }

        public int getYjgManagementStar() {
            return yjgManagementStar;
        }

        public String getYjgManagementStarLabel() {
            return yjgManagementStarLabel;
        }

        public String getYjgPortion() {
            return yjgPortion;
        }

        public int getYjgPresidentStar() {
            return yjgPresidentStar;
        }

        public String getYjgPresidentStarLabel() {
            return yjgPresidentStarLabel;
        }

        /**
         * Shared by every wallet field above. The amount is kept as the string the server sent, so
         * any parsing or rounding is left to the caller.
         */
        public static class WalletsBean implements Serializable {
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
