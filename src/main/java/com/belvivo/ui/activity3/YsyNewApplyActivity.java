/*
 * Form for applying for a quantity of a fixed product and sku on behalf of a customer. Either
 * start overload launches it, and initBundleData reads the extras. initData picks the customer:
 * the id passed from the customer list if not empty, otherwise the current member, who is always
 * the proposer. The minus and plus buttons keep the quantity box at 1 or more and call
 * updateQuantityOperator to restyle the buttons. Confirm sends customer, product, quantity,
 * proposer and sku through the presenter; success closes the screen and posts
 * YsyApplySuccessEvent, while an error only closes the loading dialog.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.YsyApplySuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyMyApplyPresenter;
import com.belvivo.databinding.ActivityYsyNewApplyBinding;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:新申请 和 新申请填充
 * 1. 新申请
 *
 */
public class YsyNewApplyActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView{
    private ActivityYsyNewApplyBinding mBinding;
    private IAppStringContract.IPresenter mYsyMyApplyPresenter;
    /**提交的客户id**/
    private String consumerId;
    /**从客户列表传入的客户id**/
    private String consumerIdKeHu;

    private String nickName;
    private String phone;

    /**申请产品的数量**/
    private String productNumber;
    /**申请代理人的id**/
    private String proposerId;

    /**商品id**/
    private String productId = "71332";
    /**商品skuId**/
    private String skuId = "333963";

    /**加减按钮未启用时透明度**/
    private static final float NO_SKU_ALPHA = 0.3f;

    /**
     * This overload sets no "key_value", so consumerIdKeHu stays empty and the member's own id is
     * used as the customer.
     */
    public static void start(Context context, String nickName, String phone) {
        Intent intent = new Intent(context, YsyNewApplyActivity.class);
        intent.putExtra("key_value1",nickName);
        intent.putExtra("key_value2",phone);
        context.startActivity(intent);
    }
    public static void start(Context context,String consumerId, String nickName, String phone) {
        Intent intent = new Intent(context, YsyNewApplyActivity.class);
        intent.putExtra("key_value",consumerId);
        intent.putExtra("key_value1",nickName);
        intent.putExtra("key_value2",phone);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        // The keys must match the ones written by the start overloads.
        consumerIdKeHu =bundle.getStringExtra("key_value");
        nickName =bundle.getStringExtra("key_value1");
        phone =bundle.getStringExtra("key_value2");
    }

    @Override
    protected void initView() {
        //修改状态字体
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(false, 1.0f)
                .statusBarDarkFont(false, 0.4f)
                .init();

        // Status and navigation bar styling is applied before the content view is set.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.xzdd));
    }

    @Override
    protected void initData() {
        // The minus button starts dimmed, the same look updateQuantityOperator gives quantities of
        // 1 or less.
        mBinding.btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
        // The member id is the default customer; a non-empty id from the customer list overrides
        // it.
        consumerId = TCUserMgr.getInstance().getMemberId();
        if(!TextUtils.isEmpty( consumerIdKeHu)){
            consumerId= consumerIdKeHu;
        }
        // The proposer is the logged-in member on both launch paths.
        proposerId = TCUserMgr.getInstance().getMemberId();
        mYsyMyApplyPresenter=new YsyMyApplyPresenter(YsyNewApplyActivity.this, this);
        ViewUtil.setText(mBinding.tvName,nickName);
        ViewUtil.setText(mBinding.tvPhone,phone);

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);

        mBinding.btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text becomes 1; otherwise a value above 1 goes down by one (5 becomes 4),
                // and any value of 1 or less becomes 1.
                String number = mBinding.tvNum.getText().toString();
                if(TextUtils.isEmpty(number)){
                    mBinding.tvNum.setText(String.valueOf(1));
                    // Keeps the cursor at the end of the newly set text.
                    mBinding.tvNum.setSelection(mBinding.tvNum.getText().length());
                    updateQuantityOperator(1L);
                    return;
                }
                long longNum = ParseUtil.parseLong(number);
                if(longNum > 1){
                    longNum--;
                    number = String.valueOf(longNum);
                    mBinding.tvNum.setText(number);
                    mBinding.tvNum.setSelection(mBinding.tvNum.getText().length());
                    updateQuantityOperator(longNum);
                }else{
                    mBinding.tvNum.setText(String.valueOf(1));
                    mBinding.tvNum.setSelection(mBinding.tvNum.getText().length());
                    updateQuantityOperator(1L);
                }
            }
        });
        mBinding.btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text becomes 1; a positive value goes up by one with no upper limit (5
                // becomes 6), and 0 or less becomes 1.
                String number = mBinding.tvNum.getText().toString();
                if(TextUtils.isEmpty(number)){
                    mBinding.tvNum.setText(String.valueOf(1));
                    mBinding.tvNum.setSelection(mBinding.tvNum.getText().length());
                    updateQuantityOperator(1L);
                    return;
                }
                long longNum = ParseUtil.parseLong(number);
                if(longNum > 0){
                    longNum++;
                    number = String.valueOf(longNum);
                    mBinding.tvNum.setText(number);
                    mBinding.tvNum.setSelection(mBinding.tvNum.getText().length());
                    updateQuantityOperator(longNum);
                }else{
                    mBinding.tvNum.setText(String.valueOf(1));
                    updateQuantityOperator(1L);
                }
            }
        });
    }
    /**
     * 根据数量更新加减按钮和输入框的状态
     * @param number 产品数量
     **/
    private void updateQuantityOperator(long number) {
        // At 1 or less only the minus button's alpha changes; above 1 it is also enabled. The plus
        // button and the box are enabled and opaque either way.
        if(number <= 1){
            mBinding.btnSkuQuantityMinus.setAlpha(NO_SKU_ALPHA);
        }else{
            mBinding.btnSkuQuantityMinus.setEnabled(true);
            mBinding.btnSkuQuantityMinus.setAlpha(1f);
        }
            mBinding.btnSkuQuantityPlus.setEnabled(true);
            mBinding.btnSkuQuantityPlus.setAlpha(1f);
        mBinding.tvNum.setEnabled(true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {//返回
            finish();
        }  else if (id == mBinding.tvOk.getId()) {//确定
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        // The raw text is sent as the quantity; only emptiness is checked here.
        productNumber=mBinding.tvNum.getText().toString();

        if(TextUtils.isEmpty(productNumber)){
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrsl));
            return;
        }

            // The loading dialog and request happen only when the network check passes; the dialog
            // is closed in getDataSuccess or onError.
            if (PlatformUtil.checkNetworkIsOk()) {
                showLoadingDialog();
                mYsyMyApplyPresenter.getData(YsyMyApplyPresenter.TYPE_YSY_DATA5,consumerId,productId,productNumber,proposerId,skuId);
            }
        }


    }

    @Override
    public void getDataSuccess(Object object, int from) {
        dismissLoadingDialog();
        if (YsyMyApplyPresenter.TYPE_YSY_DATA5 == from) {
            // The screen closes and then posts the event; the customer list screen subscribes to
            // it.
            finish();
            EventBus.getDefault().post(new YsyApplySuccessEvent());
        }
    }

    @Override
    public void onError(int error) {
        // On failure the form stays open with its values, so the user can confirm again.
        dismissLoadingDialog();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_new_apply;
    }
}
