/*
 * Static converters that map each source model onto PrdDetailData or, for recommendation lists,
 * onto PlatformRecommendData, and tag each result with a SearchGoodsData platform constant. The
 * private helper str turns null Strings into empty ones, and one builds a fallback single-image
 * banner list; several converters use both. The three tbModelToData overloads and
 * taoBaoIndexBeanToData only pick getters and delegate to tbData, so the field mapping for those
 * inputs lives in one place. Fields copied without str, such as shareMake, selfFees and coupon
 * times, may stay null in the result.
 */
package com.belvivo.bean.model;

import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.PlatformRecommendData;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.TaoBaoIndexPrdListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 各平台商品详情数据转成详情页统一使用的 PrdDetailData；传入 null 时返回 null
 */
public class GoodsDetailModelToData {

    /**
     * Maps only null to ""; an empty or blank input is returned unchanged, so callers see "" for
     * both missing and empty values.
     */
    private static String str(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns a new mutable ArrayList on each call, holding url when it is non-null and non-empty
     * and empty otherwise; one(null) and one("") both give an empty list.
     */
    private static List<String> one(String url) {
        List<String> list = new ArrayList<>();
        if (url != null && !url.isEmpty()) {
            list.add(url);
        }
        return list;
    }

    public static PrdDetailData selfModelToData(SelfPrdDetailModel model) {
        if (model == null) {
            return null;
        }
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_SELF;
        // Copied as it is; of these converters only the self path sets isForeignProduct, so
        // results from other platforms keep its default.
        data.isForeignProduct = model.getIsForeignProduct();
        data.goodsId = str(model.getId());
        data.goodsName = str(model.getName());
        data.goodsImageUrl = str(model.getProductImg());
        // Sliders is one ';'-separated String, so "a.jpg;b.jpg" yields [a.jpg, b.jpg].
        // String.split drops trailing empty pieces, so "a.jpg;" gives one entry, while a non-null
        // empty string gives one empty entry instead of the productImg fallback.
        data.bannerImageUrls = model.getSliders() != null ? new ArrayList<>(Arrays.asList(model.getSliders().split(";"))) : one(model.getProductImg());
        // Detail images, specs, shareMake and selfFees are assigned without str, so each can stay
        // null in the result.
        data.goodsDetailUrls = model.getDetailImgs();
        data.marketPrice = str(model.getMarketPrice());
        data.salePrice = str(model.getMinPrice());
        data.groupPrice = str(model.getGroupPrice());
        data.shareMake = model.getShareMake();
        data.selfFees = model.getSelfFees();
        data.providerId = str(model.getProviderId());
        data.categoryId = str(model.getCategoryId());
        data.monthSales = str(model.getSalesVolume());
        data.isCollect = str(model.getIsCollect());
        data.isGroup = str(model.getIsGroup());
        data.description = str(model.getDescription());
        data.specs = model.getSpecs();
        data.videoId = str(model.getVideoId());
        data.videoPlayUrl = str(model.getVideoUrl());
        data.buyLimited = str(model.getBuyLimited());
        data.grabNumber = str(model.getGrabNumber());
        data.grabBonus = str(model.getGrabBonus());
        data.avgPercent = str(model.getAvgPercent());
        data.teamLeaderBonusPercent = str(model.getTeamLeaderBonusPercent());
        return data;
    }

    /**
     * Shared builder for every result tagged PRD_PLATFORM_TB; it does no null check of its own,
     * relying on each caller. Arguments are positional, so two adjacent Strings such as
     * reservePrice and finalPrice can be swapped without a compile error.
     */
    private static PrdDetailData tbData(String itemId, String title, String pictUrl, List<String> images,
                                        String reservePrice, String finalPrice, String couponAmount,
                                        String couponStart, String couponEnd, String couponUrl,
                                        String shopTitle, String volume, String shareMake, String selfFees) {
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_TB;
        data.goodsId = str(itemId);
        data.goodsName = str(title);
        data.goodsImageUrl = str(pictUrl);
        // Uses the caller's list itself, not a copy, when it has at least one entry; a null or
        // empty list falls back to one(pictUrl), so the banner is empty only when pictUrl is also
        // missing.
        data.bannerImageUrls = images != null && !images.isEmpty() ? images : one(pictUrl);
        data.marketPrice = str(reservePrice);
        data.salePrice = str(finalPrice);
        data.couponDiscount = str(couponAmount);
        // Coupon times pass through unchanged and may be null, whereas couponDiscount and
        // couponUrl become "" when absent.
        data.couponStartTime = couponStart;
        data.couponEndTime = couponEnd;
        data.couponUrl = str(couponUrl);
        data.shopName = str(shopTitle);
        data.monthSales = str(volume);
        data.shareMake = shareMake;
        data.selfFees = selfFees;
        return data;
    }

    /**
     * Reads the item's fields in tbData's parameter order; the SearchTbPrdModel overload and
     * taoBaoIndexBeanToData call the same getter names.
     */
    public static PrdDetailData tbModelToData(TbPrdDetailModel.TbPrdDetailItem item) {
        if (item == null) {
            return null;
        }
        return tbData(item.getItemId(), item.getTitle(), item.getPictUrl(), item.getSmallImages(), item.getReservePrice(),
                item.getZkFinalPrice(), item.getCouponAmount(), item.getCouponStartTime(), item.getCouponEndTime(),
                item.getCouponShareUrl(), item.getShopTitle(), item.getVolume(), item.getShareMake(), item.getSelfFees());
    }

    public static PrdDetailData tbModelToData(SearchTbPrdModel.TbSearchDTOBean item) {
        if (item == null) {
            return null;
        }
        return tbData(item.getItemId(), item.getTitle(), item.getPictUrl(), item.getSmallImages(), item.getReservePrice(),
                item.getZkFinalPrice(), item.getCouponAmount(), item.getCouponStartTime(), item.getCouponEndTime(),
                item.getCouponShareUrl(), item.getShopTitle(), item.getVolume(), item.getShareMake(), item.getSelfFees());
    }

    /**
     * 好货列表（淘宝）的商品
     */
    public static PrdDetailData tbModelToData(GoodPrdBean.GoodPrdInfo item) {
        if (item == null) {
            return null;
        }
        // Passes null for images and for shareMake and selfFees, so the banner always comes from
        // imgUrl alone and both fee fields stay null; goodsPrice maps to marketPrice, lastPrice to
        // salePrice and actMoney to the coupon discount.
        PrdDetailData data = tbData(item.getGoodsId(), item.getGoodsName(), item.getImgUrl(), null, item.getGoodsPrice(),
                item.getLastPrice(), item.getActMoney(), item.getBeginDate(), item.getEndDate(), item.getActLink(),
                item.getShopName(), item.getSaleCount(), null, null);
        // Set after tbData, because tbData has no parameter for a share end URL.
        data.shareEndUrl = str(item.getShareEndUrl());
        return data;
    }

    /**
     * Accepts the parent item type, so each TaoBaoItems element from TaoBaoIndexPrdListBean can be
     * passed directly.
     */
    public static PrdDetailData taoBaoIndexBeanToData(TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem item) {
        if (item == null) {
            return null;
        }
        return tbData(item.getItemId(), item.getTitle(), item.getPictUrl(), item.getSmallImages(), item.getReservePrice(),
                item.getZkFinalPrice(), item.getCouponAmount(), item.getCouponStartTime(), item.getCouponEndTime(),
                item.getCouponShareUrl(), item.getShopTitle(), item.getVolume(), item.getShareMake(), item.getSelfFees());
    }

    public static PrdDetailData jdModelToData(SearchJdPrdModel.DataBean bean) {
        if (bean == null) {
            return null;
        }
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_JD;
        data.goodsId = str(bean.getSkuId());
        data.goodsName = str(bean.getSkuName());
        // Collects each image URL in list order; a null URL is added as null, and a missing image
        // info or list leaves the banner empty, with no one() fallback.
        List<String> images = new ArrayList<>();
        if (bean.getImageInfo() != null && bean.getImageInfo().getImageList() != null) {
            for (SearchJdPrdModel.DataBean.ImageInfoBean.ImageListBean image : bean.getImageInfo().getImageList()) {
                images.add(image.getUrl());
            }
        }
        data.bannerImageUrls = images;
        // str also turns a null first URL into "".
        data.goodsImageUrl = images.isEmpty() ? "" : str(images.get(0));
        // When priceInfo is null, neither price is assigned, and both keep PrdDetailData's
        // defaults.
        if (bean.getPriceInfo() != null) {
            data.marketPrice = str(bean.getPriceInfo().getPrice());
            // Prefers the lowest coupon price. With a null coupon price and a lowestPrice of
            // "19.9", salePrice is "19.9"; a non-null empty coupon price still wins and gives "".
            data.salePrice = str(bean.getPriceInfo().getLowestCouponPrice() != null
                    ? bean.getPriceInfo().getLowestCouponPrice() : bean.getPriceInfo().getLowestPrice());
        }
        if (bean.getCouponInfo() != null && bean.getCouponInfo().getCouponList() != null
                && !bean.getCouponInfo().getCouponList().isEmpty()) {
            // Only the first coupon in the list is used; any later coupons are ignored.
            SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean coupon = bean.getCouponInfo().getCouponList().get(0);
            data.couponDiscount = str(coupon.getDiscount());
            data.couponUrl = str(coupon.getLink());
        }
        if (bean.getShopInfo() != null) {
            data.shopId = str(bean.getShopInfo().getShopId());
            data.shopName = str(bean.getShopInfo().getShopName());
        }
        data.monthSales = str(bean.getInOrderCount30Days());
        // The same materialUrl value fills both the share URL and materialId.
        data.platformShareUrl = str(bean.getMaterialUrl());
        data.materialId = str(bean.getMaterialUrl());
        data.shareMake = bean.getShareMake();
        data.selfFees = bean.getSelfFees();
        return data;
    }

    /**
     * Unlike the other detail converters, shareMake and selfFees come from the caller rather than
     * the bean, and the goodsSign string becomes the goodsId.
     */
    public static PrdDetailData pddModelToData(PddPrdDetailModel.PddDdkGoodsDetailResponseBean.GoodsDetailResponseBean bean,
                                               String shareMake, String selfFees) {
        if (bean == null) {
            return null;
        }
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_PDD;
        data.goodsId = str(bean.getGoodsSign());
        data.goodsName = str(bean.getGoodsName());
        data.goodsImageUrl = str(bean.getGoodsImageUrl());
        // Only null triggers the fallback here; an empty gallery list is kept, so the banner can
        // be empty even when goodsImageUrl is set.
        data.bannerImageUrls = bean.getGoodsGalleryUrls() != null ? bean.getGoodsGalleryUrls() : one(bean.getGoodsImageUrl());
        data.marketPrice = str(bean.getMinNormalPrice());
        data.salePrice = str(bean.getMinGroupPrice());
        data.couponDiscount = str(bean.getCouponDiscount());
        data.couponStartTime = bean.getCouponStartTime();
        data.couponEndTime = bean.getCouponEndTime();
        data.shopName = str(bean.getMallName());
        data.monthSales = str(bean.getSalesTip());
        data.description = str(bean.getGoodsDesc());
        data.shareMake = shareMake;
        data.selfFees = selfFees;
        return data;
    }

    /**
     * Builds one PlatformRecommendData per element, in input order. The list and its elements must
     * be non-null, because the loop dereferences both and throws NullPointerException otherwise.
     */
    public static List<PlatformRecommendData> pddRecommendModelToData(List<PddRecommendListModel.GoodsBasicDetailResponseBean.ListBean> list) {
        List<PlatformRecommendData> dataList = new ArrayList<>();
        for (PddRecommendListModel.GoodsBasicDetailResponseBean.ListBean bean : list) {
            PlatformRecommendData data = new PlatformRecommendData();
            data.prdPlatform = SearchGoodsData.PRD_PLATFORM_PDD;
            data.goodsId = bean.getGoodsSign();
            data.goodsName = str(bean.getGoodsName());
            data.goodsImageUrl = str(bean.getGoodsImageUrl());
            // Only name and image go through str; the id, prices, coupon discount and sales tip
            // are copied raw and may be null.
            data.marketPrice = bean.getMinNormalPrice();
            data.salePrice = bean.getMinGroupPrice();
            data.couponDiscount = bean.getCouponDiscount();
            data.monthSales = bean.getSalesTip();
            dataList.add(data);
        }
        return dataList;
    }

    public static PrdDetailData wphModelToData(WphPrdDetailModel model) {
        if (model == null) {
            return null;
        }
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_WPH;
        data.goodsId = str(model.getGoodsId());
        data.goodsName = str(model.getGoodsName());
        data.goodsImageUrl = str(model.getGoodsMainPicture());
        // Falls back to the main picture only when the carousel list is null; an empty carousel is
        // kept.
        data.bannerImageUrls = model.getGoodsCarouselPictures() != null ? model.getGoodsCarouselPictures() : one(model.getGoodsMainPicture());
        data.goodsDetailUrls = model.getGoodsDetailPictures();
        data.marketPrice = str(model.getMarketPrice());
        data.salePrice = str(model.getVipPrice());
        data.shopName = str(model.getStoreName());
        data.shareMake = model.getShareMake();
        data.selfFees = model.getSelfFees();
        return data;
    }

    /**
     * Like pddRecommendModelToData, this needs a non-null list with non-null elements, keeps the
     * input order, and leaves the id and both prices un-normalized.
     */
    public static List<PlatformRecommendData> wphRecommendModelToData(List<WphPrdDetailModel> list) {
        List<PlatformRecommendData> dataList = new ArrayList<>();
        for (WphPrdDetailModel model : list) {
            PlatformRecommendData data = new PlatformRecommendData();
            data.prdPlatform = SearchGoodsData.PRD_PLATFORM_WPH;
            data.goodsId = model.getGoodsId();
            data.goodsName = str(model.getGoodsName());
            data.goodsImageUrl = str(model.getGoodsMainPicture());
            data.marketPrice = model.getMarketPrice();
            data.salePrice = model.getVipPrice();
            dataList.add(data);
        }
        return dataList;
    }

    public static PrdDetailData dyModelToData(DyPrdDetailModel model) {
        if (model == null) {
            return null;
        }
        PrdDetailData data = new PrdDetailData();
        data.prdPlatform = SearchGoodsData.PRD_PLATFORM_DY;
        data.goodsId = str(model.getProductId());
        data.goodsName = str(model.getTitle());
        data.goodsImageUrl = str(model.getCover());
        data.bannerImageUrls = model.getImgs() != null ? model.getImgs() : one(model.getCover());
        data.marketPrice = str(model.getPrice());
        // The sale price falls back to the list price when there is no coupon price; with a price
        // of "59" and a null coupon price, marketPrice and salePrice are both "59".
        data.salePrice = str(model.getCouponPrice() != null ? model.getCouponPrice() : model.getPrice());
        data.shopName = str(model.getShopName());
        data.monthSales = str(model.getSales());
        // clickUrl becomes platformShareUrl, the same field that jdModelToData fills from
        // materialUrl.
        data.platformShareUrl = str(model.getClickUrl());
        data.shareMake = model.getShareMake();
        data.selfFees = model.getSelfFees();
        return data;
    }
}
