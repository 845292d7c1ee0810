/*
 * Binds the wallet service grid: each row shows a title and icon from a MineIconBean, and tapping
 * a row opens a screen chosen only by the row's index in the data list. Indexes 0 and 1 choose
 * between a World screen and a regular screen using AppSpUtils.isAppWorld(). Indexes 2, 3 and 6
 * pass on the thqAmount or ltqAmount that the host set through the setters. The order of items
 * supplied by the caller must therefore match the case order in the click switch.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.belvivo.R;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity2.CloudsBuyDuiHuanActivity;
import com.belvivo.ui.activity2.CloudsBuyLtqDhActivity;
import com.belvivo.ui.activity2.CloudsBuyLtqZsActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivityWorld;
import com.belvivo.ui.activity2.CloudsBuyXfjzhActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivityWorld;
import com.belvivo.ui.activity2.CloudsBuyZzqDhActivity;
import com.belvivo.ui.activity2.CloudsBuyZzqZsActivity;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;

/**
 * 钱包服务操作页
 */
public class PurseServerAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    /**
     * Both amounts start as null and are read when a row is clicked, not when it is bound. A value
     * set after the list is shown still reaches the next tap, and until one is set, null is passed
     * on.
     */
    private String thqAmount = null;
    private String ltqAmount = null;

    public PurseServerAdapter() {
        super(R.layout.item_mine_icon_new);
    }

    public String getLtqAmount() {
        return ltqAmount;
    }

    public void setLtqAmount(String ltqAmount) {
        this.ltqAmount = ltqAmount;
    }

    public String getThqAmount() {
        return thqAmount;
    }

    public void setThqAmount(String thqAmount) {
        this.thqAmount = thqAmount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIconBean item) {
        // 获取View对象
        final AutofitTextView tvIconTitle = helper.
                getView(R.id.tv_my_share_title);
        final LinearLayout llItemView = helper.
                getView(R.id.llItemView);

        AppCompatImageView ivIconImg = helper.
                getView(R.id.iv_my_share_image);

        ViewUtil.setText(tvIconTitle, item.getTitle());
        tvIconTitle.setMinTextSize(12);
        // This is the item's index within the adapter's data, captured once at bind time. The
        // switch below maps it to a destination: index 2 opens CloudsBuyXfjzhActivity with
        // thqAmount, and any index outside 0 to 7 reaches default and does nothing.
        final int position = getItemPosition(item);
        ivIconImg.setImageDrawable(ResourceUtil.getDrawable(item.getDrawableId()));
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick flags for this view id are dropped before
                // any navigation starts.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                switch (position) {
                    case 0:// 账户货值
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            CloudsBuyZhhzDetailActivityWorld.
                                    start(getContext());
                        } else {
                            CloudsBuyZhhzDetailActivity.
                                    start(getContext());
                        }
                        break;
                    case 1:
                        // The two branches pass different string resources as the second argument:
                        // R.string.zhuce to the World screen and R.string.shengji to the regular
                        // one.
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            CloudsBuySjDetailActivityWorld.
                                    start(getContext(),
                                            ResourceUtil.getString(getContext(), R.string.zhuce));
                        } else {
                            CloudsBuySjDetailActivity.
                                    start(getContext(),
                                            ResourceUtil.getString(getContext(), R.string.shengji));
                        }
                        break;
                    case 2:
                        CloudsBuyXfjzhActivity.start(getContext(), thqAmount);
                        break;
                    case 3:
                        CloudsBuyZzqDhActivity.
                                start(getContext(), thqAmount);
                        break;
                    case 4:
                        CloudsBuyZzqZsActivity.
                                start(getContext());
                        break;
                    case 5:
                        CloudsBuyLtqDhActivity.
                                start(getContext());
                        break;
                    case 6:
                        CloudsBuyDuiHuanActivity.start(getContext(), ltqAmount);
                        break;
                    case 7:
                        CloudsBuyLtqZsActivity.
                                start(getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
