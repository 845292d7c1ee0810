/*
 * Binds product records into grid cells that show the name, a price prefixed with the rmb_money
 * string, and an image, and that open the product's detail page when tapped. Each cell's
 * horizontal margin depends on whether the record's position in the data list is even or odd.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.YLCircleGifImageView;

public class HomeGoodsListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public HomeGoodsListAdapter() {
        super(R.layout.item_home_goods_grid);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llItemView = helper.getView(R.id.llItemView);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleGifImageView ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);

        // The cast sits in a try block, so a parent that supplies some other LayoutParams type
        // leaves layoutParams null instead of throwing out of convert.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llItemView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int margin = ResourceUtil.getPx(R.dimen.sw_px_10);
        // The position is looked up from the record itself. Positions 0, 2, 4 get all-zero
        // margins, and positions 1, 3, 5 get sw_px_10 as the first margin argument. Margins are
        // set on every bind, so a recycled cell never keeps the previous record's spacing.
        int grid_index = getItemPosition(item);
        if (grid_index%2==0){
            ViewUtil.setMargin(layoutParams, 0, 0, 0, 0);
        }else{
            ViewUtil.setMargin(layoutParams, margin, 0, 0, 0);
        }
        // The minimum price goes through StringUtil.replaceSurplusZero before ViewUtil.setText
        // combines it with the currency string.
        ViewUtil.setText(tvPrdSalePrice,ResourceUtil.getString(getContext(), R.string.rmb_money), StringUtil.replaceSurplusZero(item.getMinPrice()));
        ViewUtil.setText(tvPrdName, item.getName());
        // The listener is replaced on each bind, so a recycled cell always opens the detail page
        // for the id of the record it currently shows.
        llItemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
        ivPrdItemImg.display(item.getProductImg(), R.drawable.img_default_shape_r8_167_167);
    }
}
