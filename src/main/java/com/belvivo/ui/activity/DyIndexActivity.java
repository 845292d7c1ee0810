/*
 * Shows a channel page made of a fixed banner and a pager of goods lists, one per category tab
 * fetched through DyIndexPresenter. initData creates the presenter and calls refreshTab, which
 * clears the tab, name and fragment lists and requests the tabs. getDataSuccess fills those lists
 * with a DyGoodsFragment per tab; an empty result or a tab error instead puts a single
 * EmptyListFragment placeholder with the tab strip hidden. setVpData binds either case to the
 * pager. Pull-to-refresh reloads the tabs when only the placeholder or nothing is showing, and
 * otherwise refreshes the current page, whose index onPageSelectedEvent keeps in currentPosition.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.LineTextTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BannerResBean;
import com.belvivo.bean.DyIndexTabBean;
import com.belvivo.bean.msg.ClickToTopEvent;
import com.belvivo.contract.DyIndexPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityDouyinIndexBinding;
import com.belvivo.ui.fragment.EmptyListFragment;
import com.belvivo.ui.fragment2.DyGoodsFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 抖音频道首页
 */
public class DyIndexActivity extends AppBaseActivity implements
        View.OnClickListener, LineTextTabLayout.OnPageChangeCallBack, IAppStringContract.IView {
    private ActivityDouyinIndexBinding mBinding;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTabNameList = new ArrayList<>();
    private List<DyIndexTabBean> mTabList = new ArrayList<>();
    /**
     * Index of the visible page; refreshTab resets it to 0, and setVpData opens the pager on it.
     */
    private int currentPosition = 0;
    /**
     * Fragments in tab order, parallel to mTabNameList; an EmptyListFragment at index 0 marks the
     * placeholder state.
     */
    private List<BaseFragment> lazyFragments = new ArrayList<>();
    private IAppStringContract.IPresenter mDyIndexPresenter;

    /**
     * 开启页面
     */
    public static void start(Context mContext, String categoryId, String title) {
        Intent starter = new Intent(mContext, DyIndexActivity.class);
        starter.putExtra("key_category_id", categoryId);
        starter.putExtra("key_arg_title", title);
        mContext.startActivity(starter);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.layoutHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.dyzq));
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is dismissed in getDataSuccess for a tab result, or in
        // onError for ERROR_TAB.
        showLoadingDialog();
        // The presenter must exist before refreshTab, which calls getData on it.
        mDyIndexPresenter = new DyIndexPresenter(this);
        refreshTab();
        setBanner();
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once and the reload below runs without it;
                // with no network, nothing is reloaded.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // Tabs are fetched again when only the placeholder or no fragment is present;
                    // otherwise just the page at currentPosition reloads its data.
                    if (ListUtil.getItem(lazyFragments, 0) instanceof EmptyListFragment ||
                            ListUtil.isEmpty(lazyFragments)) {
                        refreshTab();
                    } else {
                        refreshFragment();
                    }
                }
            }
        });
    }

    //刷新数据
    private void refreshTab() {
        currentPosition = 0;
        // Clearing is required because getDataSuccess appends to these lists and loops over the
        // whole of mTabList; without it, a second load would repeat the earlier tabs and
        // fragments.
        mTabList.clear();
        mTabNameList.clear();
        lazyFragments.clear();
        mDyIndexPresenter.getData(DyIndexPresenter.TYPE_TAB);
    }

    //刷新数据
    private void refreshFragment() {
        BaseFragment currentFragment = ListUtil.getItem(lazyFragments, currentPosition);
        // Only a DyGoodsFragment is refreshed; anything else at that index, including null, is
        // skipped.
        if (currentFragment instanceof DyGoodsFragment) {
            ((DyGoodsFragment) currentFragment).refreshData(false);
        }
    }

    @Override
    public void initListener() {
        mBinding.layoutHeader.flHeaderBack.setOnClickListener(this);
        mBinding.ivSearch.setOnClickListener(this);
        mBinding.dyBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        mBinding.tabLayout.setOnPageChangeCallBack(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mBinding.layoutHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (id == mBinding.ivSearch.getId()) {
            startSearchPrd(view);
        }
    }

    /*** 搜索商品 */
    private void startSearchPrd(View view) {
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            SearchPrdListActivity.start(this, SearchPrdListActivity.TAB_POSITION_DY);
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
        // onClickBack already finishes the activity, and then the default back handling still
        // runs.
        super.onBackPressed();
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.vpHandbagPrd);
        finish();
    }


    /**
     * 设置Banner
     */
    private void setBanner() {
        List<BannerResBean> banners = new ArrayList<>();

        // The banner holds one local drawable, sized from the sw_px_375 and sw_px_150 dimension
        // resources.
        banners.add(new BannerResBean(R.drawable.banner_top_dy));

        mBinding.dyBanner.setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_375),
                ResourceUtil.getPx(R.dimen.sw_px_150)).setBanner(R.layout.image_app_x_banner, banners);
        ViewUtil.showViews(mBinding.dyBanner);
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        // Results for any flag other than TYPE_TAB are ignored and leave the loading dialog as it
        // is.
        if (flag != DyIndexPresenter.TYPE_TAB) return;
        // Unchecked cast: the presenter's TYPE_TAB result is treated as a list of DyIndexTabBean.
        List<DyIndexTabBean> subTabs = (List<DyIndexTabBean>) data;
        if (ListUtil.isNotEmpty(subTabs)) {
            mTabList.addAll(subTabs);
            //保存创建Fragment
            for (int i = 0; i < mTabList.size(); i++) {
                // Each tab gives one title and one DyGoodsFragment built from its id, so both
                // lists stay index-aligned; e.g. three tabs give three titles and three fragments.
                DyIndexTabBean tabBean = mTabList.get(i);
                String categoryName = tabBean.getName();
                mTabNameList.add(categoryName);
                lazyFragments.add(DyGoodsFragment.newInstance(tabBean.getId()));
            }
            setVpData(false);
        } else {
            showEmptyTab();
        }
        dismissLoadingDialog();
    }


    private void showEmptyTab() {
        // The placeholder tab uses the kt string as its title, paired with an EmptyListFragment.
        DyIndexTabBean tabBean = new DyIndexTabBean(ResourceUtil.getString(this, R.string.kt));
        String categoryName = tabBean.getName();
        mTabNameList.add(categoryName);
        lazyFragments.add(EmptyListFragment.newInstance());
        setVpData(true);
    }

    private void setVpData(boolean isEmptyTab) {
        //显示隐藏
        if (isEmptyTab) {
            ViewUtil.goneViews(mBinding.tabLayout);
        } else {
            ViewUtil.showViews(mBinding.tabLayout);
        }
        //预设加载
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // Keeping as many offscreen pages as there are fragments keeps every tab alive; with four
        // tabs the limit is 4.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        //绑定数据
        mBinding.tabLayout.setViewPager(currentPosition, mBinding.vpHandbagPrd,
                mTabNameList.toArray(new String[mTabNameList.size()]));
        mBinding.tabLayout.setCurrentTab(currentPosition);
    }


    @Override
    public void onError(int flag) {
        // Only the tab error is handled; other error flags neither show the placeholder nor close
        // the dialog.
        if (flag == DyIndexPresenter.ERROR_TAB) {
            showEmptyTab();
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_douyin_index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 回到顶部事件，展开顶部栏
     */
    @Subscribe
    public void onClickToTopEvent(ClickToTopEvent event) {
        // Events aimed at another class, compared by full class name, are ignored.
        if (event == null || !StringUtil.equals(event.getToClassName(), getClass().getName())) {
            return;
        }
        mBinding.appbar.setExpanded(true);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChangedEvent(int state) {

    }

    @Override
    public void onPageSelectedEvent(int position) {
        // Stored so that a later pull-to-refresh reloads this page.
        currentPosition = position;
        // Selecting a goods page asks it to check whether its list is empty; the placeholder page
        // is skipped.
        BaseFragment currentFragment = ListUtil.getItem(lazyFragments, position);
        if (currentFragment instanceof DyGoodsFragment) {
            ((DyGoodsFragment) currentFragment).checkListEmpty();
        }
    }


}
