/*
 * Binds one saved delivery address into a list row and routes taps on the row to the host or to
 * the edit screen. The row shows the name and phone. It builds the full address from the region
 * string, which has its quotes and brackets stripped and is split on commas, and then appends the
 * street address. The mode flag passed at construction decides two things: in choose mode the
 * delete action is hidden and a tap on the row reports the address, while in manage mode delete is
 * shown and a tap on the row does nothing. Delete and set-as-default are handed to the
 * OnQddAddressListItemClick callback, while edit opens the edit screen directly through the
 * router.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.QddAddressListBean;

public class QddAddressListViewHolder extends RVBaseItemView<QddAddressListBean.AddressInfo> implements View.OnClickListener {

    private TextView tvDeleteAddress;
    private TextView tvModifyAddress;
    private TextView tvAddressUserName;
    private TextView tvAddressPhone;
    private TextView tvUserDetailAddress;
    private AppCompatImageView ivCouponReceiveSuccess;

    private boolean isChooseAddress = false;// true = 选择地址, false = 管理地址
    private OnQddAddressListItemClick mOnQddAddressListItemClick;
    private Context context;
    private TextView tvCheckText;
    private AppCompatImageView ivCheckImage;

    public QddAddressListViewHolder(QddAddressListBean.AddressInfo data, Context context, OnQddAddressListItemClick onQddAddressListItemClick,
                                    boolean isChooseAddress) {
        super(data);
        this.mOnQddAddressListItemClick = onQddAddressListItemClick;
        this.isChooseAddress = isChooseAddress;
        this.context = context;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same type, -2, matching the single layout inflated below.
        return -2;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        // Views are looked up again on every bind, so these fields always point at the row bound
        // most recently, not at a fixed row.
        tvDeleteAddress = (TextView)viewHolder.getView(R.id.tvDeleteAddress);
        tvModifyAddress = (TextView)viewHolder.getView(R.id.tvModifyAddress);
        tvAddressUserName = (TextView)viewHolder.getView(R.id.tvAddressUserName);
        tvAddressPhone = (TextView)viewHolder.getView(R.id.tvAddressPhone);
        tvUserDetailAddress = (TextView)viewHolder.getView(R.id.tvUserDetailAddress);
        tvCheckText = (TextView)viewHolder.getView(R.id.tvCheckText);
        ivCheckImage = (AppCompatImageView)viewHolder.getView(R.id.ivCheckImage);

        ViewUtil.setText(tvAddressUserName, mData.getName());
        ViewUtil.setText(tvAddressPhone, mData.getPhone());
        // Stays an empty array when region parsing throws, for example when getRegion() returns
        // null, so the address line still gets built.
        String[] split = new String[0];
        try {
            // Example: a region of ["A","B","C"] becomes A,B,C and then splits into three parts.
            String s = mData.getRegion().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
            split = ListUtil.doSplit(s, ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parts 0 to 3 are joined with no separator, and reading an index past the array's end is
        // left to StringUtil.getString.
        String addressStr =
            StringUtil.getString(0, split).concat(StringUtil.getString(1, split)).concat(StringUtil.getString(2, split).concat(StringUtil.getString(3, split)));
        ViewUtil.setText(tvUserDetailAddress, addressStr.concat(mData.getAddress()));
        // This object is the one listener for all four views, and onClick tells them apart by view
        // id.
        tvDeleteAddress.setOnClickListener(this);
        tvModifyAddress.setOnClickListener(this);
        ivCheckImage.setOnClickListener(this);
        tvCheckText.setOnClickListener(this);
        if (isChooseAddress) {
            tvDeleteAddress.setVisibility(View.GONE);
        } else {
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }
        // A flag of 0 shows the unselected marker in grey text, and any other value shows the
        // checked icon with red text.
        if (mData.getDefaultFlag() == 0) {
            ivCheckImage.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
            tvCheckText.setTextColor(0xff999999);
            tvCheckText.setText(ResourceUtil.getString(context, R.string.swmr));
        } else {
            tvCheckText.setText(ResourceUtil.getString(context, R.string.yswmr));
            ivCheckImage.setImageResource(R.drawable.ic_btn_checked_2);
            tvCheckText.setTextColor(0xffFF0000);
        }
        // The row tap only reports when in choose mode and a callback exists, so in manage mode it
        // is a no-op.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQddAddressListItemClick != null) {
                    if (isChooseAddress) {
                        mOnQddAddressListItemClick.onChooseAddress(mData);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDeleteAddress:
                if (mOnQddAddressListItemClick != null) {
                    // Only the id goes to the callback, and nothing is removed from the list here.
                    mOnQddAddressListItemClick.onShowDeleteDialog(mData.getId());
                }
                break;
            case R.id.tvModifyAddress:
                // The whole item goes into the bundle through putSerializable, so AddressInfo must
                // stay Serializable for this to compile; the true flag puts the target screen into
                // edit mode.
                Bundle bundle = new Bundle();
                bundle.putString("key_activity_title", ResourceUtil.getString(context, R.string.bjshdz));
                bundle.putBoolean("key_is_modify_address", true);
                bundle.putSerializable("key_qdd_address_info", mData);
                ARouterUtils.navigation("/app/yjg/AddOrModifyQddAddressActivity", bundle);
                break;
            case R.id.ivCheckImage:
            case R.id.tvCheckText:
                // Only an address that is not yet the default asks for the change, so tapping the
                // marker on the current default does nothing.
                if (mData.getDefaultFlag() == 0) {
                    if (mOnQddAddressListItemClick != null) {
                        mOnQddAddressListItemClick.onUpdateDefaultAddress(mData.getId());
                    }
                }
                break;
            default:

                break;
        }
    }


    /**
     * Nothing is held that needs releasing when the row detaches.
     */
    @Override
    public void onDetachedCallBack() {

    }

    /**
     * Implemented by the list's host to receive the three row actions; the delete and default
     * calls pass only the address id, while choosing passes the full item.
     */
    public interface OnQddAddressListItemClick {
        void onChooseAddress(QddAddressListBean.AddressInfo addressInfo);

        void onShowDeleteDialog(String addressId);

        void onUpdateDefaultAddress(String id);
    }
}
