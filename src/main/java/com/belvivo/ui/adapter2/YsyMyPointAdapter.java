/*
 * Binds point records into rows, reusing the item_ysy_my_data_list layout, with the divider hidden
 * for a lone row or the last row. Each row shows a signed amount, the creation time and the
 * operation type as text.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YsyPointBean;

public class YsyMyPointAdapter extends BaseQuickAdapter<YsyPointBean.YsyPointInfo, BaseViewHolder> {

    public YsyMyPointAdapter() {
        super(R.layout.item_ysy_my_data_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YsyPointBean.YsyPointInfo info) {
        TextView tvYsyAdd = helper.getView(R.id.tvYsyAdd);
        TextView tvYsyDate = helper.getView(R.id.tvYsyDate);
        TextView tvYsyName = helper.getView(R.id.tvYsyName);
        View vYsyLine = helper.getView(R.id.vYsyLine);

        if(ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vYsyLine);
        }else {
            if(ListUtil.isLastItem(getData(), getItemPosition(info))){
                ViewUtil.goneViews(vYsyLine);
            }else {
                ViewUtil.showViews(vYsyLine);
            }
        }

        // An addOrCut that parses to 0 gives a minus sign, and any other parsed value gives a
        // plus. The amount passes through StringUtil.replaceSurplusZero before display, so a cut
        // of 5 shows as "-5".
        ViewUtil.setText(tvYsyAdd,ParseUtil.parseInt(info.getAddOrCut()) == 0 ? "-" : "+", StringUtil.replaceSurplusZero(info.getAmount()));
        ViewUtil.setText(tvYsyDate, info.getCreatedAt());
        ViewUtil.setText(tvYsyName, info.getOperateType());
    }
}
