/*
 * Binds the header of the more group-products page: two local drawable banners whose display sizes
 * come from the screen width and dimension resources. All work happens in bindViewHolder; the bean
 * carries no data, so setDataContent is empty.
 */
package com.belvivo.itembinder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.itembinder.bean.MoreGroupPrdBannerBean;
import com.belvivo.view.AutoRatioImage;

/**
 * @desc 更多拼单商品 页面头部banner条数据控制器
 */
public class MoreGroupPrdBannerDataBinder extends BaseDataBinder<MoreGroupPrdBannerBean, MoreGroupPrdBannerBean> {

    private static final String TAG = MoreGroupPrdBannerDataBinder.class.getSimpleName();
    private AutoRatioImage banner_group_prd1, banner_group_prd2;

    @Override
    public void bindViewHolder(BaseViewHolder holder, MoreGroupPrdBannerBean item) {
        banner_group_prd1 = holder.getView(R.id.banner_group_prd1);
        banner_group_prd2 = holder.getView(R.id.banner_group_prd2);
        banner_group_prd1.setImageUrl(R.drawable.banner_group_prd1, DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_303));
        // The second banner's width is the screen width less sw_px_20, while the first spans the
        // full screen width.
        banner_group_prd2.setImageUrl(R.drawable.banner_group_prd2, DisplayUtil.getScreenWidth()-ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_193));

    }

    @Override
    protected void setDataContent(MoreGroupPrdBannerBean data, BaseDataBinder adapter) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_group_prd_banner_view;
    }
}
