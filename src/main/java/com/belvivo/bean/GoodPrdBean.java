/*
 * Models a response carrying msg, error, a total_num count and a list of GoodPrdInfo items, each
 * made of product text fields. Every value is a String, so counts, prices and dates reach callers
 * as text and must be parsed by them. GoodPrdInfo is a non-static inner class, so each instance
 * holds a hidden reference to the GoodPrdBean it was created in. Java serialization of one item
 * therefore also writes that enclosing bean and its whole list. Getters return fields as stored,
 * except getSaleCount, which substitutes a value.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class GoodPrdBean implements Serializable {
    private String msg;
    private String error;
    /**
     * Kept as text; nothing in this class ties it to the size of data.
     */
    private String total_num;
    private List<GoodPrdInfo> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setData or a mapper fills it;
     * changes made through it alter this bean.
     */
    public List<GoodPrdInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show here.
     */
    public void setData(List<GoodPrdInfo> data) {
        this.data = data;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Being an inner class, it can be created from plain Java only through an enclosing instance,
     * as in bean.new GoodPrdInfo().
     */
    public class GoodPrdInfo implements Serializable {
        public String getShareEndUrl() {
            return shareEndUrl;
        }

        public void setShareEndUrl(String shareEndUrl) {
            this.shareEndUrl = shareEndUrl;
        }

        /**
         * Public as well as wrapped by accessors, so writes can bypass setShareEndUrl; both paths
         * touch the same field.
         */
        public String shareEndUrl;


        /**
         * Capitalised names are kept exactly, so any reflective mapping by field name matches keys
         * spelled the same way, such as ShopName rather than shopName.
         */
        private String ShopName;
        private String GoodsName;
        private String GoodsPrice;
        /**
         * RealImg and RealImg2 through RealImg6 are six separate fields with no list or count, so
         * code that shows every image must read each getter, and any of them may be null on its
         * own.
         */
        private String RealImg;
        private String CreateDateTime;
        private String cid;
        private String ImgUrl;
        private String SaleCount;
        private String TjRemark;
        private String TKMoneyRate;

        private String GoodsClass;
        private String GoodsLink;
        private String CopyRemark;
        private String RealImg2;
        private String RealImg3;
        private String RealImg4;
        private String RealImg5;
        private String RealImg6;
        private String AllDayCount;
        private String GoodsVideo;
        private String ActLink;
        private String PyqRemark;
        private String LastPrice;

        /**
         * Begin and end dates are plain strings; no parsing, and no ordering between them, is
         * enforced.
         */
        private String EndDate;
        private String GoodsId;
        private String BeginDate;
        private String TowHourCount;
        private String ActMoney;
        private String RemarkTime;

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getRealImg() {
            return RealImg;
        }

        public void setRealImg(String realImg) {
            RealImg = realImg;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            GoodsPrice = goodsPrice;
        }

        /**
         * Returns "0" when SaleCount was never set or was set to null, so display code or
         * Integer.parseInt gets number text instead of null. An empty string is returned
         * unchanged, and parsing it would throw NumberFormatException. Example: a fresh item gives
         * "0", and after setSaleCount("15") it gives "15".
         */
        public String getSaleCount() {
            if(SaleCount == null){
                return "0";
            }
            return SaleCount;
        }

        public void setSaleCount(String saleCount) {
            SaleCount = saleCount;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            CreateDateTime = createDateTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getTjRemark() {
            return TjRemark;
        }

        public void setTjRemark(String tjRemark) {
            TjRemark = tjRemark;
        }

        public String getTKMoneyRate() {
            return TKMoneyRate;
        }

        public void setTKMoneyRate(String TKMoneyRate) {
            this.TKMoneyRate = TKMoneyRate;
        }

        /**
         * ID, GoodsId and cid are three independent fields; no setter copies one into another.
         */
        private String ID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGoodsClass() {
            return GoodsClass;
        }

        public void setGoodsClass(String goodsClass) {
            GoodsClass = goodsClass;
        }

        public String getGoodsLink() {
            return GoodsLink;
        }

        public void setGoodsLink(String goodsLink) {
            GoodsLink = goodsLink;
        }

        public String getCopyRemark() {
            return CopyRemark;
        }

        public void setCopyRemark(String copyRemark) {
            CopyRemark = copyRemark;
        }


        public String getRealImg5() {
            return RealImg5;
        }

        public void setRealImg5(String realImg5) {
            RealImg5 = realImg5;
        }

        public String getRealImg6() {
            return RealImg6;
        }

        public void setRealImg6(String realImg6) {
            RealImg6 = realImg6;
        }

        public String getAllDayCount() {
            return AllDayCount;
        }

        public void setAllDayCount(String allDayCount) {
            AllDayCount = allDayCount;
        }

        public String getGoodsVideo() {
            return GoodsVideo;
        }

        public void setGoodsVideo(String goodsVideo) {
            GoodsVideo = goodsVideo;
        }

        public String getActLink() {
            return ActLink;
        }

        public void setActLink(String actLink) {
            ActLink = actLink;
        }

        public String getPyqRemark() {
            return PyqRemark;
        }

        public void setPyqRemark(String pyqRemark) {
            PyqRemark = pyqRemark;
        }

        /**
         * Kept as text like GoodsPrice; this class does no arithmetic between the two.
         */
        public String getLastPrice() {
            return LastPrice;
        }

        public void setLastPrice(String lastPrice) {
            LastPrice = lastPrice;
        }


        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getTowHourCount() {
            return TowHourCount;
        }

        public void setTowHourCount(String towHourCount) {
            TowHourCount = towHourCount;
        }

        public String getActMoney() {
            return ActMoney;
        }

        public void setActMoney(String actMoney) {
            ActMoney = actMoney;
        }


        public String getRemarkTime() {
            return RemarkTime;
        }

        public void setRemarkTime(String remarkTime) {
            RemarkTime = remarkTime;
        }

        public String getRealImg2() {
            return RealImg2;
        }

        public void setRealImg2(String realImg2) {
            RealImg2 = realImg2;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String goodsId) {
            GoodsId = goodsId;
        }

        public String getRealImg3() {
            return RealImg3;
        }

        public void setRealImg3(String realImg3) {
            RealImg3 = realImg3;
        }

        public String getRealImg4() {
            return RealImg4;
        }

        public void setRealImg4(String realImg4) {
            RealImg4 = realImg4;
        }

        /**
         * cid is lowercase while its neighbours are capitalised, so under name-based mapping its
         * key is lowercase too.
         */
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

    }
}
