/*
 * Binds each LocateListBean to a row with its name and a check box, checking the row whose id
 * equals locateId. The id is given to the constructor and may be changed with setLocateId, but
 * rows only update when they are bound again. locateName is only stored.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LocateListBean;
import com.belvivo.view.ResizableCheckBox;

public class ChooseCountryListAdapter extends BaseQuickAdapter<LocateListBean, BaseViewHolder> {

    private String locateName = "";

    public String getLocateName() {
        return locateName;
    }

    public void setLocateName(String locateName) {
        this.locateName = locateName;
    }

    private int locateId;

    public int getLocateId() {
        return locateId;
    }

    public void setLocateId(int locateId) {
        this.locateId = locateId;
    }

    public ChooseCountryListAdapter(int locateId) {
        super(R.layout.item_locate_list);
        this.locateId = locateId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocateListBean item) {
        TextView tvFansNameView = (TextView) helper.getView(R.id.tvFansName);
        ResizableCheckBox chBox = (ResizableCheckBox) helper.getView(R.id.cbCheck);

        // Sets the bean's isSelected flag as well as the box, so the beans match the checks of the
        // rows bound so far and a recycled holder loses any stale check.
        if(locateId == item.getId()) {
            item.isSelected = true;
            chBox.setChecked(true);
        }else {
            item.isSelected = false;
            chBox.setChecked(false);
        }
        ViewUtil.setText(tvFansNameView, item.getName());
    }

}
