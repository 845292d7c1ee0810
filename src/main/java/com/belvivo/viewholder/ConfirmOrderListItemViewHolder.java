/*
 * Binds one product line of the order-confirmation list (name, SKU, price, quantity, ship type,
 * coupon badge and image) from an OrderGoodsDTOSBean. The minus and plus buttons read the count
 * shown in tvPrdSaleNum and check it against buyLimited or the SKU stock. When a check passes,
 * they send the SKU price and a step of 1 to the OnButtonClickListener. The holder never changes
 * the shown count itself, so the listener's owner must rebind the row for a new quantity to
 * appear.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

/**
 * 功能：确认订单商品列表项
 */
public class ConfirmOrderListItemViewHolder extends RVBaseItemView<CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean> {

    /**
     * The only view type this item reports through getItemType.
     */
    private static final int VIEW_HOLDER_TYPE1 = 0;//类型一
    private AppCompatImageView ivOrderImage,btn_sku_quantity_minus,btn_sku_quantity_plus;
    private TextView tvOrderPrdName, tvOrderPrdSku, tvPrdSalePrice, tvPrdSaleNum,tvShIpType,tvSupportCoupon;
    private Context context;
    /**
     * Raw purchase-limit text from the caller. When it is non-empty it is parsed to a long and
     * acts as the floor for decrementing.
     */
    private String buyLimited;
    /**
     * Receives quantity-change requests. When it is null, both buttons do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;

    public ConfirmOrderListItemViewHolder(Context context, CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean info,String buyLimited,OnButtonClickListener onButtonClickListener) {
        super(info);
        this.context = context;
        this.buyLimited = buyLimited;
        this.mOnButtonClickListener=onButtonClickListener;
    }

    @Override
    public int getItemType() {
        return VIEW_HOLDER_TYPE1;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_comfirm_order_prd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOrderPrdSku = holder.getView(R.id.tvOrderPrdSku);
        tvPrdSaleNum = holder.getView(R.id.tvPrdSaleNum);
        tvShIpType= holder.getView(R.id.tvShIpType);
        tvSupportCoupon= holder.getView(R.id.tvSupportCoupon);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        ivOrderImage = holder.getView(R.id.ivOrderImage);
        btn_sku_quantity_plus = holder.getView(R.id.btn_sku_quantity_plus);
        btn_sku_quantity_minus = holder.getView(R.id.btn_sku_quantity_minus);

        // The views are looked up before this check. With no data, no listeners are attached and
        // no text is set, so the views keep whatever they showed before.
        if (mData == null) {
            return;
        }
        btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk()) {//判断是否连接网络
                    if (mOnButtonClickListener != null&&   mData.getSkus() != null) {
                        // The count comes from the displayed text, not from mData, so it matches
                        // what the user currently sees.
                        long number=ParseUtil.parseLong(tvPrdSaleNum.getText().toString());
                        // Example: buyLimited "3" with a shown count of 3 gives 3 <= 3, so the jqs
                        // toast appears and no decrement is sent. An empty buyLimited skips this
                        // check.
                        if (!TextUtils.isEmpty(buyLimited)&&number<= ParseUtil.parseLong(buyLimited)){
                            ToastUtils.getInstance().show(number+ResourceUtil.getString(context,R.string.jqs));
                            return;
                        }
                        // A count of 1 or less is never decremented; the zsgm1j toast is shown
                        // instead.
                        if (number <= 1) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zsgm1j));
                            return;
                        }
                        // The listener receives the unit price and a step of 1, not the new total.
                        mOnButtonClickListener.onDeleteSku(mData.getSkus().getPrice(), 1);
                    }
                }


            }
        });
        btn_sku_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk()) {//判断是否连接网络
                    if (mOnButtonClickListener != null&&   mData.getSkus() != null) {
                        long number=ParseUtil.parseLong(tvPrdSaleNum.getText().toString());
                        // Example: stock "5" with a shown count of 5 stops here with a toast
                        // quoting 5. A count of 4 passes and asks for one more.
                        if (number>= ParseUtil.parseLong(mData.getSkus().getStock())) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zdgm)+ParseUtil.parseLong(mData.getSkus().getStock())+ResourceUtil.getString(context, R.string.jian));
                            return;
                        }
                        mOnButtonClickListener.onAddSku(mData.getSkus().getPrice(), 1);
                    }
                }
            }
        });
        // This throws when skus is null. The exception is swallowed and the sku text is
        // cleared.
        try {
            ViewUtil.setText(tvOrderPrdSku, mData.getSkus().getName());
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.setText(tvOrderPrdSku, "");
        }
        CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean.ProductsBean productsBean = mData.getProducts();
        try {
            // A missing product counts as flag 0. A missing sku clears the price text.
            ViewUtil.setPriceText(productsBean == null ? 0 : productsBean.getIsForeignProduct(),tvPrdSalePrice, mData.getSkus().getPrice());
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.setText(tvPrdSalePrice, "");
        }
        ViewUtil.setText(tvPrdSaleNum, mData.getNumber());
        ViewUtil.setText(tvShIpType, mData.getShipType());
        double coupon;
        // Any failure here, such as a null products bean, falls back to 0.
        try {
            coupon = ParseUtil.parseDouble(mData.getProducts().getCoupon());
        } catch (Exception e) {
            e.printStackTrace();
            coupon = 0;
        }
        // A coupon of 0, including the fallback, shows tvSupportCoupon. Any other value hides it.
        if (coupon==0){
            ViewUtil.showViews(tvSupportCoupon);
        }else {
            ViewUtil.goneViews(tvSupportCoupon);
        }
        String imgUrl;
        // The SKU image takes priority. A null skus leaves imgUrl null, so the product image is
        // used instead.
        try {
            imgUrl=mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
            imgUrl=null;
        }
        if (productsBean != null) {
            ViewUtil.setText(tvOrderPrdName, productsBean.getName());
            if (!TextUtils.isEmpty(imgUrl)){
                GlideUtil.load(context, imgUrl, ivOrderImage, R.drawable.bg_image_default);
            }else {
                GlideUtil.load(context, productsBean.getProductImg(), ivOrderImage, R.drawable.bg_image_default);
            }

        } else {
            ViewUtil.setText(tvOrderPrdName, "");
            GlideUtil.load(context, "", ivOrderImage, R.drawable.bg_image_default);
        }

    }

    @Override
    public void onDetachedCallBack() {

    }


    /**
     * Implemented by the screen that owns the list. Each tap calls one of these methods with the
     * SKU price string and a count of 1.
     */
    public interface OnButtonClickListener {
        void onDeleteSku(String price, long count);

        void onAddSku(String price, long count);
    }
}
