/*
 * Binds the icon-and-title tiles of a service menu and routes taps by tile index, not by tile
 * content. Index 0 opens the account detail screen, 1 the fans screen, 2 a detail screen with a
 * title string, and 3 logs a page event and navigates by route path. For indexes 0, 2 and 3 a
 * world variant is chosen when AppSpUtils reports isAppWorld. Any other index does nothing, so the
 * order of the supplied list must match the switch.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity2.CloudsBuyFansDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivityWorld;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivityWorld;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

public class CloudsMyServerAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public CloudsMyServerAdapter() {
        super(R.layout.item_mine_icon);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineIconBean item) {
        TextView tvIconText = holder.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        AppCompatImageView ivMyShareImage = holder.getView(R.id.iv_my_share_image);
        ViewUtil.setText(tvIconText, item.getTitle());
        // The index is captured when the tile is bound, so a tile keeps the destination of that
        // index until it is bound again.
        final int position = getItemPosition(item);
        ivMyShareImage.setImageDrawable(ResourceUtil.getDrawable(item.getDrawableId()));
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat click, as judged by ButtonUtil for this view id, returns before
                // any navigation starts.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                switch (position) {
                    case 0:
                        // isAppWorld is read at click time, not at bind time, so a change to the
                        // flag affects later taps without a rebind.
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            CloudsBuyZhhzDetailActivityWorld.start(getContext());
                        } else {
                            CloudsBuyZhhzDetailActivity.start(getContext());
                        }
                        break;
                    case 1:
                        CloudsBuyFansDetailActivity.start(getContext());
                        break;
                    case 2:
                        if (AppSpUtils.getInstance().isAppWorld()) {
                            // Both variants take a title argument, but the world variant passes
                            // R.string.zhuce and the other passes R.string.shengji.
                            CloudsBuySjDetailActivityWorld.start(getContext(),
                                    ResourceUtil.getString(getContext(), R.string.zhuce));
                        } else {
                            CloudsBuySjDetailActivity.start(getContext(),
                                    ResourceUtil.getString(getContext(), R.string.shengji));
                        }
                        break;
                    case 3:
                        {
                            // The poster page log is recorded before navigating, whichever variant
                            // is chosen; the screens are reached through ARouterUtils route
                            // strings rather than Activity classes.
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_YJG_POSTER);
                            if (AppSpUtils.getInstance().isAppWorld()) {
                                ARouterUtils.navigation("/app/yjg/ShareYjgPosterWorldActivity");
                            } else {
                                ARouterUtils.navigation("/app/yjg/ShareYjgPosterActivity");
                            }
                        }
                        break;
                    // Indexes past 3 fall through without opening anything.
                    default:
                }
            }
        });
    }
}
