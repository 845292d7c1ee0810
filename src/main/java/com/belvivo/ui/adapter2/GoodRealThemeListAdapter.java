/*
 * Shows a list of HomeOptimizationBean theme images; tapping one opens the self-product search
 * list for that item's category id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.HomeOptimizationBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

public class GoodRealThemeListAdapter extends BaseQuickAdapter<HomeOptimizationBean, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it refers to the current row's image only while that
     * call runs.
     */
    private YLCircleImageView ivGoodRealThemeImage;

    public GoodRealThemeListAdapter() {
        super(R.layout.item_good_real_theme_list_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeOptimizationBean item) {
        ivGoodRealThemeImage = helper.getView(R.id.ivGoodRealThemeImage);

        GlideUtil.load(helper.itemView.getContext(), item.getImg(), ivGoodRealThemeImage, R.drawable.bg_image_default);
        // Set on each bind so a recycled row searches the category of the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSearchSelfPrdList(item.getCategoryId());
            }
        });
    }
}
