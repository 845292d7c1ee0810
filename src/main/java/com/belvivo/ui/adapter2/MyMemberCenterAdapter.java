/*
 * Binds a member-center icon grid, each cell showing a title and drawable from MineIconBean, and
 * routes a tap by the cell's adapter position rather than by its content. The data list must
 * therefore come in a set order: positions 0 to 3 open the handbag detail, VIP fans, member detail
 * and red-packet screens, and any other position does nothing on tap.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity2.HandbagDetailActivity;
import com.belvivo.ui.activity2.HandbagMemberDetailActivity;
import com.belvivo.ui.activity2.HandbagVipFansActivity;
import com.belvivo.ui.activity2.MyRedPacketActivity;
import com.belvivo.util.ButtonUtil;

public class MyMemberCenterAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public MyMemberCenterAdapter() {
        super(R.layout.item_mine_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIconBean item) {
        TextView tvMyShareTitle = helper.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = helper.getView(R.id.llItemView);
        AppCompatImageView ivMyShareImage = helper.getView(R.id.iv_my_share_image);

        ViewUtil.setText(tvMyShareTitle, item.getTitle());
        // The position is read once at bind time and captured by the click handler; if items are
        // inserted or moved without a rebind, a tap opens the screen for the old index.
        int position = getItemPosition(item);
        ivMyShareImage.setImageDrawable(ResourceUtil.getDrawable(item.getDrawableId()));
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        // Each case checks ButtonUtil first so that a quick repeat tap does not
                        // open a second copy of the screen.
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            HandbagDetailActivity.start(getContext());
                        }
                        break;
                    case 1:
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            HandbagVipFansActivity.start(getContext());
                        }
                        break;
                    case 2:
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            HandbagMemberDetailActivity.start(getContext());
                        }
                        break;
                    case 3:
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            MyRedPacketActivity.start(getContext());
                        }

                        break;
                }
            }
        });
    }
}
