/*
 * Binds a fixed spacer row placed last on a page; only the layout id matters, since neither
 * binding method reads its bean or views.
 */
package com.belvivo.itembinder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.LastSpaceLineBean;

/**
 * @desc 页面最后的间隔线
 */
public class LastSpaceLineDataBinder extends BaseDataBinder<LastSpaceLineBean, LastSpaceLineBean> {
    @Override
    public void setDataContent(LastSpaceLineBean data, BaseDataBinder adapter) {
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, LastSpaceLineBean item) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_last_space_line_view;
    }
}
