/*
 * Shows one product's detail page as a single fragment inside a ViewPager. initBundleData reads
 * the product, video and category ids and two flags from the launching Intent, and initData then
 * shows a loading dialog and asks the presenter for request code 1. Both getDataSuccess and
 * onError go through initFragment. It builds a group-buy detail fragment or a self-product detail
 * fragment from the model, or a self-product fragment from the ids alone when there is no model.
 * The chosen fragment is kept in currentFragment so that window focus changes can be passed on to
 * it.
 */
package com.belvivo.ui.activity;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.bean.model.SelfPrdDetailModel;
import com.belvivo.contract.GoodsDetailPresenter;
import com.belvivo.contract.IGoodsDetailContract;
import com.belvivo.ui.fragment.GroupDbGoodsDetailFragment;
import com.belvivo.ui.fragment.SelfPrdDetailFragment;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends AppBaseActivity implements IGoodsDetailContract.IView {

    private String goodsId, videoId, categoryId;
    private boolean handbagMonthFinishDetail;

    private ViewPager vpSelfGoodsDetailFragment;
    private BasePagerAdapter mSectionsPagerAdapter;
    private ConstraintLayout clBody;
    private List<LazyFragment> lazyFragments = new ArrayList<>();

    private IGoodsDetailContract.IPresenter mGoodsDetailPresenter;
    private GoodsDetailPresenter.ApiParams mPrdDetailParams;

    private boolean isChooseYsyPrd;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        goodsId = intent.getStringExtra("key_prd_id");
        videoId = intent.getStringExtra("key_vidoe_id");
        categoryId = intent.getStringExtra("key_category_id");
        handbagMonthFinishDetail = intent.getBooleanExtra("key_handbag_month_finish_detail", false);
        isChooseYsyPrd = intent.getBooleanExtra("key_is_choose_ysy_prd", false);
        // goodsId and videoId fall back to an empty string so the fragments never get null for
        // them; categoryId is left as it comes, possibly null.
        if (goodsId == null) {
            goodsId = "";
        }
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {
        AliUtil.showNetError(this);
        vpSelfGoodsDetailFragment = (ViewPager) findViewById(R.id.vpSelfGoodsDetailFragment);
        clBody = findViewById(R.id.clBody);
        // The status bar is set with fitsSystemWindows(false), so this top padding of status-bar
        // height keeps the content from being drawn under it.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initData() {
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mPrdDetailParams = new GoodsDetailPresenter.ApiParams();
        mPrdDetailParams.goodsId = goodsId;

        showLoadingDialog();
        // Request code 1 is the only code getDataSuccess turns into a fragment.
        mGoodsDetailPresenter.getData(1, mPrdDetailParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private LazyFragment currentFragment;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Nothing is forwarded before the first fragment exists, or when it is the group-buy
        // fragment; only SelfPrdDetailFragment receives focus changes.
        if (currentFragment == null || currentFragment instanceof GroupDbGoodsDetailFragment) {
        } else if (currentFragment instanceof SelfPrdDetailFragment) {
            SelfPrdDetailFragment selfPrdDetailFragment = (SelfPrdDetailFragment) currentFragment;
            selfPrdDetailFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        // The list is cleared first so that each response leaves it holding just the newly built
        // fragment instead of adding to earlier ones.
        lazyFragments.clear();
        if (requestCode == 1) {
            initFragment((SelfPrdDetailModel) data);
        }
    }

    private void initFragment(SelfPrdDetailModel data) {
        // A null model comes from onError or from a successful response without data, and the
        // fragment is then built from the intent values only.
        if (data == null) {//请求数据失败，尝试从本地创建
            SelfPrdDetailFragment selfPrdDetailFragment = SelfPrdDetailFragment.newInstance(goodsId, videoId,
                    categoryId, handbagMonthFinishDetail, isChooseYsyPrd);
            lazyFragments.add(selfPrdDetailFragment);
        } else {
            if (data.isGroupDbGoods()) {//拼团产品
                GroupDbGoodsDetailFragment groupDbGoodsDetailFragment =
                        GroupDbGoodsDetailFragment
                                .newInstance(goodsId, videoId, GoodsDetailModelToData.selfModelToData(data));
                lazyFragments.add(groupDbGoodsDetailFragment);
            } else {
                SelfPrdDetailFragment selfPrdDetailFragment = SelfPrdDetailFragment
                        .newInstance(goodsId, videoId, categoryId, GoodsDetailModelToData.selfModelToData(data), handbagMonthFinishDetail, isChooseYsyPrd);
                lazyFragments.add(selfPrdDetailFragment);
            }
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpSelfGoodsDetailFragment.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the page count, which is 1 here, so the only page is never
        // released.
        vpSelfGoodsDetailFragment.setOffscreenPageLimit(lazyFragments.size());
        ViewUtil.showViews(vpSelfGoodsDetailFragment);
        vpSelfGoodsDetailFragment.setCurrentItem(0);
        // Each branch above adds exactly one fragment, so index 0 always exists.
        currentFragment = lazyFragments.get(0);
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        initFragment((SelfPrdDetailModel) null);
    }
}
