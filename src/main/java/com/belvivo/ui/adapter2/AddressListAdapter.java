/*
 * Lists a user's saved addresses. Each row shows the name, phone, region plus detail address, a
 * default marker, and delete and edit controls. Delete and set-default are passed to the host
 * through OnAddressListItemClick. Edit opens the add/modify screen directly through the router,
 * and a row tap calls onChooseAddress only in choose mode. The callback may be null, and every
 * path that uses it checks for null first.
 */
package com.belvivo.ui.adapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.AddressListBean;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.AddressInfo, BaseViewHolder> {

    /**
     * When true, tapping a whole row selects that address. When false, row taps do nothing.
     */
    private boolean isChooseAddress;
    private OnAddressListItemClick mOnAddressListItemClick;

    public AddressListAdapter(boolean isChooseAddress, OnAddressListItemClick onAddressListItemClick) {
        super(R.layout.item_address_list);
        this.mOnAddressListItemClick = onAddressListItemClick;
        this.isChooseAddress = isChooseAddress;
    }

    /**
     * The host implements these. Delete and set-default receive only the address id, while choose
     * receives the whole address info.
     */
    public interface OnAddressListItemClick {

        void onShowDeleteDialog(String addressId);

        void onUpdateDefaultAddress(String addressId);

        void onChooseAddress(AddressListBean.AddressInfo addressInfo);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean.AddressInfo mData) {
        TextView deleteAddress = holder.getView(R.id.tvDeleteAddress);
        TextView modifyAddress = holder.getView(R.id.tvModifyAddress);
        TextView tvAddressUserName = holder.getView(R.id.tvAddressUserName);
        TextView tvAddressPhone = holder.getView(R.id.tvAddressPhone);
        TextView tvUserDetailAddress = holder.getView(R.id.tvUserDetailAddress);
        TextView tvCheckText = holder.getView(R.id.tvCheckText);
        AppCompatImageView ivCheckImage = holder.getView(R.id.ivCheckImage);

        ViewUtil.setText(tvAddressUserName, mData.getName());
        ViewUtil.setText(tvAddressPhone, mData.getPhone());
        // split starts empty, not null. If the region is null, the replaceAll call throws inside
        // the try and split stays empty, so the text below is built from StringUtil.getString
        // lookups on an empty array.
        String[] split = new String[0];
        try {
            String region = mData.getRegion();
            // Quotes and square brackets are stripped so that a region such as ["A","B","C"]
            // becomes A,B,C before it is split on commas.
            region = region.replaceAll("\"", "");
            region = region.replaceAll("\\[", "");
            region = region.replaceAll("\\]", "");
            split = ListUtil.doSplit(region, ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Up to four region parts and the detail address are joined with no separator. For
        // example, parts A, B, C and the address D give "ABCD". The nested concat of parts 2 and 3
        // does not change the result.
        ViewUtil.setText(tvUserDetailAddress,
                StringUtil.getString(0, split)
                        .concat(StringUtil.getString(1, split))
                        .concat(StringUtil.getString(2, split)
                                .concat(StringUtil.getString(3, split)))
                        .concat(mData.getAddress()));

        // All four controls share MyOnClick, which chooses its action from the clicked view's id.
        deleteAddress.setOnClickListener(new MyOnClick(mData));
        modifyAddress.setOnClickListener(new MyOnClick(mData));
        ivCheckImage.setOnClickListener(new MyOnClick(mData));
        tvCheckText.setOnClickListener(new MyOnClick(mData));

        // A default flag of 0 means the address is not the default, shown with a grey ring and
        // grey text. Any other value shows the checked icon and red text.
        if (mData.getDefaultFlag() == 0) {
            ivCheckImage.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
            tvCheckText.setTextColor(0xFF999999);
            tvCheckText.setText(ResourceUtil.getString(getContext(), R.string.swmr));
        } else {
            tvCheckText.setText(ResourceUtil.getString(getContext(), R.string.yswmr));
            ivCheckImage.setImageResource(R.drawable.ic_btn_checked_2);
            tvCheckText.setTextColor(0xFFFF0000);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressListItemClick == null) return;
                if (isChooseAddress) {
                    mOnAddressListItemClick.onChooseAddress(mData);
                }
            }
        });
    }

    /**
     * Holds the address bound for this row, so each click acts on the address the row showed when
     * it was bound.
     */
    private class MyOnClick implements View.OnClickListener {

        private AddressListBean.AddressInfo mData;

        public MyOnClick(AddressListBean.AddressInfo mData) {
            this.mData = mData;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvDeleteAddress:
                    if (mOnAddressListItemClick == null) return;
                    mOnAddressListItemClick.onShowDeleteDialog(mData.getId());
                    break;
                case R.id.tvModifyAddress:
                    // The title, the modify flag and the address are passed in the bundle.
                    // putSerializable requires AddressInfo to be Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_activity_title",
                            ResourceUtil.getString(getContext(), R.string.bjshdz));
                    bundle.putBoolean("key_is_modify_address", true);
                    bundle.putSerializable("key_address_info", mData);
                    ARouterUtils.navigation("/app/yjg/AddOrModifyAddressActivity", bundle);
                    break;

                case R.id.tvCheckText:
                case R.id.ivCheckImage:
                    // Tapping the marker of an address that is already the default does nothing.
                    // Only a non-default address asks the host to change it.
                    if (mData.getDefaultFlag() == 0) {
                        if (mOnAddressListItemClick == null) return;
                        mOnAddressListItemClick.onUpdateDefaultAddress(mData.getId());
                    }
                    break;
            }
        }
    }
}
