/*
 * Draws a member level ladder in which each HandbagLevelBean row is one level. Each row's id is
 * compared with the logged-in user's level from TCUserMgr. Reached levels get the d58900 circle
 * and the solid vYellowLine connector; unreached levels get the 999 circle and the dotted
 * connector. The last row gets no connector in either case. Each row also shows its level number,
 * the fan count needed to upgrade, and a description that depends on the level below it.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.bean.HandbagLevelBean;
import com.belvivo.util.PrdUtil;

/**
 * 会员等级列表
 */
public class HandbagMemberLevelAdapter extends BaseQuickAdapter<HandbagLevelBean, BaseViewHolder> {

    public HandbagMemberLevelAdapter() {
        super(R.layout.item_handbag_member_level_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandbagLevelBean item) {
        TextView tvHandbagCurrentLevel = helper.getView(R.id.tvHandbagCurrentLevel);
        TextView tvHandbagLevelDate = helper.getView(R.id.tvHandbagLevelDate);
        TextView tvHandbagFansNum = helper.getView(R.id.tvHandbagFansNum);
        TextView tvHandbagFansNumDesc = helper.getView(R.id.tvHandbagFansNumDesc);
        View bg_circle_18 = helper.getView(R.id.bg_circle_18);
        View vYellowLine = helper.getView(R.id.vYellowLine);
        LinearLayout llGrayDottedLine = helper.getView(R.id.llGrayDottedLine);

        // 登录用户 当前等级
        long currentLevel = ParseUtil.parseLong(TCUserMgr.getInstance().getNewBagRuleId());
        // 等级列表
        long loopLevel = ParseUtil.parseLong(item.getId());
        // lastLevel is the level below this row, e.g. id 3 gives 2. It feeds the description text
        // further down.
        long lastLevel = loopLevel - 1;
        // 判读是否达到等级
        if (currentLevel >= loopLevel) {
            bg_circle_18.setBackgroundResource(R.drawable.bg_circle_d58900_size_18);
            ViewUtil.showViews(vYellowLine);
            ViewUtil.goneViews(llGrayDottedLine);
            // 判读是否是最后一条
            boolean isLastItem = ListUtil.isLastItem(getData(), getItemPosition(item));
            // The last row has no level after it, so the connecting line shown just above is
            // removed again.
            if (isLastItem) {
                ViewUtil.goneViews(vYellowLine);
            }
        } else {
            bg_circle_18.setBackgroundResource(R.drawable.bg_circle_999_size_18);
            ViewUtil.goneViews(vYellowLine);
            boolean isLastItem = ListUtil.isLastItem(getData(), getItemPosition(item));
            if (isLastItem) {
                ViewUtil.goneViews(llGrayDottedLine);
            } else {
                ViewUtil.showViews(llGrayDottedLine);
            }
        }

        ViewUtil.goneViews(tvHandbagLevelDate);
        ViewUtil.setText(tvHandbagLevelDate, item.getCreatedAt());
        ViewUtil.setText(tvHandbagCurrentLevel, PrdUtil.getShowLevelNum(loopLevel));
        ViewUtil.setText(tvHandbagFansNum, String.valueOf(ParseUtil.parseLong(item.getConditionUpgrade())));

        String str = "V" + PrdUtil.getShowLevelNum(lastLevel) +
                ResourceUtil.getString(getContext(), R.string.fensi);
        // For ids 1 and 2, lastLevel is 0 or 1 and the fixed gfs text is used. From id 3 upward
        // the text names the previous level, e.g. "V" + the shown number for 2 + the fensi string.
        if (lastLevel <= 1) {
            // 当等级小于等于1 时就固定显示 个粉丝
            ViewUtil.setText(tvHandbagFansNumDesc, ResourceUtil.getString(getContext(), R.string.gfs));
        } else {
            // 大于1的情况就读取前一级数据
            ViewUtil.setText(tvHandbagFansNumDesc, ResourceUtil.getString(getContext(), R.string.ge), str);
        }
    }
}
