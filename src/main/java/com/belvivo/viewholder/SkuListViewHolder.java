/*
 * Renders one SKU spec group as a title and a flow of clickable option labels, one label per
 * option. Tapping an enabled label gives single selection within the group by changing the
 * selected flags on the option beans. It then tells the dialog callback to refresh and reports the
 * chosen value or the cancellation. Selection state lives in the SpecsBean, and every bind
 * rebuilds the labels from it.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.sku.ProductSkuDialog;
import com.belvivo.sku.bean.SpecsBean;
import com.belvivo.sku.view.FlowLayout;
import com.belvivo.view.LabelItemView;

public class SkuListViewHolder extends RVBaseItemView<SpecsBean> {
    private Context context;
    private FlowLayout flowLayoutSkuItem;
    private TextView tvSkuTitle;
    private TextView tvSkuContent;
    /**
     * Optional: every use is null-checked, so a null callback just turns selection into a silent
     * flag update.
     */
    private ProductSkuDialog.OnSkuItemSelectCallback mOnSkuItemSelectCallback;

    public SkuListViewHolder(Context context, SpecsBean data, ProductSkuDialog.OnSkuItemSelectCallback onSkuItemSelectCallback) {
        super(data);
        this.context = context;
        this.mOnSkuItemSelectCallback = onSkuItemSelectCallback;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_sku_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder vh, int position) {
        flowLayoutSkuItem = vh.getView(R.id.flowLayoutSkuItem);
        tvSkuTitle = vh.getView(R.id.tvSkuTitle);
        tvSkuContent = vh.getView(R.id.tvSkuContent);
        // The group name is shown twice: as plain text and inside a formatted prompt.
        setSkuTitle(mData.getName());
        flowLayoutSkuItem.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_23));
        flowLayoutSkuItem.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_15));
        flowLayoutSkuItem.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_15));

        // Labels are rebuilt from scratch on each bind so they match the beans' current selected
        // flags. With an empty option list the layout is left as it was.
        if (!ListUtil.isEmpty(mData.getOptions())) {
            flowLayoutSkuItem.removeAllViewsInLayout();
            for (int i = 0; i < mData.getOptions().size(); i++) {
                SpecsBean.OptionsBean bean = mData.getOptions().get(i);
                LabelItemView labelView = new LabelItemView(context);
                labelView.setValue(bean.getName());
                // The index offset gives each label in the group a distinct id.
                labelView.setId(2131298897 + i);
                labelView.setItemSelected(bean.isSelected());
                int index = i;
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on disabled options are ignored. Tapping the selected option clears
                        // the group (index -1 matches none) and reports a cancel for the group
                        // name. Tapping any other option selects it and reports the label text.
                        if (bean.isEnable()) {
                            if (bean.isSelected()) {
                                setSelectItem(-1);
                                if (mOnSkuItemSelectCallback != null) {
                                    mOnSkuItemSelectCallback.onCancelItemSelected(mData.getName());
                                }
                            } else {
                                setSelectItem(index);
                                if (mOnSkuItemSelectCallback != null) {
                                    String item = ((LabelItemView) v).getValue();
                                    mOnSkuItemSelectCallback.onItemSelected(mData.getName(), item);
                                }
                            }
                        }
                    }
                });
                labelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flowLayoutSkuItem.addView(labelView);
            }
        }

    }

    /**
     * Marks only the option at index as selected and clears the other enabled ones; disabled
     * options keep their flags. Example: for [A enabled, B enabled, C disabled and selected],
     * index 1 gives A false, B true, C still true. This method does not restyle the labels; it
     * only asks the callback to refresh.
     */
    private void setSelectItem(int index) {
        for (int i = 0; i < mData.getOptions().size(); i++) {
            SpecsBean.OptionsBean bean = mData.getOptions().get(i);
            if (bean.isEnable()) {
                if (index == i) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        if (mOnSkuItemSelectCallback != null) {
            mOnSkuItemSelectCallback.refreshItem();
        }
    }

    private void setSkuTitle(String skuTitle) {
        ViewUtil.setText(tvSkuTitle, skuTitle);
        // The group name is the only argument to the prompt format string.
        ViewUtil.setText(tvSkuContent, String.format(ResourceUtil.getString(context, R.string.choose_sku_title_format), skuTitle));
    }

    @Override
    public int getItemType() {
        return 35;
    }

    @Override
    public void onDetachedCallBack() {

    }

}
