/*
 * Shows the logged-in user's store details: name, level, address, phone, opening time and a store
 * image banner. initData asks MyStoreCompanyPresenter for the store info while a loading dialog is
 * up, and getDataSuccess fills the data-bound views from the returned bean. onError only closes
 * the dialog, leaving the views as the layout defines them. start opens the page, or posts a
 * LoginEvent instead when no user is logged in.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BannerStringBean;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.MyStoreCompanyPresenter;
import com.belvivo.databinding.ActivityMyStoreCompanyBinding;
import com.belvivo.mine.bean.StoreCompanyBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 我的个体店铺
 */

public class MyStoreCompanyActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityMyStoreCompanyBinding mBinding;
    private IAppStringContract.IPresenter mMyStoreCompanyPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_store_company;
    }

    @Override
    protected void initView() {
        // Inflates through data binding so mBinding's views exist; this must run before the header
        // title is set below.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

        mBinding.layoutHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.wdd));
        LogStatisticsUtils.pageLog(this);
        AliUtil.showNetError(this);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mMyStoreCompanyPresenter = new MyStoreCompanyPresenter(this);
        mMyStoreCompanyPresenter.getData(MyStoreCompanyPresenter.TYPE_STORE_INFO);
    }

    @Override
    public void initListener() {
        mBinding.layoutHeader.flHeaderBack.setOnClickListener(this);
    }

    public static void start(Context context) {
        // A caller that is not logged in gets a LoginEvent posted instead of the page; context
        // must be an Activity, because it is cast to turn off the transition animation.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
        } else {
            Intent intent = new Intent(context, MyStoreCompanyActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.layoutHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object bean, int type) {
        dismissLoadingDialog();
        if (type == MyStoreCompanyPresenter.TYPE_STORE_INFO) {
            // For TYPE_STORE_INFO the bean is cast to StoreCompanyBean.DataBean, so the presenter
            // must deliver that type for this request.
            StoreCompanyBean.DataBean dataBean = ((StoreCompanyBean.DataBean) bean);
            ViewUtil.setText(mBinding.tvStoreName, dataBean.getStoreName());
            //等级名称
            StringBuffer stringBuffer = new StringBuffer();
            // The level text joins the store-rules level name and the bag-rules level name, adding
            // the second only when it is non-empty, and is shown after the label string passed to
            // ViewUtil.setText.
            stringBuffer.append(dataBean.getNewBagStoreRulesLevelName());
            String newBagRulesLevelName = dataBean.getNewBagRulesLevelName();
            if (!TextUtils.isEmpty(newBagRulesLevelName)) {
                stringBuffer.append(newBagRulesLevelName);
            }
            ViewUtil.setText(mBinding.tvLevelName, "等级：", stringBuffer.toString());
            //详细地址
            ViewUtil.setText(mBinding.tvDetailedAddress, "地址：", dataBean.getDetailedAddress());
            //电话
            ViewUtil.setText(mBinding.tvStorePhone, "电话：", dataBean.getStorePhone());
            //开店时间
            ViewUtil.setText(mBinding.tvOpenShopTime, "开店时间：", dataBean.getOpenShopTime());

            // The banner list holds at most one entry, the store image, and stays empty when that
            // image is blank.
            List<BannerStringBean> iconList = new ArrayList<>();
            String image1 = dataBean.getStoreImage();
            if (!TextUtils.isEmpty(image1)) iconList.add(new BannerStringBean(image1));
            setBanner(iconList);
        }
    }

    private void setBanner(List<BannerStringBean> imageList) {
        // An empty list hides the banner entirely; otherwise the banner is sized from dimension
        // resources and uses the default drawable for images that fail to load.
        if (ListUtil.isNotEmpty(imageList)) {
            mBinding.storeCompanyBanner
                    .setErrorResId(R.drawable.img_default_shape_355_150_r6)
                    .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_355), ResourceUtil.getPx(R.dimen.sw_px_193))
                    .setBanner(R.layout.image_app_x_banner_h193_r4, imageList);
            ViewUtil.showViews(mBinding.storeCompanyBanner);
        } else {
            ViewUtil.goneViews(mBinding.storeCompanyBanner);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }
}
