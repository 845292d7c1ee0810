/*
 * Converts search items from several platform models into the shared SearchGoodsData.GoodsListInfo
 * shape, and self-run records into CloudsBuyData. Each platform method pulls values from its bean,
 * resolving nested objects, first-of-list entries and price fallbacks. It then passes them to the
 * private info builder in a fixed order and sets any fields the builder does not cover. Every
 * method is static, and the class keeps no state.
 */
package com.belvivo.bean.model;

import com.belvivo.bean.CloudsBuyData;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.SearchGoodsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 各平台搜索列表的商品转成列表统一使用的 SearchGoodsData.GoodsListInfo
 */
public class SearchPrdModelToData {

    /**
     * Turns null into an empty string and returns any other value, empty included, unchanged. Only
     * name, image and shop name pass through it, so other fields may still be null.
     */
    private static String str(String value) {
        return value == null ? "" : value;
    }

    /**
     * Arguments are positional, with several Strings side by side. Swapping marketPrice and
     * salePrice, or volume and couponDiscount, compiles but mixes up the record.
     */
    private static SearchGoodsData.GoodsListInfo info(int platform, String id, String name, String img,
                                                      String marketPrice, String salePrice, String volume,
                                                      String couponDiscount, String shopName,
                                                      String shareMake, String selfFees) {
        SearchGoodsData.GoodsListInfo info = new SearchGoodsData.GoodsListInfo();
        info.prdPlatform = platform;
        info.goodsId = id;
        info.goodsName = str(name);
        info.goodsImageUrl = str(img);
        info.marketPrice = marketPrice;
        info.salePrice = salePrice;
        info.volume = volume;
        info.couponDiscount = couponDiscount;
        info.shopName = str(shopName);
        info.shareMake = shareMake;
        info.selfFees = selfFees;
        return info;
    }

    /**
     * bean must be non-null because its getters are called directly. Shop name is passed as null
     * and becomes an empty string, and the three extra fields are copied after the builder runs.
     */
    public static SearchGoodsData.GoodsListInfo selfBeanToGoodsInfo(SearchSelfPrdModel.RecordsBean bean) {
        SearchGoodsData.GoodsListInfo info = info(SearchGoodsData.PRD_PLATFORM_SELF, bean.getId(), bean.getName(),
                bean.getProductImg(), bean.getMarketPrice(), bean.getMinPrice(), bean.getSalesVolume(),
                bean.getDiscount(), null, bean.getShareMake(), bean.getSelfFees());
        info.isForeignProduct = bean.getIsForeignProduct();
        info.providerId = bean.getProviderId();
        info.supportCoupon = bean.getSupportCoupon();
        return info;
    }

    public static SearchGoodsData.GoodsListInfo jdBeanToGoodsInfo(SearchJdPrdModel.DataBean bean) {
        // The first image is read only after checking that the wrapper and list are non-null and
        // non-empty. Otherwise img stays null and becomes an empty string in the builder.
        String img = null;
        if (bean.getImageInfo() != null && bean.getImageInfo().getImageList() != null
                && !bean.getImageInfo().getImageList().isEmpty()) {
            img = bean.getImageInfo().getImageList().get(0).getUrl();
        }
        String marketPrice = null;
        String salePrice = null;
        if (bean.getPriceInfo() != null) {
            marketPrice = bean.getPriceInfo().getPrice();
            // Example: price 199, lowestCouponPrice null and lowestPrice 159 give market 199 and
            // sale 159; with lowestCouponPrice 149, sale becomes 149. A null priceInfo leaves both
            // null.
            salePrice = bean.getPriceInfo().getLowestCouponPrice() != null
                    ? bean.getPriceInfo().getLowestCouponPrice() : bean.getPriceInfo().getLowestPrice();
        }
        String coupon = null;
        if (bean.getCouponInfo() != null && bean.getCouponInfo().getCouponList() != null
                && !bean.getCouponInfo().getCouponList().isEmpty()) {
            // Only the first coupon's discount is used. A missing coupon list leaves
            // couponDiscount null, not empty.
            coupon = bean.getCouponInfo().getCouponList().get(0).getDiscount();
        }
        SearchGoodsData.GoodsListInfo info = info(SearchGoodsData.PRD_PLATFORM_JD, bean.getSkuId(), bean.getSkuName(),
                img, marketPrice, salePrice, bean.getInOrderCount30Days(), coupon,
                bean.getShopInfo() == null ? null : bean.getShopInfo().getShopName(), bean.getShareMake(), bean.getSelfFees());
        // Checked separately because the builder receives only the shop name; reading shopId from
        // a null shopInfo would throw.
        if (bean.getShopInfo() != null) {
            info.shopId = bean.getShopInfo().getShopId();
        }
        info.materialUrl = bean.getMaterialUrl();
        return info;
    }

    public static SearchGoodsData.GoodsListInfo pddBeanToGoodsInfo(SearchPddPrdModel bean) {
        return info(SearchGoodsData.PRD_PLATFORM_PDD, bean.getGoodsSign(), bean.getGoodsName(), bean.getGoodsImageUrl(),
                bean.getMinNormalPrice(), bean.getMinGroupPrice(), bean.getSalesTip(), bean.getCouponDiscount(),
                bean.getMallName(), bean.getShareMake(), bean.getSelfFees());
    }

    public static SearchGoodsData.GoodsListInfo taoBaoBeanToGoodsInfo(SearchTbPrdModel.TbSearchDTOBean bean) {
        SearchGoodsData.GoodsListInfo info = info(SearchGoodsData.PRD_PLATFORM_TB, bean.getItemId(), bean.getTitle(),
                bean.getPictUrl(), bean.getReservePrice(), bean.getZkFinalPrice(), bean.getVolume(),
                bean.getCouponAmount(), bean.getShopTitle(), bean.getShareMake(), bean.getSelfFees());
        // The gallery list reference and coupon share URL are set after the builder, which has no
        // parameters for them.
        info.goodsGalleryUrls = bean.getSmallImages();
        info.link = bean.getCouponShareUrl();
        return info;
    }

    public static SearchGoodsData.GoodsListInfo wphBeanToGoodsInfo(SearchWphPrdModel bean) {
        SearchGoodsData.GoodsListInfo info = info(SearchGoodsData.PRD_PLATFORM_WPH, bean.getGoodsId(), bean.getGoodsName(),
                bean.getGoodsMainPicture(), bean.getMarketPrice(), bean.getVipPrice(), null, null,
                bean.getStoreName(), bean.getShareMake(), bean.getSelfFees());
        info.goodsGalleryUrls = bean.getGoodsCarouselPictures();
        return info;
    }

    public static SearchGoodsData.GoodsListInfo dyBeanToGoodsInfo(DyGoodsBean bean) {
        // Sale price falls back to the plain price when couponPrice is null. With price 59 and no
        // coupon price, both market and sale price read 59.
        return info(SearchGoodsData.PRD_PLATFORM_DY, bean.getProductId(), bean.getTitle(), bean.getCover(),
                bean.getPrice(), bean.getCouponPrice() != null ? bean.getCouponPrice() : bean.getPrice(),
                bean.getSales(), null, bean.getShopName(), bean.getShareMake(), bean.getSelfFees());
    }

    /**
     * 自营商品列表转成云购列表数据；records 为 null 时返回 null
     */
    public static CloudsBuyData cloudsBuyModelToData(List<SearchSelfPrdModel.RecordsBean> records, String total) {
        // Null records give null, while an empty list gives a CloudsBuyData with zero goods, so
        // callers can tell the two apart.
        if (records == null) {
            return null;
        }
        CloudsBuyData data = new CloudsBuyData();
        data.setTotalCount(total);
        data.goodsList = new ArrayList<>();
        for (SearchSelfPrdModel.RecordsBean bean : records) {
            // Unlike the search converters, this fills CloudsBuyData.GoodsListInfo directly, sets
            // no platform or shop name, and adds isGridTopItem. A null element in records throws
            // NullPointerException.
            CloudsBuyData.GoodsListInfo info = new CloudsBuyData.GoodsListInfo();
            info.goodsId = bean.getId();
            info.goodsName = str(bean.getName());
            info.goodsImageUrl = str(bean.getProductImg());
            info.marketPrice = bean.getMarketPrice();
            info.salePrice = bean.getMinPrice();
            info.volume = bean.getSalesVolume();
            info.couponDiscount = bean.getDiscount();
            info.selfFees = bean.getSelfFees();
            info.isForeignProduct = bean.getIsForeignProduct();
            info.isGridTopItem = bean.isGridTopItem();
            info.shareMake = bean.getShareMake();
            data.goodsList.add(info);
        }
        return data;
    }
}
