/*
 * Acts as the entry screen for the cloud sales role. It loads the user's order count and points
 * through YsyHomePresenter and shows them. On every resume it fetches the message list to decide
 * whether to show a red dot. Clicks open the sub-screens for clients, applying, orders, points,
 * messages and buying products. Each of these clicks first drops fast repeat clicks and checks the
 * network. The client-count button sends a request, and its result, or 0 on failure, is shown in a
 * dialog.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyHomePresenter;
import com.belvivo.databinding.ActivityYunSyHomeBinding;
import com.belvivo.dialog.YsyKhDataDialog;
import com.belvivo.mine.bean.YsySphereInfoBean;
import com.belvivo.ui.activity.ChooseYsyPrdActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

//云送衣（云销售）

public class YsyHomeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityYunSyHomeBinding mBinding;
    /**
     * Filled from the service-info response and passed as they stand to the order and points
     * screens. Until that response arrives they are 0 and null.
     */
    private int orderNumber;
    /**
     * Count shown in the client dialog. It is set from the client-count response, or to 0 when
     * that request fails.
     */
    private int orderClientNumber;
    private String amount;
    private IAppStringContract.IPresenter mYsyHomePresenter;


    public static void start(Context context) {
        Intent starter = new Intent(context, YsyHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_yun_sy_home;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        //页面统计：进入
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.my_ysy));
        // The red dot starts hidden; the message-list response requested in onResume decides
        // whether it shows.
        mBinding.ivYsyMsg.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mYsyHomePresenter = new YsyHomePresenter(this);
        // The presenter is created here and is also used by onResume and the client-count click.
        mYsyHomePresenter.getData(YsyHomePresenter.TYPE_YSY_DATA);

        // Shows 0 until the service-info response writes the real order count.
        mBinding.tvSysMyData.setText("0");

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.flkh.setOnClickListener(this);
        mBinding.tvApply.setOnClickListener(this);//我要申请
        mBinding.tvSysMyData.setOnClickListener(this);
        mBinding.tvKhSj.setOnClickListener(this);
        mBinding.tvYsyMsg.setOnClickListener(this);
        mBinding.tvBuyYsyPrd.setOnClickListener(this);
        mBinding.tvJfTitle.setOnClickListener(this);
        mBinding.ivDqjf.setOnClickListener(this);
        mBinding.ivDqjf1.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();

        } else if (view.getId() == mBinding.flkh.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                //我的客户
                YsyMyKeHuActivity.start(this);
            }

        } else if (view.getId() == mBinding.tvApply.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                // With no stored phone number, the account number is passed in its place as the
                // second argument to the apply screen.
                if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
                    //申请云送衣
                    YsyNewApplyActivity.start(this, TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getYjgAccountNumber());
                } else {
                    //申请云送衣
                    YsyNewApplyActivity.start(this, TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone());
                }
            }

        } else if (view.getId() == mBinding.tvSysMyData.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            // orderNumber is passed as text, so 12 becomes "12"; before data arrives it is "0".
            if (PlatformUtil.checkNetworkIsOk()) {
                //我的订单
                YsyMyDataActivity.start(this, orderNumber + "");

            }

        } else if (view.getId() == mBinding.tvJfTitle.getId() || view.getId() == mBinding.ivDqjf.getId() || view.getId() == mBinding.ivDqjf1.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            // The points title and both points icons share this branch, which opens the points
            // screen with the cached amount. That amount is null if service info has not arrived
            // yet.
            if (PlatformUtil.checkNetworkIsOk()) {
                //我的积分
                YsyMyPointActivity.start(this, amount);
            }

        } else if (view.getId() == mBinding.tvKhSj.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                // The client count is fetched on demand, and the dialog is shown later by
                // getDataSuccess or, on failure, by onError. Both paths close the loading dialog
                // started here.
                showLoadingDialog();
                mYsyHomePresenter.getData(YsyHomePresenter.TYPE_YSY_CLIENT_DATA, TCUserMgr.getInstance().getMemberId());
            }

        } else if (view.getId() == mBinding.tvYsyMsg.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                //云送衣服   -消息
                YsyMessageActivity.start(this);

            }

        } else if (view.getId() == mBinding.tvBuyYsyPrd.getId()) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                //云送衣服   -购买
                ChooseYsyPrdActivity.start(this, true);

            }

        }
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        dismissLoadingDialog();
        if (type == YsyHomePresenter.TYPE_YSY_DATA) {//云服务商信息
            YsySphereInfoBean.DataBean dataBean = (YsySphereInfoBean.DataBean) obj;
            // The amount goes through StringUtil.replaceSurplusZero before it is stored and shown.
            // The points screen receives the same stored text.
            orderNumber = dataBean.getOrderNumber();
            //剩余的积分
            amount = StringUtil.replaceSurplusZero(dataBean.getAmount());

            mBinding.tvSysMyData.setText(orderNumber + "");//我的订单
            mBinding.tvDqjf.setText(amount);

        } else if (type == YsyHomePresenter.TYPE_YSY_CLIENT_DATA) {//订单客户数量
            // obj is unboxed to int, and the dialog receives the count as text.
            orderClientNumber = (int) obj;
            YsyKhDataDialog ysyKhDataDialog = new YsyKhDataDialog(this, orderClientNumber + "");
            ysyKhDataDialog.show();

        } else if (type == YsyHomePresenter.TYPE_YSY_MESSAGE_CLIENT) {//消息列表
            YsyMessageBean bean = (YsyMessageBean) obj;
            // A non-empty records list shows the red dot and an empty one hides it again, so the
            // dot follows the latest resume.
            if (!ListUtil.isEmpty(bean.getRecords())) {
                mBinding.ivYsyMsg.setVisibility(View.VISIBLE);//显示红点
            } else {
                mBinding.ivYsyMsg.setVisibility(View.GONE);//取消红点
            }

        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only the client-count failure has visible handling: the dialog still opens, showing 0.
        // Other failures only close the loading dialog.
        if (type == YsyHomePresenter.ERROR_YSY_CLIENT_DATA) {
            //显示初始值
            orderClientNumber = 0;
            YsyKhDataDialog ysyKhDataDialog = new YsyKhDataDialog(this, orderClientNumber + "");
            ysyKhDataDialog.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks messages again on every resume, so the dot is updated after returning from any
        // sub-screen. When offline the request is skipped and the dot stays as it was.
        if (AliUtil.isNetworkConnected()) {
            mYsyHomePresenter.getData(YsyHomePresenter.TYPE_YSY_MESSAGE_CLIENT);//消息列表
        }
    }
}
