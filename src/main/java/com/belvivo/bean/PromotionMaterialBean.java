/*
 * Wraps a list of promotion material entries. Each entry holds a title, text, creation time,
 * source type, image URL, and a video cover and URL, all as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionMaterialBean implements Serializable {
    private List<PromotionMaterialInfo> data;

    public List<PromotionMaterialInfo> getData() {
        return data;
    }

    /**
     * There is a getter for every field, including context, which is declared first but read last.
     * Any field that was never populated stays null, because no defaults are applied.
     */
    public static class PromotionMaterialInfo implements Serializable {
        private String context;
        private String createTime;
        private String img;
        private String sourceType;
        private String title;
        private String videoImg;
        private String videoUrl;

        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getContext() {
            return context;
        }
    }
}
