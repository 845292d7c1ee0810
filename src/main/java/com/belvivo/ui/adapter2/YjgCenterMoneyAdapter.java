/*
 * Binds money summary rows: a title with a trailing more icon, an amount without a currency sign
 * in an auto-fitting text view, and a divider that is always visible. The row's index in getData()
 * decides which detail screen a tap opens, so the list order is what ties each row to its screen.
 */
package com.belvivo.ui.adapter2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.belvivo.R;
import com.belvivo.mine.bean.MineMoneyBean;
import com.belvivo.ui.activity2.CloudsBuyLtqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyThqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyXfjDetailActivity;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;

public class YjgCenterMoneyAdapter extends BaseQuickAdapter<MineMoneyBean, BaseViewHolder> {

    public YjgCenterMoneyAdapter() {
        super(R.layout.item_purse_money);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineMoneyBean mineMoneyBean) {
        DrawableTextView tvTitle = helper.getView(R.id.tv_my_money_title);
        AutofitTextView tvMoney = helper.getView(R.id.tv_my_money);
        ConstraintLayout llItemView = helper.getView(R.id.llItemView);

        View vLine = helper.getView(R.id.v_my_money_line);//分割线
        // The auto-fit view may shrink the amount text down to 12 but no smaller.
        tvMoney.setMinTextSize(12f);
        ViewUtil.setText(tvTitle, mineMoneyBean.getTitle());
        // The index is taken when the row is bound and read later inside the click handler.
        final int position = getItemPosition(mineMoneyBean);
        // Both sizes passed are sw_px_8, so the icon is drawn square at the right of the title.
        tvTitle.setRightDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_more_n), ResourceUtil.getPx(R.dimen.sw_px_8), ResourceUtil.getPx(R.dimen.sw_px_8));
        ViewUtil.showViews(vLine);

        // Surplus zeros are stripped once, and the same string is both displayed and passed to the
        // first two detail screens.
        String money = StringUtil.replaceSurplusZeroPrice(mineMoneyBean.getMoney());
        ViewUtil.setPriceTextNoRmb(tvMoney, money);

        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap on the same view id returns without opening anything.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Index 0 opens the Xfj detail with the amount, 1 opens the Thq detail with the
                // amount, and 2 opens the Ltq detail with no amount. Any other index does nothing.
                switch (position) {
                    case 0:
                        CloudsBuyXfjDetailActivity.start(getContext(), money);
                        break;
                    case 1:
                        CloudsBuyThqDetailActivity.start(getContext(), money);
                        break;
                    case 2:
                        CloudsBuyLtqDetailActivity.start(getContext());
                        break;
                    default:
                        break;
                }
            }
        });

    }
}
