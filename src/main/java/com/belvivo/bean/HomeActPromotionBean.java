/*
 * Holds one page of promotion records nested three levels deep. Each record has a title, a sliders
 * string and a list of themes; each theme has an id and a list of products; each product has an
 * id, a name, an image and two prices. Every class implements Serializable and exposes getters
 * only. A caller therefore walks records, then themes, then products, checking each list for null
 * along the way.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class HomeActPromotionBean implements Serializable {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private List<ActivityProductsThemePOBean> activityProductsThemePO;
        /**
         * A single String, not a list; any structure inside it is left to the caller.
         */
        private String sliders;
        private String title;

        public List<ActivityProductsThemePOBean> getActivityProductsThemePO() {
            return activityProductsThemePO;
        }

        public String getSliders() {
            return sliders;
        }

        public String getTitle() {
            return title;
        }

        public static class ActivityProductsThemePOBean implements Serializable {
            private String id;
            private List<ProductsBean> products;

            public String getId() {
                return id;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean implements Serializable {
                private String id;
                private String marketPrice;
                /**
                 * Prices are Strings, so comparing minPrice with marketPrice needs parsing; as
                 * text, "9" ranks above "10".
                 */
                private String minPrice;
                private String name;
                private String productImg;

                public String getId() {
                    return id;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public String getMinPrice() {
                    return minPrice;
                }

                public String getName() {
                    return name;
                }

                public String getProductImg() {
                    return productImg;
                }
            }
        }
    }
}
