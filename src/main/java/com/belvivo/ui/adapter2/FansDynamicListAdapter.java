/*
 * Binds fan activity records: each row shows a sentence built around the record's operation theme
 * and a creation date formatted by DateUtil.dateFormatTime4FansDynamic.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.FansDynamicBean;

public class FansDynamicListAdapter  extends BaseQuickAdapter<FansDynamicBean.RecordsDTO, BaseViewHolder> {
    public FansDynamicListAdapter() {
        super(R.layout.item_fans_dynamic_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, FansDynamicBean.RecordsDTO item) {
        TextView tvFansDynamicContent=helper.getView(R.id.tvFansDynamicContent);
        TextView tvFansDynamicDate=helper.getView(R.id.tvFansDynamicDate);
        StringBuilder sbContent = new StringBuilder();
        // The fixed prefix literal is appended before the check. When there is no theme, the
        // builder is discarded and the content view is hidden with hideViews rather than
        // goneViews, while the date is still set.
        sbContent.append("\u6d4f\u89c8\u201c");
        if(!TextUtils.isEmpty(item.getOperationTheme())){
            ViewUtil.setText(tvFansDynamicContent, sbContent.append(item.getOperationTheme()).append("\u201d\u677f\u5757").toString());
            ViewUtil.showViews(tvFansDynamicContent);
        }else {
            ViewUtil.hideViews(tvFansDynamicContent);
        }
        ViewUtil.setText(tvFansDynamicDate, DateUtil.dateFormatTime4FansDynamic(item.getCreatedAt()) );
    }


}
