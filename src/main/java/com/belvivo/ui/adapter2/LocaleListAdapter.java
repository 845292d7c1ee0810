/*
 * Lists locations with a checkbox. Only the row whose id equals the adapter's locateId is checked,
 * and the same result is written into each item's isSelected flag during bind. locateName is
 * stored and returned but is not read by the binding code.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LocateListBean;
import com.belvivo.view.ResizableCheckBox;

public class LocaleListAdapter extends BaseQuickAdapter<LocateListBean, BaseViewHolder> {

    private String locateName = "";
    private int locateId;

    public LocaleListAdapter(int locateId) {
        super(R.layout.item_locate_list);
        this.locateId = locateId;
    }


    public String getLocateName() {
        return locateName;
    }

    public void setLocateName(String locateName) {
        this.locateName = locateName;
    }

    public int getLocateId() {
        return locateId;
    }

    public void setLocateId(int locateId) {
        this.locateId = locateId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocateListBean item) {

        TextView tvFansName = helper.getView(R.id.tvFansName);
        ResizableCheckBox cbCheck = helper.getView(R.id.cbCheck);
        // isSelected is rewritten only when a row binds, so it reflects locateId only for items
        // bound since locateId last changed. setLocateId by itself does not rebind any rows.
        if (locateId == (item.getId())) {
            item.isSelected = true;
            cbCheck.setChecked(true);
        } else {
            item.isSelected = false;
            cbCheck.setChecked(false);
        }
        ViewUtil.setText(tvFansName, item.getName());
    }
}
