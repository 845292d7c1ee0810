/*
 * Binds each CountryListBean to a list row showing a flag image from getNationalStandard, the
 * country name and a check box. Which row is checked comes only from comparing the adapter's id
 * field with each item's id during binding, so callers set id and then refresh the list for the
 * change to show. regionJson, countryCodeName and regionalLevel are only stored and handed back by
 * their accessors.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CountryListBean;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.ResizableCheckBox;

public class ChooseCountryAdapter extends BaseQuickAdapter<CountryListBean, BaseViewHolder> {

    /**
     * Id of the row shown as checked. It defaults to 0, so until setId is called only an item
     * whose id is 0 is checked.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ChooseCountryAdapter() {
        super(R.layout.item_choose_country_list);
    }

    private String regionJson = "";

    private String countryCodeName = "";
    public String getCountryCodeName() {
        return countryCodeName;
    }

    public void setCountryCodeName(String countryCodeName) {
        this.countryCodeName = countryCodeName;
    }

    private int regionalLevel;

    public int getRegionalLevel() {
        return regionalLevel;
    }

    public void setRegionalLevel(int regionalLevel) {
        this.regionalLevel = regionalLevel;
    }

    public String getRegionJson() {
        return regionJson;
    }

    public void setRegionJson(String regionJson) {
        this.regionJson = regionJson;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryListBean item) {
        TextView tvFansNameView = (TextView) helper.getView(R.id.tvFansName);
        ResizableCheckBox chBox = (ResizableCheckBox) helper.getView(R.id.cbCheck);

        HGifImageView ivItemImage = (HGifImageView) helper.getView(R.id.ivItemImage);

        ivItemImage.display(item.getNationalStandard(), R.drawable.bg_image_transparent, null);
        // Both branches set isSelected and the box, so a reused holder never keeps an earlier
        // row's check and the bean's flag matches what was drawn.
        if(id == item.getId()) {
            item.isSelected = true;
            chBox.setChecked(true);
        }else {
            item.isSelected = false;
            chBox.setChecked(false);
        }
        ViewUtil.setText(tvFansNameView, item.getCountryName());
    }

}
