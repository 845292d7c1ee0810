/*
 * Carries a SearchJdPrdModel.DataBean. There is no setter, so the constructor sets it once and it
 * stays fixed.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.model.SearchJdPrdModel;

public class JdDetailMessageEvent {
    public JdDetailMessageEvent(SearchJdPrdModel.DataBean searchJdDataBean) {
        this.searchJdDataBean = searchJdDataBean;
    }

    private SearchJdPrdModel.DataBean searchJdDataBean;

    public SearchJdPrdModel.DataBean getSearchJdDataBean() {
        return searchJdDataBean;
    }

}
