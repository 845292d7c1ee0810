/*
 * Binds the server-center icon grid and routes taps to wallet, fans, poster and several account
 * screens. A tap is matched first by comparing the item's title with localized string resources,
 * then, independently, by the item's adapter position. The isAppWorld flag from AppSpUtils chooses
 * between two variants of most targets. thqAmount lives in the adapter and is passed on as it
 * stands at tap time; it stays null until setThqAmount is called.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity.PurseHomeActivity;
import com.belvivo.ui.activity.PurseHomeActivityWorld;
import com.belvivo.ui.activity2.CloudsBuyFansDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivityWorld;
import com.belvivo.ui.activity2.CloudsBuyXfjzhActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivityWorld;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

public class MyServerCenterAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    /**
     * Forwarded to CloudsBuyXfjzhActivity by the position-3 item; the value is read at tap time,
     * so a later setThqAmount takes effect without rebinding.
     */
    private String thqAmount = null;

    public MyServerCenterAdapter() {
        super(R.layout.item_mine_icon_new);
    }

    public String getThqAmount() {
        return thqAmount;
    }

    public void setThqAmount(String thqAmount) {
        this.thqAmount = thqAmount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIconBean item) {
        AutofitTextView tvMyShareTitle = helper.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = helper.getView(R.id.llItemView);
        AppCompatImageView ivMyShareImage = helper.getView(R.id.iv_my_share_image);

        // When isRu holds, the title gets 2 lines; when isMs holds, it gets 3; otherwise it stays
        // on a single line. Titles in those languages get room before the autofit shrinks them.
        if (MultiLanguageUtil.getInstance().isRu(getContext())) {
            tvMyShareTitle.setSingleLine(false);
            tvMyShareTitle.setLines(2);
        } else if (MultiLanguageUtil.getInstance().isMs(getContext())) {
            tvMyShareTitle.setSingleLine(false);
            tvMyShareTitle.setLines(3);
        } else {
            tvMyShareTitle.setSingleLine(true);
            tvMyShareTitle.setLines(1);
        }

        ViewUtil.setText(tvMyShareTitle, item.getTitle());
        // AutofitTextView may shrink the title text to fit, but not below a size of 12.
        tvMyShareTitle.setMinTextSize(12f);
        int position = getItemPosition(item);
        ivMyShareImage.setImageDrawable(ResourceUtil.getDrawable(item.getDrawableId()));
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns before any screen is opened.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Title matching works only if the bean titles were built from the same string
                // resources in the current locale; a title that does not match skips all three
                // branches.
                if (ResourceUtil.getString(getContext(), R.string.my_wallet).equals(item.getTitle())) {
                    if (AppSpUtils.getInstance().isAppWorld()) {
                        PurseHomeActivityWorld.start(getContext());
                    } else {
                        PurseHomeActivity.start(getContext());
                    }
                } else if (ResourceUtil.getString(getContext(), R.string.my_fans).equals(item.getTitle())) {
                    CloudsBuyFansDetailActivity.start(getContext());
                } else if (ResourceUtil.getString(getContext(), R.string.invitation_poster).equals(item.getTitle())) {
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_YJG_POSTER);
                    if (AppSpUtils.getInstance().isAppWorld()) {
                        ARouterUtils.navigation("/app/yjg/ShareYjgPosterWorldActivity");
                    } else {
                        ARouterUtils.navigation("/app/yjg/ShareYjgPosterActivity");
                    }
                }
                // This switch runs after the title checks, not instead of them. An item at
                // position 3, 10 or 21 that also matched a title would therefore start two
                // screens, and other positions add no further action.
                switch (position) {
                    case 3:
                        CloudsBuyXfjzhActivity.start(getContext(), thqAmount);
                        break;
                    case 10:
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            CloudsBuyZhhzDetailActivityWorld.start(getContext());
                        } else {
                            CloudsBuyZhhzDetailActivity.start(getContext());
                        }
                        break;
                    case 21:
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            CloudsBuySjDetailActivityWorld.start(getContext(), ResourceUtil.getString(getContext(), R.string.zhuce));
                        } else {
                            CloudsBuySjDetailActivity.start(getContext(), ResourceUtil.getString(getContext(), R.string.shengji));
                        }
                        break;
                }
            }
        });
    }
}
