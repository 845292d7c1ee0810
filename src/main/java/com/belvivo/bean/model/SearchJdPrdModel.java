/*
 * Models one page of search results: a totalCount string and a list of DataBean items. Each item
 * holds a sku id and name, material URL, shareMake, selfFees and a 30-day order count, plus nested
 * coupon, image, price, shop and video beans. SearchPrdModelToData.jdBeanToGoodsInfo reads the
 * first coupon discount and the first image URL, prefers lowestCouponPrice over lowestPrice for
 * the sale price, and copies shop id and name when shop info exists. Any nested bean or list may
 * be null, since no class here assigns any field.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class SearchJdPrdModel implements Serializable {
    private List<DataBean> data;
    private String totalCount;

    public List<DataBean> getData() {
        return data;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public static class DataBean implements Serializable {
        /**
         * Each nested bean implements Serializable, so serializing a DataBean with java.io also
         * writes its coupon, image, price, shop and video parts instead of throwing
         * NotSerializableException.
         */
        private CouponInfoBean couponInfo;
        private ImageInfoBean imageInfo;
        private String materialUrl;
        private PriceInfoBean priceInfo;
        private String shareMake;
        private ShopInfoBean shopInfo;
        private String skuId;
        private String skuName;
        private VideoInfoBean videoInfo;
        private String selfFees;
        /**
         * This is the value jdBeanToGoodsInfo copies into the unified volume field.
         */
        private String inOrderCount30Days;

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public ImageInfoBean getImageInfo() {
            return imageInfo;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public String getShareMake() {
            return shareMake;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public String getSelfFees() {
            return selfFees;
        }

        public String getInOrderCount30Days() {
            return inOrderCount30Days;
        }

        public static class CouponInfoBean implements Serializable {
            /**
             * jdBeanToGoodsInfo reads only the first coupon in this list; later coupons are
             * ignored there.
             */
            private List<CouponListBean> couponList;

            public List<CouponListBean> getCouponList() {
                return couponList;
            }

            public static class CouponListBean implements Serializable {
                private String discount;
                private String link;

                public String getDiscount() {
                    return discount;
                }

                public String getLink() {
                    return link;
                }
            }
        }

        public static class ImageInfoBean implements Serializable {
            /**
             * Only the first ImageListBean's url becomes the list image. An empty or null list
             * yields no image, which the converter turns into an empty string.
             */
            private List<ImageListBean> imageList;

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public static class ImageListBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class PriceInfoBean implements Serializable {
            /**
             * The converter uses price as the market price and lowestCouponPrice as the sale
             * price. It falls back to lowestPrice only when lowestCouponPrice is null; an empty
             * string does not trigger the fallback.
             */
            private String lowestCouponPrice;
            private String lowestPrice;
            private String price;

            public String getLowestCouponPrice() {
                return lowestCouponPrice;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ShopInfoBean implements Serializable {
            private String shopName;
            /**
             * shopId is copied into the unified record only when shopInfo itself is non-null.
             */
            private String shopId;

            public String getShopName() {
                return shopName;
            }

            public String getShopId() {
                return shopId;
            }
        }

        public static class VideoInfoBean implements Serializable {
            private List<VideoListBean> videoList;

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public static class VideoListBean implements Serializable {
                private String playUrl;

                public String getPlayUrl() {
                    return playUrl;
                }
            }
        }
    }
}
