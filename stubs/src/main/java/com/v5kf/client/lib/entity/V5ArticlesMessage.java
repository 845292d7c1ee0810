// Plain stand-in of the V5KF customer-service SDK: a message of article cards.
package com.v5kf.client.lib.entity;

import java.util.List;

public class V5ArticlesMessage extends V5Message {
    private List<V5ArticleBean> articles;

    public void setArticles(List<V5ArticleBean> articles) {
        this.articles = articles;
    }
}
