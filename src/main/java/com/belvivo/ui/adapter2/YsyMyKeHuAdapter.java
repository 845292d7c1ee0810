/*
 * Binds customer records into rows of item_ysy_my_ke_hu_list that show phone, nickname and order
 * count, and forwards two button taps to the listener handed in by the owner. tv_apply reports
 * member id, nickname and phone, while tv_kh_sj reports only the member id. Both taps pass through
 * only when the network check succeeds and ButtonUtil does not treat them as a fast repeat. Every
 * row except the first gets a top margin, which spaces the rows apart.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YsyMyKeHuListBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

public class YsyMyKeHuAdapter extends BaseQuickAdapter<YsyMyKeHuListBean.RecordsDTO, BaseViewHolder> {

    /**
     * Set once by the constructor and called without a null check from both click handlers, so it
     * must be non-null before any tap is accepted.
     */
    private OnSureDialogListener onSureDialogListener;
    public YsyMyKeHuAdapter(OnSureDialogListener onSureDialogListener) {
        super(R.layout.item_ysy_my_ke_hu_list);
        this.onSureDialogListener = onSureDialogListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final YsyMyKeHuListBean.RecordsDTO mData) {
        TextView tvYsyPhone = helper.getView(R.id.tvYsyPhone);
        TextView tvYsyName = helper.getView(R.id.tvYsyName);
        TextView tvYsyAmount = helper.getView(R.id.tvYsyAmount);
        LinearLayout vYsyLine = helper.getView(R.id.vYsyLine);

        TextView tvApply = helper.getView(R.id.tv_apply);
        TextView tvKhModify = helper.getView(R.id.tv_kh_modify);
        TextView tvKhSj = helper.getView(R.id.tv_kh_sj);

        // Listeners are attached anew on every bind and capture the mData of that bind, so a
        // recycled row always reports the record it currently shows.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())) {
                    onSureDialogListener.onClickSure(mData.getMemberId(),
                            mData.getNickname(), mData.getPhone());
                }
            }
        });

        tvKhSj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())) {
                    onSureDialogListener.onClickKeHuSure(mData.getMemberId());
                }
            }
        });

        // The cast to RecyclerView.LayoutParams expects vYsyLine to be the item's root view. A
        // lone row and the first row get a zero top margin, and each later row gets sw_px_10 above
        // it.
        if(ListUtil.isOnlyOne(getData())) {
            ViewUtil.setMargin((RecyclerView.LayoutParams) vYsyLine.getLayoutParams(), 0,
                    0, 0, 0);
        }else {
            if(ListUtil.isFirstItem(getData(), getItemPosition(mData))){
                ViewUtil.setMargin((RecyclerView.LayoutParams) vYsyLine.getLayoutParams(), 0,
                        0, 0, 0);
            }else {
                ViewUtil.setMargin((RecyclerView.LayoutParams) vYsyLine.getLayoutParams(), 0,
                        ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0);
            }
        }

        // Appending an empty string turns the order number into text, so an order count of 5 shows
        // as "5".
        ViewUtil.setText(tvYsyAmount, mData.getOrderNumber() + "");
        ViewUtil.setText(tvYsyPhone, mData.getPhone());
        ViewUtil.setText(tvYsyName, mData.getNickname());

    }

    /**
     * Implemented by the screen that owns the list, which decides what each tap does with the ids
     * it receives.
     */
    public interface OnSureDialogListener {

        void onClickKeHuSure(String agentMemberId);

        void onClickSure(String memberId, String name, String phone);
    }
}
