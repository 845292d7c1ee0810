/*
 * Binds message records into rows of item_ysy_message_list. The type passed to the constructor
 * chooses the status label, its colour and which id the detail screen opens with. Row backgrounds
 * are picked by position so that consecutive rows read as one rounded card: a rounded top for the
 * first row, a rounded bottom for the last, square corners in between, and fully rounded when the
 * row is alone. Tapping a row starts YsyMessageDetailActivity with the same type.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.ui.activity3.YsyMessageDetailActivity;
import com.belvivo.util.ButtonUtil;

public class YsyMyMessageAdapter extends BaseQuickAdapter<YsyMessageBean.YsyMessageInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. Only 1 and 2 are handled explicitly, and every other value
     * takes the third branch for both the label and the detail id.
     */
    private int type;
    public YsyMyMessageAdapter(int type) {
        super(R.layout.item_ysy_message_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final YsyMessageBean.YsyMessageInfo mData) {
        TextView tvYsyDesc = helper.getView(R.id.tvYsyDesc);
        LinearLayout llItemView = helper.getView(R.id.llItemView);
        TextView tvYjgIncomeDate = helper.getView(R.id.tvYjgIncomeDate);
        TextView tvYsyName = helper.getView(R.id.tvYsyName);
        TextView tvYsyPhone = helper.getView(R.id.tvYsyPhone);
        AppCompatImageView ivYsyDesc = helper.getView(R.id.ivYsyDesc);
        View vYjgIncomeLine = helper.getView(R.id.vYjgIncomeLine);
        // The last-row test comes before the first-row test. With two rows, the second gets the
        // bottom-rounded background and no divider, and the first gets the top-rounded background
        // with a divider.
        if(ListUtil.isOnlyOne(getData())) {
            llItemView.setBackgroundResource(R.drawable.bg_radius_10_white);
            ViewUtil.goneViews(vYjgIncomeLine);
        }else {
            if(ListUtil.isLastItem(getData(), getItemPosition(mData))){
                ViewUtil.goneViews(vYjgIncomeLine);
                llItemView.setBackgroundResource(R.drawable.bg_radius_10_bottom_white);
            }else {
                if(ListUtil.isFirstItem(getData(), getItemPosition(mData))){
                    llItemView.setBackgroundResource(R.drawable.bg_top_radius_10_white);
                    ViewUtil.showViews(vYjgIncomeLine);
                }else {
                    llItemView.setBackgroundResource(R.drawable.bg_white);
                    ViewUtil.showViews(vYjgIncomeLine);
                }
            }
        }

        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Types 1 and 2 open the detail screen with the record's
                    // applyOrderInfoDetailId, and any other type opens it with applyOrderInfoId.
                    if(type == 1 || type == 2){
                        YsyMessageDetailActivity.start(getContext(), type,
                                mData.getApplyOrderInfoDetailId());
                    }else {
                        YsyMessageDetailActivity.start(getContext(), type,
                                mData.getApplyOrderInfoId());
                    }
                }
            }
        });

        // Each branch pairs a status string resource with its own colour, given as a fully opaque
        // ARGB literal.
        if(type == 1){
            tvYsyDesc.setText(ResourceUtil.getString(getContext(), R.string.dcl));
            tvYsyDesc.setTextColor(0xffff4d00);
        }else if (type == 2){
            tvYsyDesc.setText(ResourceUtil.getString(getContext(), R.string.ycl));
            tvYsyDesc.setTextColor(0xff2db162);
        }else {
            tvYsyDesc.setText(ResourceUtil.getString(getContext(), R.string.yfq));
            tvYsyDesc.setTextColor(0xffff7800);
        }

        ViewUtil.setText(tvYjgIncomeDate, mData.getCreatedAt());
        ViewUtil.setText(tvYsyName, mData.getNickname());
        ViewUtil.setText(tvYsyPhone, mData.getPhone());


    }
}
