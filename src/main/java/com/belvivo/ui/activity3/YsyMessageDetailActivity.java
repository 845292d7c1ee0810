/*
 * Shows one message record and lets the user approve or reject it. The status from the launch
 * Intent picks the header icon and text, and it picks which of three detail queries the presenter
 * runs. The presenter answers through getDataSuccess with a tag. The three detail tags fill the
 * result views from a YsyMessageDetailBean. The approval tag closes the confirm dialog, posts
 * YsyApproveSuccessEvent on the default EventBus and finishes. A loading dialog is shown before
 * each request and dismissed on success or error.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.YsyMessageDetailBean;
import com.belvivo.bean.msg.YsyApproveSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyMessageDetailPresenter;
import com.belvivo.databinding.ActivityYsyMessageDetailBinding;
import com.belvivo.dialog.TwoBtnSureDialog;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class YsyMessageDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityYsyMessageDetailBinding mBinding;
    private IAppStringContract.IPresenter mYsyMessageDetailPresenter;
    /**
     * Status from the launch Intent, defaulting to 1 when the extra is missing. 1 and 2 pick the
     * first two detail queries, and any other value picks the third.
     */
    private int status;
    private String id;
    /**
     * Packs status and id under the same keys initBundleData reads back, so both sides must change
     * together.
     */
    public static void start(Context context, int status, String id) {
        Intent intent = new Intent(context, YsyMessageDetailActivity.class);
        intent.putExtra("key_value1", status);
        intent.putExtra("key_value", id);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        status = intent.getIntExtra("key_value1", 1);
        id = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView(){
        // Binds the layout, and every later view access here goes through mBinding, so this must
        // run before any other method touches it.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("");
        // The result rows and the bottom button bar start hidden. getDataSuccess reveals them only
        // when the loaded record has content for them.
        ViewUtil.goneViews(mBinding.tvHandlingResult, mBinding.tvHandlingResultTitle,
                mBinding.flTeamTeamHandlingResult, mBinding.llBottomBtn);

        GlideUtil.load(this,R.drawable.common_icon_top_n,mBinding.topImg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The presenter is created only here, so refreshData and shenHeData depend on initData
        // having run first.
        mYsyMessageDetailPresenter = new YsyMessageDetailPresenter(this, this);
        // The status branch sets the header label and picks the query type. For example, status 5
        // falls to the last branch and requests TYPE_YSY_MESSAGE_3 with the stored id.
        if (status == 1) {
            mBinding.tvDetailTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_dcl_n));
            mBinding.tvDetailTitle.setText(ResourceUtil.getString(this, R.string.dcl));

            //待处理
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_1, id);
        } else if (status == 2) {
            mBinding.tvDetailTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_cl_n));
            mBinding.tvDetailTitle.setText(ResourceUtil.getString(this, R.string.ycl));

            //已处理
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_2, id);
        } else {
            mBinding.tvDetailTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_yfq_n));
            mBinding.tvDetailTitle.setText(ResourceUtil.getString(this, R.string.yfq));

            //已废弃
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_3, id);

        }
    }

    /**
     * Re-issues the same detail query as initData, chosen by status, without touching the header
     * views.
     */
    private void refreshData() {
        showLoadingDialog();
        if (status == 1) {
            //待处理
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_1, id);
        } else if (status == 2) {
            //已处理
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_2, id);
        } else {
            //已废弃
            mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_3, id);
        }
    }

    /**
     * Sends the approval request for the current id with type turned into a string: "1" from the
     * approve button, "2" from the reject button. The TYPE_APPROVE_APPLICATION branch of
     * getDataSuccess handles the reply.
     */
    private void shenHeData(int type) {
        showLoadingDialog();
        mYsyMessageDetailPresenter.getData(YsyMessageDetailPresenter.TYPE_APPROVE_APPLICATION, id, type + "");
    }
    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        mBinding.tvNot.setOnClickListener(this);
    }

    /**
     * Kept as a field so getDataSuccess can dismiss it after approval. Each button press replaces
     * it with a new dialog.
     */
    private TwoBtnSureDialog mTwoBtnSureDialog;
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId == mBinding.tvOk.getId()) {
            // The confirm dialog opens only if PlatformUtil reports the network usable and
            // ButtonUtil.noFastDoubleClick accepts this view id.
            if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(viewId)){
                mTwoBtnSureDialog = new TwoBtnSureDialog(YsyMessageDetailActivity.this, ResourceUtil.getString(YsyMessageDetailActivity.this, R.string.sfty), new TwoBtnSureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        shenHeData(1);
                    }
                });
                mTwoBtnSureDialog.show();
            }
        } else if (viewId == mBinding.tvNot.getId()) {
            // Same guard as the approve button, but confirming here sends 2 instead of 1.
            if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(viewId)){
                mTwoBtnSureDialog = new TwoBtnSureDialog(YsyMessageDetailActivity.this, ResourceUtil.getString(YsyMessageDetailActivity.this, R.string.sfjj), new TwoBtnSureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        shenHeData(2);
                    }
                });
                mTwoBtnSureDialog.show();
            }
        }
    }

    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();
        // All three detail tags share one rendering path. The cast relies on the presenter
        // delivering a YsyMessageDetailBean for these tags.
        if (tag == YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_1 || tag == YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_2 || tag == YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_3) {
            YsyMessageDetailBean result=(YsyMessageDetailBean)object;

            // The team result frame is shown for non-empty text and hidden otherwise, so a reload
            // with an empty value clears an earlier one.
            if (!TextUtils.isEmpty((result.getTeamHandlingResult()))) {
                ViewUtil.showViews(mBinding.flTeamTeamHandlingResult);
                ViewUtil.setText(mBinding.tvTeamHandlingResult,result.getTeamHandlingResult());
                if (result.getTeamHandlingResult().contains(ResourceUtil.getString(this, R.string.wanjie))) {
                    mBinding.tvTeamHandlingResult.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                } else {
                    mBinding.tvTeamHandlingResult.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                }
            } else {
                ViewUtil.goneViews(mBinding.flTeamTeamHandlingResult);
            }

            // The handling result and its title appear together only for non-empty text. Its
            // colour then follows orderStatus, with "30", "20" and anything else each getting
            // their own colour.
            if (!TextUtils.isEmpty(result.getHandlingResult())) {
                ViewUtil.showViews(mBinding.tvHandlingResult, mBinding.tvHandlingResultTitle);
                ViewUtil.setText(mBinding.tvHandlingResult,result.getHandlingResult());

                if ("30".equals(result.getOrderStatus())) {
                    //红色
                    mBinding.tvHandlingResult.setTextColor(0xFFFF0000);
                } else if ("20".equals(result.getOrderStatus())) {
                    //绿色
                    mBinding.tvHandlingResult.setTextColor(0xFF00B558);
                } else {
                    //橙色
                    mBinding.tvHandlingResult.setTextColor(0xFFFF6F00);
                }
            } else {
                ViewUtil.goneViews(mBinding.tvHandlingResult, mBinding.tvHandlingResultTitle);
            }

            //仅待处理状态显示
            if (tag == YsyMessageDetailPresenter.TYPE_YSY_MESSAGE_1) {
                // The bottom buttons change only for the first detail tag, shown when orderStatus
                // is "10". For the other tags the bar keeps the hidden state set in initView.
                if ("10".equals(result.getOrderStatus())) {
                    ViewUtil.showViews(mBinding.llBottomBtn);
                } else {
                    ViewUtil.goneViews(mBinding.llBottomBtn);
                }
            }
            ViewUtil.setText(mBinding.tvName,result.getNickname());
            ViewUtil.setText(mBinding.tvPhone,result.getPhone());
            ViewUtil.setText(mBinding.tvTime,result.getCreatedAt());
            // The quantity gets an X prefix, so 3 is shown as X3.
            ViewUtil.setText(mBinding.tvNum,"X"+result.getProductNumber());
            ViewUtil.setText(mBinding.tvOrder,result.getOrderSn());
            // The amount is formatted by ViewUtil according to the bean's isForeignProduct flag.
            ViewUtil.setPriceTextNoSpace(result.isForeignProduct, mBinding.tvAmount, result.getTotalAmount());
        } else if (tag == YsyMessageDetailPresenter.TYPE_APPROVE_APPLICATION) {
            // The null check covers an approval reply arriving when no confirm dialog was ever
            // created.
            if (mTwoBtnSureDialog != null) {
                mTwoBtnSureDialog.dismiss();
            }
            // Posting before finish lets subscribers such as YsyMessageListFragment reload their
            // lists from page 1.
            EventBus.getDefault().post(new YsyApproveSuccessEvent());
            finish();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Errors only close the loading dialog, so the views keep what they last showed and
        // nothing retries.
        dismissLoadingDialog();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_message_detail;
    }
}
