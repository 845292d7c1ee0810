/*
 * Shows a searchable, category-filtered, paged list of seeding records in a two-column staggered
 * grid, with a draggable floating button that opens the add screen. Every list request goes
 * through getApiList, which updates the shared page bean and passes the page index, page size,
 * search text and category id to the presenter. Results come back to getDataSuccess or onError,
 * keyed by type id. Pull-to-refresh, search, choosing a category and an add-seeding event all go
 * through refreshList, which resets the page bean, while scrolling to the end asks for the next
 * page.
 */
package com.belvivo.ui.activity2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.bean.msg.AddSeedingMessageEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.SeedingPresenter;
import com.belvivo.databinding.ActivitySeedingBinding;
import com.belvivo.mine.ChooseTextUtil;
import com.belvivo.ui.adapter2.SeedingListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DragFloatButtonSeeding;
import com.belvivo.view.MMStaggeredGridLayoutManager;
import com.belvivo.view.StaggeredItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeedingActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, OnOptionsSelectListener,
        DragFloatButtonSeeding.OnDragButtonSeedingClickListener {
    private ActivitySeedingBinding mBinding;
    private IAppStringContract.IPresenter mSeedingPresenter;
    private PageNumBean mPageNum;
    private SeedingListAdapter mAdapter;
    private MMStaggeredGridLayoutManager layoutManager;
    private DragFloatButtonSeeding mDragFloatButtonSeeding;
    /**
     * Id of the chosen category. It is null until a category is picked and is sent as an empty
     * string while null.
     */
    private String seedingCategoryId;
    /**
     * Names shown in the category picker, kept index-aligned with seedingCategoryList so that a
     * picker position selects the matching bean.
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    private ChooseTextUtil mChooseTextUtil;//文体选择工具类
    /**
     * Picker position of the last accepted category, passed back to the picker so it opens on the
     * current choice.
     */
    private int categoryPosition;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_seeding;
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop, so page time is counted from start to stop.
        JAnalyticsUtils.onPageStart(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void initView() {
        mBinding = (ActivitySeedingBinding) DataBindingUtil.setContentView(this, layoutRes);
        // Registered here and unregistered in onDestroy, so onEventAddSeedingMessage receives
        // events only between the two.
        EventBus.getDefault().register(this);//订阅事件
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zhongcao));
        // The floating button stays shown for the activity's lifetime and is dismissed in
        // onDestroy; its click comes back through onAddSeedingClick.
        mDragFloatButtonSeeding = new DragFloatButtonSeeding(this);
        mDragFloatButtonSeeding.showFloat();
        mDragFloatButtonSeeding.setOnDragButtonSeedingClickListener(this);
    }

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(this);
        // Seeds the category lists with the all-content entry so the picker has an option before
        // the category request returns.
        setDefaultCategory();
        mBinding.refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        //开启下拉刷新和上拉加载
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);//开启上拉加载功能
        // The page bean and presenter must exist before refreshList below, which uses both.
        mPageNum = new PageNumBean();
        mAdapter = new SeedingListAdapter();
        mSeedingPresenter = new SeedingPresenter(this);
        layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not move items between columns to close
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvSeedingList.addItemDecoration(new StaggeredItemDecoration(this));
        mBinding.rvSeedingList.setLayoutManager(layoutManager);
        mBinding.rvSeedingList.setAdapter(mAdapter);
        refreshList(true);
        AliUtil.showScrollTopImageView4Staggered(mBinding.ivScrollTop, mBinding.rvSeedingList, layoutManager);
        // The category request is separate from the list request; its reply rebuilds the picker
        // lists in getDataSuccess.
        mSeedingPresenter.getData(SeedingPresenter.TYPE_SEEDING_CATEGORY);
    }

    /**
     * 接口中获取列表数据的一个方法
     *
     * @param showLoading 是否显示加载动画
     */
    private void getApiList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(SeedingActivity.this);
        }
        // The flag chooses whether the page bean advances or starts over; getDataSuccess later
        // reads the bean's isLoadMore to decide whether to append or replace.
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        String keyword = mBinding.etTopSearch.getText().toString().trim();
        // An unchosen category is sent as an empty string, the same value as the id of the
        // all-content entry.
        mSeedingPresenter.getData(SeedingPresenter.TYPE_GET_SEEDING_LIST, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize), keyword == null ? "" : keyword, seedingCategoryId != null ? seedingCategoryId : "");
    }

    /**
     * 外部点击了搜索
     */
    public void searchList() {
        if (PlatformUtil.checkNetworkIsOk()) {
            // The keyboard is hidden only when the network check passes, so an offline search
            // leaves it open and sends nothing.
            KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
            refreshList(true);
        }
    }

    private void refreshList(boolean showLoading) {
        // Clears any no-more-data state on the refresh layout, so loading more can work again
        // after a new first page.
        mBinding.refreshLayout.resetNoMoreData();
        getApiList(showLoading, false);
    }

    @Override
    public void initListener() {
        mBinding.etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchList();
                    return true;
                }
                return false;
            }
        });
        mBinding.ivTopSearch.setOnClickListener(this);
        mBinding.tvSeedingCategory.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull animation ends at once rather than when data arrives; when offline,
                // nothing is requested and the old list stays.
                mBinding.refreshLayout.finishRefresh();//传入false表示刷新失败
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData is checked, so the check applies to the
                // page about to be requested; getApiList then also calls loadMore on the same
                // bean.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // Puts the footer into its no-more-data state, which resetNoMoreData in
                    // refreshList clears again.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();//传入false表示加载失败
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();

        } else if (v.getId() == mBinding.ivTopSearch.getId()) {
            searchList();

        } else if (v.getId() == mBinding.tvSeedingCategory.getId()) {
            // Opens the picker on the stored position; the choice comes back through
            // onOptionsSelect.
            mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and then still passes the key to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击了返回的相关处理
     */
    private void onClickBack() {
        finish();
    }

    @Subscribe
    public void onEventAddSeedingMessage(AddSeedingMessageEvent event) {
        // When an add-seeding event arrives while online, reloads from the first page with the
        // loading dialog.
        if (event != null && AliUtil.isNetworkConnected()) {
            refreshList(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDragFloatButtonSeeding.dismissFloatView();
    }

    @Override
    public void getDataSuccess(Object result, int typeId) {
        if (typeId == SeedingPresenter.TYPE_GET_SEEDING_LIST) {
            //获取接口数据
            dismissLoadingDialog();
            SeedingListBean obj = (SeedingListBean) result;
            List<SeedingListBean.RecordsBean> recordsBeans = obj.getRecords();
            mPageNum.setTotalPage(obj.getTotal());//设置总共的页数
            // An empty record list is not treated as an error: it shows the empty view only on the
            // first page and otherwise keeps the items already shown.
            if (!ListUtil.isEmpty(recordsBeans)) {
                ViewUtil.showViews(mBinding.rvSeedingList);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // Load-more pages are appended, while a first page replaces the whole list.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(recordsBeans);
                } else {
                    mAdapter.setList(recordsBeans);
                }

            } else {
                checkShowEmptyDataView();
            }
        } else if (typeId == SeedingPresenter.TYPE_SEEDING_CATEGORY) {
            //获取种草集分类信息
            seedingCategoryList.clear();
            seedingCategoryNames.clear();
            seedingCategoryList.add(new SearchCategoryBean("", ResourceUtil.getString(this, R.string.qbnr)));
            seedingCategoryList.addAll((List<SearchCategoryBean>) result);
            if (!ListUtil.isEmpty(seedingCategoryList)) {
                for (int i = 0; i < seedingCategoryList.size(); i++) {
                    seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
                }
            }
        }
    }

    @Override
    public void onError(int code) {
        if (code == SeedingPresenter.ERROR_GET_SEEDING_LIST) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
            // For example, a failed request for page 3 sets the index back to 2; page 1 is never
            // lowered.
            if (mPageNum.pageIndex > 1) {
                //如果当前页数减1，避免在失败过程中一直加1，导致请求的接口的最后一页不存在
                mPageNum.pageIndex--;
            }
        }

    }

    private void checkShowEmptyDataView() {

        // Only on the first page does an empty or failed result swap the list for the empty view
        // and hide the scroll-to-top button; on later pages the shown items stay.
        if (1 == mPageNum.pageIndex) {
            //说明获取的为空
            ViewUtil.goneViews(mBinding.rvSeedingList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            ViewUtil.goneViews(mBinding.ivScrollTop);//隐藏置顶
        }
    }

    @Override
    public void onAddSeedingClick(View view) {
        ARouterUtils.navigation("/app/yjg/AddSeedingActivity");
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // A null item leaves both the id and the label text unchanged.
        SearchCategoryBean searchCategoryBean = ListUtil.getItem(seedingCategoryList, option1);
        String selText = "";
        if (searchCategoryBean != null) {
            seedingCategoryId = searchCategoryBean.getId();
            selText = searchCategoryBean.getCategoryName();
        }
        // A bean with an empty name still updates the id, but the position and label do not change
        // and no reload happens.
        if (!TextUtils.isEmpty(selText)) {
            categoryPosition = option1;
            ViewUtil.setText(mBinding.tvSeedingCategory, selText);
            // Example: picking index 2 stores position 2, shows that name and reloads the first
            // page filtered by that category's id.
            refreshList(true);
        }
    }

    private void setDefaultCategory() {
        // Fills the lists only when they are empty, which is the case in initData, so there the
        // single all-content entry is added and the loop runs once.
        if (ListUtil.isEmpty(seedingCategoryList)) {
            seedingCategoryList = new ArrayList<SearchCategoryBean>();
            seedingCategoryList.add(new SearchCategoryBean("", ResourceUtil.getString(this, R.string.qbnr)));
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }
}
