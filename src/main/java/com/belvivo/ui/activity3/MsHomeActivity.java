/*
 * Home screen with two product sections at the top, msHomeItem1 and msHomeItem2, and a pager below
 * that holds one recommended-goods fragment. Each section shows two products at a time, and its
 * own RxIntervalTimer swaps the remaining products into those two slots one by one every 3500.
 * initData creates the presenter and requests both sections, and getDataSuccess sends TYPE_431
 * results to section 1 and TYPE_430 results to section 2, each of which rebuilds its lists and
 * restarts its timer. Timers are cancelled in onPause, rescheduled in onResume while they are
 * non-null, and cleared in onDestroy. Pull-to-refresh requests both sections and the fragment list
 * again, and EventBus cart events show or hide the pager.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.bean.msg.MsCartGoodsListEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MsHomePresenter;
import com.belvivo.databinding.ActivityMsHomeBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.fragment.MsHomeGoodsListFragment3;
import com.belvivo.util.AliUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class MsHomeActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView {
    private ActivityMsHomeBinding mBinding;

    //FragmentList
    private List<BaseFragment> goodsFragmentList = new ArrayList<>();
    /**
     * Last app bar offset seen by the offset listener; it starts at -1.
     */
    private int curOffset = -1;
    private BasePagerAdapter mSectionsPagerAdapter;
    //Data
    private IAppStringContract.IPresenter mMsHomePresenter;
    private MsHomeGoodsListFragment3 mRecommendGoodsFragment;

    /**
     * Every product of section 1, stored as JSON so that each tick can parse a fresh
     * NotifyHomeWeekInfo for the slot it replaces.
     */
    private List<String> mAllWeekJsonList01 = new ArrayList<>();
    /**
     * Index of the displayed slot (0 or 1) that the next tick replaces.
     */
    private int curWeekItemPosition01;
    /**
     * Index in mAllWeekJsonList01 of the product the next tick shows.
     */
    private int notifyWeekPosition01;
    private List<HomeHandbagInfo.ProductsListBean> mItemWeekList01 = new ArrayList<>();
    /**
     * Non-null only while section 1 has more products than slots. onResume uses it as the flag
     * that decides whether to restart the rotation.
     */
    private RxIntervalTimer mWeekItemTimer01;
    private List<String> mAllWeekJsonList02 = new ArrayList<>();
    private int curWeekItemPosition02;
    private int notifyWeekPosition02;
    private List<HomeHandbagInfo.ProductsListBean> mItemWeekList02 = new ArrayList<>();
    private RxIntervalTimer mWeekItemTimer02;
    /**
     * 0 means the app bar is expanded or partly collapsed, 1 means fully collapsed. It starts at
     * 0, so the scroll-to-top button first changes on a collapse.
     */
    private int appBarLayoutState;

    public static void start(Context context) {
        Intent intent = new Intent(context, MsHomeActivity.class);
        context.startActivity(intent);
    }


    /**
     * Each tick fills the current slot, then advances both indices, wrapping at the end of their
     * lists. With 5 products the trace is: slot 0 gets product 2, slot 1 gets 3, slot 0 gets 4,
     * and slot 1 gets 0 once notifyWeekPosition01 wraps. The displayed slots alternate 0, 1, 0, 1
     * because mItemWeekList01 holds at most two items.
     */
    private void autoNotifyItem1() {
        mWeekItemTimer01.interval(3500, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                //用下一条数据替换当前显示位置的商品
                String jsonInfo = ListUtil.getItem(mAllWeekJsonList01, notifyWeekPosition01);
                NotifyHomeWeekInfo weekInfo = FastJsonUtils.parseObject(jsonInfo, NotifyHomeWeekInfo.class);
                mBinding.msHomeItem1.notifyItem(curWeekItemPosition01, weekInfo);

                //显示位置index
                if (curWeekItemPosition01 == mItemWeekList01.size() - 1) {
                    curWeekItemPosition01 = 0;
                } else {
                    curWeekItemPosition01 = curWeekItemPosition01 + 1;
                }

                //刷新数据index
                if (notifyWeekPosition01 == mAllWeekJsonList01.size() - 1) {
                    notifyWeekPosition01 = 0;
                } else {
                    notifyWeekPosition01 = notifyWeekPosition01 + 1;
                }
            }
        });
    }

    /**
     * This handles the response for request code 4. Both lists are cleared, and this section's
     * timer is stopped before the new data is laid out.
     */
    private void setItem01(Object data) {
        mAllWeekJsonList01.clear();
        mItemWeekList01.clear();
        if (mWeekItemTimer01 != null) {
            mWeekItemTimer01.cancel();
        }
        mWeekItemTimer01 = null;

        // The presenter is relied on to deliver a HomeHandbagInfo for this request; a null
        // products list just leaves both lists empty.
        HomeHandbagInfo handbagInfo = (HomeHandbagInfo) data;
        List<HomeHandbagInfo.ProductsListBean> productsList = handbagInfo.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            for (int i = 0; i < productsList.size(); i++) {
                //准备好所有的数据
                String json = FastJsonUtils.object2Json(productsList.get(i));
                mAllWeekJsonList01.add(json);
                // Only the first two products go into the display list; the rest wait in the JSON
                // list for the rotation.
                if (i < 2) {
                    //只显示前两个
                    mItemWeekList01.add(productsList.get(i));
                }
            }
        }

        String id = handbagInfo.getId();
        String mlpctName = ResourceUtil.getString(this, R.string.consumptionz_x);
        // The title comes from the consumptionz_x string and the background from ml_bg_01_n; the
        // false flag is what sets this call apart from section 2's.
        mBinding.msHomeItem1.setData(mItemWeekList01, mlpctName, id, R.drawable.ml_bg_01_n, false);
        initAutoNotifyItem1();
    }

    /**
     * With two or fewer products nothing rotates, and mWeekItemTimer01 stays null after
     * the reset in setItem01.
     */
    private void initAutoNotifyItem1() {
        //数据多于显示条数时才轮播
        if (mAllWeekJsonList01.size() > mItemWeekList01.size()) {
            //初始化数据
            curWeekItemPosition01 = 0;
            // The first products shown are indices 0 and 1, so the rotation starts from the first
            // product not yet on screen. For 5 products that is index 2.
            notifyWeekPosition01 = mItemWeekList01.size();
            //开始轮播
            mWeekItemTimer01 = new RxIntervalTimer();
            autoNotifyItem1();
        }
    }


    /**
     * Same rotation as autoNotifyItem1, but it drives msHomeItem2 with section 2's lists and
     * indices.
     */
    private void autoNotifyItem2() {
        mWeekItemTimer02.interval(3500, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                //用下一条数据替换当前显示位置的商品
                String jsonInfo = ListUtil.getItem(mAllWeekJsonList02, notifyWeekPosition02);
                NotifyHomeWeekInfo objNew = FastJsonUtils.parseObject(jsonInfo, NotifyHomeWeekInfo.class);

                mBinding.msHomeItem2.notifyItem(curWeekItemPosition02, objNew);

                //显示位置index
                if (curWeekItemPosition02 == mItemWeekList02.size() - 1) {
                    curWeekItemPosition02 = 0;
                } else {
                    curWeekItemPosition02 = curWeekItemPosition02 + 1;
                }

                //刷新数据index
                if (notifyWeekPosition02 == mAllWeekJsonList02.size() - 1) {
                    notifyWeekPosition02 = 0;
                } else {
                    notifyWeekPosition02 = notifyWeekPosition02 + 1;
                }
            }
        });
    }


    /**
     * Mirrors setItem01 for the TYPE_430 reply, with a different title string, background and
     * flag.
     */
    private void setItem02(Object data) {
        mAllWeekJsonList02.clear();
        mItemWeekList02.clear();
        if (mWeekItemTimer02 != null) {
            mWeekItemTimer02.cancel();
        }
        mWeekItemTimer02 = null;

        HomeHandbagInfo handbagInfo = (HomeHandbagInfo) data;
        List<HomeHandbagInfo.ProductsListBean> productsList = handbagInfo.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            for (int i = 0; i < productsList.size(); i++) {
                //准备好所有的数据
                String json = FastJsonUtils.object2Json(productsList.get(i));
                mAllWeekJsonList02.add(json);
                if (i < 2) {
                    //只显示前两个
                    mItemWeekList02.add(productsList.get(i));
                }
            }
        }

        handbagInfo.getCategoriesName();
        String id = handbagInfo.getId();
        String mlpctName = ResourceUtil.getString(this, R.string.valueaddedz_x);
        mBinding.msHomeItem2.setData(mItemWeekList02, mlpctName, id, R.drawable.ml_bg_02_n, true);
        initAutoNotifyItem2();
    }

    private void initAutoNotifyItem2() {
        //数据多于显示条数时才轮播
        if (mAllWeekJsonList02.size() > mItemWeekList02.size()) {
            //初始化数据
            curWeekItemPosition02 = 0;
            notifyWeekPosition02 = mItemWeekList02.size();
            //开始轮播
            mWeekItemTimer02 = new RxIntervalTimer();
            autoNotifyItem2();
        }
    }

    @Override
    protected void initView() {
        // Registration is needed for onEventCartGoodsList to receive events and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        View vPlaceHolder = mBinding.vPlaceHolder;
        //设置顶部占位符
        DisplayUtil.setHeightEqualsStatusBarHeight(this, vPlaceHolder);


        // The bitmap is set as the view's background, and Glide then loads the same drawable into
        // that view.
        Bitmap bgMlxyNDrawable = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.common_bg_mlxy_n);
        BitmapDrawable bgMlxyNBD = new BitmapDrawable(bgMlxyNDrawable);
        mBinding.commonBgMlxyN.setBackground(bgMlxyNBD);
        GlideUtil.load(mContext, R.drawable.common_bg_mlxy_n, mBinding.commonBgMlxyN);

        String hotSaleText = ResourceUtil.getString(this, R.string.hotsale_x);
        ViewUtil.setText(mBinding.commonIconTjN, hotSaleText);

        //下拉刷新
        RefreshLayout refreshLayout = mBinding.refreshLayout;
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // The spinner is closed at once instead of waiting for the replies, and requests go out
        // only when the network is connected and the presenter exists.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    if (mMsHomePresenter != null) {
                        refreshList(false);
                        if (mRecommendGoodsFragment != null) {
                            mRecommendGoodsFragment.refreshList(false);
                        }
                    }
                }
            }
        });
        //下拉刷新
        RefreshLayout refreshLayout02 = mBinding.refreshLayout;
        refreshLayout02.setEnableAutoLoadMore(true);
        refreshLayout02.setEnableRefresh(true);
        refreshLayout02.setEnableLoadMore(true);
        refreshLayout02.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                    if (mRecommendGoodsFragment != null) {
                        mRecommendGoodsFragment.refreshList(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network-error prompt is checked each time the screen becomes visible.
        AliUtil.showNetError(this);
        //恢复轮播
        if (mWeekItemTimer01 != null) {
            // onPause only cancels the timers, so the indices are kept and the rotation picks up
            // on the slot and product where it stopped.
            autoNotifyItem1();
        }
        if (mWeekItemTimer02 != null) {
            autoNotifyItem2();
        }
    }

    @Override
    protected void initData() {
        mMsHomePresenter = new MsHomePresenter(this);
        // Requested before the fragment is created, so the top sections load in parallel with the
        // pager setup.
        refreshList(false);

        //初始化FragmentList
        String gwqs = "432";
        // "432" is passed to the fragment as is.
        mRecommendGoodsFragment = MsHomeGoodsListFragment3.newInstance(gwqs);
        goodsFragmentList.add(mRecommendGoodsFragment);
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), goodsFragmentList);
        mBinding.viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the list size (one here), so every fragment in the pager stays alive
        // off-screen.
        mBinding.viewPager.setOffscreenPageLimit(goodsFragmentList.size());
    }


    /**
     * isTips is not read, so both calls issue the same two requests.
     */
    public void refreshList(boolean isTips) {
        // TYPE_430 fills section 2 and TYPE_431 fills section 1, as routed in getDataSuccess.
        mMsHomePresenter.getData(MsHomePresenter.TYPE_430);
        mMsHomePresenter.getData(MsHomePresenter.TYPE_431);
    }


    @Override
    public void initListener() {
        //设置单击监听器
        mBinding.flHeaderBack.setOnClickListener(this);

        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int state;
                // The bar counts as collapsed only once it has scrolled its full range. For
                // example, with a range of 300, an offset of -300 gives 1 and an offset of -120
                // gives 0.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    state = 1;//完全折叠
                } else {
                    state = 0;//展开或折叠中
                }
                // The button's visibility only changes when the state flips, not on every offset
                // callback.
                if (appBarLayoutState != state) {
                    if (state == 0) {
                        ViewUtil.goneViews(mBinding.ivScrollTop);
                    } else {
                        ViewUtil.showViews(mBinding.ivScrollTop);
                    }
                    appBarLayoutState = state;
                }

                if (curOffset == verticalOffset) {
                    return;
                }
                curOffset = verticalOffset;
            }
        });


        // Expands the app bar, scrolls each goods fragment to its top, and hides the button until
        // the next full collapse shows it again.
        mBinding.ivScrollTop.setOnClickListener(v -> {
            AppBarLayout appBarLayout = mBinding.appBarLayout;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            for (int i = 0; i < goodsFragmentList.size(); i++) {
                BaseFragment baseFragment = goodsFragmentList.get(i);
                if (baseFragment instanceof MsHomeGoodsListFragment3) {
                    MsHomeGoodsListFragment3 treasureBowlFragment = (MsHomeGoodsListFragment3) baseFragment;
                    treasureBowlFragment.onToTop();
                }
            }
            //隐藏自己
            ViewUtil.goneViews(mBinding.ivScrollTop);
        });

        mBinding.llHeaderBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.llHeaderBtn.getId()) {
            // Opens the search screen through ARouter by its path.
            ARouterUtils.navigation("/app/yjg/SearchActivity");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停轮播
        pauseTimers();
    }

    /**
     * Cancels the timers but keeps the references, so onResume knows which sections still need to
     * rotate.
     */
    public void pauseTimers() {
        if (mWeekItemTimer01 != null) {
            mWeekItemTimer01.cancel();
        }
        if (mWeekItemTimer02 != null) {
            mWeekItemTimer02.cancel();
        }
    }

    //用于清理数据或者退出界面
    public void clearTimers() {
        // Resets each section to its starting indices and drops the timer, so onResume will not
        // restart a rotation until new data arrives.
        curWeekItemPosition01 = 0;
        notifyWeekPosition01 = mItemWeekList01.size();
        if (mWeekItemTimer01 != null) {
            mWeekItemTimer01.cancel();
        }
        mWeekItemTimer01 = null;
        curWeekItemPosition02 = 0;
        notifyWeekPosition02 = mItemWeekList02.size();
        if (mWeekItemTimer02 != null) {
            mWeekItemTimer02.cancel();
        }
        mWeekItemTimer02 = null;
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        // Each reply goes to its section, and the loading dialog is dismissed for both.
        if (requestCode == MsHomePresenter.TYPE_431) {
            setItem01(data);
        } else if (requestCode == MsHomePresenter.TYPE_430) {
            setItem02(data);
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
    }

    /**
     * 接收购物车刷新事件
     *
     * @param event
     */
    @Subscribe
    public void onEventCartGoodsList(MsCartGoodsListEvent event) {
        // A null event is treated like an empty cart, and both the pager and its hot-sale header
        // are hidden.
        if (event == null || event.isEmptyGoods()) {
            ViewUtil.goneViews(mBinding.viewPager, mBinding.llCommonIconTjN);
        } else {
            ViewUtil.showViews(mBinding.viewPager, mBinding.llCommonIconTjN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearTimers runs after super.onDestroy and stops both rotations; EventBus is then
        // unregistered to match the register call in initView.
        clearTimers();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ms_home;
    }
}
