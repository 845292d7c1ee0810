/*
 * Binds promotion entries into a horizontal row of product images; each entry carries its product
 * as a JSON string plus a type. convert sets margins by position and then hands off to
 * showPrdItem. showPrdItem parses the JSON into PrdJsonBean, loads its image, and sets a tap that
 * goes to a detail page chosen by the type.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PrdJsonBean;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

public class CategoryTab9_9Adapter extends BaseQuickAdapter<Promotion9_9Bean.FocusContextDOSBean, BaseViewHolder> {

    public CategoryTab9_9Adapter() {
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, Promotion9_9Bean.FocusContextDOSBean bean) {
        YLCircleImageView ivPrd = holder.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = holder.getView(R.id.llHomeCategoryPrd);

        // If the cast to RecyclerView.LayoutParams fails, the trace is printed and the margins
        // stay as they were.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(bean);
            // The first card gets left and right margins of sw_px_11 and later cards only a right
            // one. leftMargin is set back to 0 because recycled holders may keep the first card's
            // value.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
            }
            else {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_11);
                layoutParams.leftMargin = 0;
            }
        }
        // The type is only stored in the listener; it picks the destination at tap time, not at
        // bind time.
        showPrdItem(holder.itemView, ivPrd, bean.getJson(), bean.getType());
    }

    private void showPrdItem(View itemView, YLCircleImageView ivPrd, String prdJson, String type) {
        // Declared final so the click listener below can capture the parsed product.
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(prdJson, PrdJsonBean.class);
        // If the JSON cannot be parsed, the listener is cleared and the default image is shown, so a
        // recycled row does not keep its previous ones.
        if (goodsListInfo == null) {
            itemView.setOnClickListener(null);
            GlideUtil.load(itemView.getContext(), null, ivPrd, R.drawable.img_default_shape_r6_76_76);
            return;
        }
        // The checks run in order: isJdPrd, isPddPrd, isTaoBaoPrd, isWphPrd, then isSelfPrd. The
        // first match picks the detail page and receives the parsed goods id; a type matching none
        // makes the tap do nothing.
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                }
                else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                }
                else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                }
                else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                }
                else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The image URL comes from the parsed JSON, not from the entry itself.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);
    }
}
