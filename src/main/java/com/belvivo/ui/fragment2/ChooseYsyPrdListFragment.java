/*
 * Shows a paged two-column grid of products for the id passed in the arguments, with a sort bar
 * (composite, new, price and volume in either direction), and closes the host activity when a
 * ChooseYsyPrdResultEvent arrives. initViews builds the one shared CloudsBuyPresenter.ApiParams
 * and registers on EventBus. initData attaches the adapter and loads composite order. Sort clicks,
 * pull-to-refresh and load-more all change that shared object (pageNum, sort fields, isLoadMore)
 * and then call getPrdList. Results come back to getDataSuccess, which appends or replaces items,
 * or to onError, which shows the empty view and steps the page back. mSortType and mTotalPage
 * carry state between these calls.
 */
package com.belvivo.ui.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyData;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.ChooseYsyPrdResultEvent;
import com.belvivo.contract.CloudsBuyPresenter;
import com.belvivo.contract.IAppObjectContract;
import com.belvivo.databinding.FragmentCloudsBuyListBinding;
import com.belvivo.ui.adapter2.ChooseYsyListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.viewholder.CloudsBuyListViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view: the presenter reports each request through getDataSuccess or
 * onError.
 */
public class ChooseYsyPrdListFragment extends BaseCheckListEmptyFragment implements View.OnClickListener, IAppObjectContract.IView {

    private FragmentCloudsBuyListBinding mBinding;
    /**
     * Sort code from 0 to 5, with the meanings listed on setApiSortParam; it is written only
     * there, and onClick reads it to decide which way the price and volume headers toggle.
     */
    protected int mSortType;
    /**
     * Page count worked out in getDataSuccess; it stays 0 until the first successful load, so a
     * load-more before then goes straight to the no-more-data state.
     */
    private long mTotalPage;
    /**
     * Used both as the request page size and as the divisor for mTotalPage, so those two always
     * agree.
     */
    private long mPageSize = 10;
    /**
     * One request object reused by every load; each caller overwrites pageNum, the sort fields and
     * isLoadMore before sending it.
     */
    private CloudsBuyPresenter.ApiParams mApiParams;

    /**
     * 搜索产品列表
     */
    private IAppObjectContract.IPresenter mCloudsBuyPresenter;
    private ChooseYsyListAdapter mAdapter;

    /**
     * Read from the arguments and written into mApiParams again on every sort change.
     */
    private String id;

    /**
     * Only passed on to the adapter's constructor.
     */
    private boolean isBuyPrd;


    /**
     * Left empty, so this fragment never sets a title.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Puts the values into the arguments bundle under the keys "id" and "isBuyPrd", which
     * initViews reads back.
     */
    public static ChooseYsyPrdListFragment newInstance(String id, boolean isBuyPrd) {
        ChooseYsyPrdListFragment mFragment = new ChooseYsyPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isBuyPrd", isBuyPrd);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_clouds_buy_list;
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Paired with unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.inflate(inflater,layoutRes,container,false);
        View root = mBinding.getRoot();
        // getArguments() is expected to hold the bundle set by newInstance.
        id = getArguments().getString("id");
        isBuyPrd = getArguments().getBoolean("isBuyPrd");
        // Starts on composite order; initData applies it through selectComposite.
        mSortType = 0;
        mCloudsBuyPresenter = new CloudsBuyPresenter(this);
        mApiParams = new CloudsBuyPresenter.ApiParams();
        mApiParams.id=id;
        mApiParams.pageSize=mPageSize;

        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvList);
        // With auto load-more on, reaching the bottom of the list fires the load-more listener
        // without a pull.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        return root;

    }

    @Override
    protected void initData() {

        // The adapter exists only after this line, and getDataSuccess writes into it.
        mAdapter = new ChooseYsyListAdapter(isBuyPrd);

        // GridLayoutManager extends LinearLayoutManager, which is why the LinearLayoutManager
        // casts in scrollRvTop and getDataSuccess succeed.
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getContext(),2));

        mBinding.rvList.setAdapter(mAdapter);
        // Sends the first request, with a loading dialog, for page 1 in composite order.
        selectComposite();

    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view shows, which happens after a page-1 load came back
        // empty or failed.
        if (mBinding != null && ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
            refreshData(true);
        }
    }


    /**
     * Starts again from page 1 under the current mSortType; isLoadMore is false, so the result
     * replaces the list and does not append to it.
     */
    private void refreshData(boolean needShowDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1;
        if (needShowDialog) {
            showLoadingDialog();
        }
        setApiSortParam(mSortType);
        getPrdList(needShowDialog, false);
    }

    /**
     * 0 综合，1 价格降序，2 价格升序，3 销量降序，4 销量升序，5 新品
     */
    private void setApiSortParam(int type) {
        // Both sort strings stay empty for any code outside 0 to 5, e.g. type 7 sends sortName ""
        // and sortType "".
        mApiParams.sortName = "";
        String sortType = "";
        switch (type) {
            case 0:
                mApiParams.sortName = "combine";
                sortType = "desc";
                break;
            case 2:
                mApiParams.sortName = "price";
                sortType = "asc";
                break;
            case 1:
                mApiParams.sortName = "price";
                sortType = "desc";
                break;

            case 4:
                mApiParams.sortName = "volume";
                sortType = "asc";
                break;
            case 3:
                mApiParams.sortName = "volume";
                sortType = "desc";
                break;
            case 5:
                mApiParams.sortName = "newCommodity";
                sortType = "desc";
                break;
        }

        mApiParams.sortType = sortType;
        mApiParams.id = id;
        // Records the sort that was actually sent, so the next price click after code 2
        // (ascending) picks descending.
        mSortType = type;
    }

    private void showEmptyDataView() {
        // Only a first-page failure or empty result hides the grid; when a later page fails, the
        // items already shown stay on screen.
        if (1 == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.rvList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }

    }

    /**
     * 转换自营產品model
     */
    private List<ItemView> getSelfViewItems(List<CloudsBuyData.GoodsListInfo> list) {
        // Wraps each entry in a CloudsBuyListViewHolder in list order; an empty list gives an
        // empty result.
        int size = list.size();
        List<ItemView> viewModels = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            viewModels.add(new CloudsBuyListViewHolder(list.get(i), getContext()));
        }
        return viewModels;
    }

    private void scrollRvTop() {
        mBinding.rvList.scrollToPosition(0);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
        // After scrollToPosition, the offset call pins item 0 exactly at the top edge of the list.
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void initListener() {
        mBinding.tvSearchTypeComposite.setOnClickListener(this);
        mBinding.tvSearchTypeNewPrd.setOnClickListener(this);
        mBinding.llSearchTypePrice.setOnClickListener(this);
        mBinding.llSearchTypeSale.setOnClickListener(this);

        mBinding.ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollRvTop();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more may have been switched off by the no-more-data state, so it is turned
                // back on for the fresh first page.
                mBinding.refreshLayout.setEnableLoadMore(true);
                // Closes the pull header at once, and the request runs behind it; with no network
                // nothing is fetched and the current list stays.
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the check. Example: total 25 with page size 10 gives
                // mTotalPage 3, so a pull on page 3 makes pageNum 4, which is greater than 3, and
                // ends with no more data. pageNum then stays at 4 until a refresh or a sort resets
                // it to 1.
                mApiParams.pageNum++;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes before the response arrives, and getDataSuccess appends
                    // the page because isLoadMore is true.
                    mBinding.refreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });

        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
                if (mgr instanceof GridLayoutManager) {
                    int index = ((GridLayoutManager) mgr).findFirstVisibleItemPosition();
                    // Scrolling up shows the button only past index 1, scrolling down hides it
                    // only at index 0; e.g. at index 1 it is hidden while moving up and shown
                    // while moving down.
                    if (dy < 0) {
                        mBinding.ivScrollTop.setVisibility(index > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        mBinding.ivScrollTop.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        mBinding.rvList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // Hides the keyboard on each touch-down; returning the superclass result keeps
                    // scrolling and item clicks working.
                    KeyboardUtil.hideKeyboard(mBinding.rvList);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });


    }

    /**
     * 产品列表，综合
     */
    private void selectComposite() {
        sortPrdList(0);

        // The selected header turns red and the others turn gray (0xFF666666); both sort arrows go
        // back to the neutral icon because composite has no direction.
        mBinding.tvSearchTypeComposite.setTextColor(Color.RED);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);

        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 产品列表，新品
     */
    private void selectNewPrd() {
        sortPrdList(5);

        mBinding.tvSearchTypeNewPrd.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);

        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 产品列表，价格升序
     */
    private void selectPriceAsc() {
        // Calls sortPrdList(2) first, then makes price red with the up arrow and puts volume back
        // to the neutral icon.
        sortPrdList(2);

        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);

        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 产品列表，价格降序
     */
    private void selectPriceDesc() {
        sortPrdList(1);

        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);

        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 产品列表，销量升序
     */
    private void selectSaleAsc() {
        sortPrdList(4);

        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);

        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 产品列表，销量降序
     */
    private void selectSaleDesc() {
        sortPrdList(3);

        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);

        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 搜索结果排序
     *
     * @param type 排序类型
     */
    private void sortPrdList(int type) {
        // Runs before the network check, so the no-more-data footer is cleared even when no
        // request follows.
        mBinding.refreshLayout.resetNoMoreData();
        // With no network, pageNum, the sort params and mSortType stay as they were, and no
        // request is made.
        if (PlatformUtil.checkNetworkIsOk()) {
            mApiParams.pageNum = 1;
            showLoadingDialog();
            setApiSortParam(type);
            getPrdList(true, false);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.tvSearchTypeComposite.getId()) {
            // Each header's debounce is keyed by its own view id, so a fast second tap on that
            // header is dropped.
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            selectComposite();
        } else if (viewId == mBinding.tvSearchTypeNewPrd.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            selectNewPrd();
        } else if (viewId == mBinding.llSearchTypePrice.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            // Price toggles ascending to descending: code 2 gives descending, and any other code,
            // including 1, gives ascending, so the first tap always sorts ascending.
            if (2 == mSortType) {
                selectPriceDesc();
            } else {
                selectPriceAsc();
            }
        } else if (viewId == mBinding.llSearchTypeSale.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            // Volume starts descending: code 3 gives ascending, and anything else gives
            // descending.
            if (3 == mSortType) {
                selectSaleAsc();
            } else {
                selectSaleDesc();
            }
        }
    }

    /**
     * 获取产品列表
     */
    private void getPrdList(boolean needRefreshTotalCount, boolean isLoadMore) {
        // The flag only decides whether the loading dialog is shown here; it changes nothing in
        // the request.
        if (needRefreshTotalCount) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Kept on the shared params so getDataSuccess can tell an appended page from a replaced
        // list.
        mApiParams.isLoadMore = isLoadMore;
        mCloudsBuyPresenter.getData(CloudsBuyPresenter.TYPE_GET_LIST, mApiParams);
    }

    @Override
    public void getDataSuccess(Object objData, int action) {
        // Dismissed before anything else, so the dialog also closes on the empty-result path.
        LibApplication.getInstance().dismissLoadingDialog(getContext());

        // The action code is ignored, and objData is cast to SearchSelfPrdModel whatever request
        // it came from.
        SearchSelfPrdModel model = (SearchSelfPrdModel) objData;
        CloudsBuyData data = SearchPrdModelToData.cloudsBuyModelToData(model.getRecords(), model.getTotal());


        // An empty result returns before mTotalPage is updated, so the previous page count is
        // kept.
        if (data == null || ListUtil.isEmpty(data.goodsList)) {
            showEmptyDataView();
            return;
        }
        List<CloudsBuyData.GoodsListInfo> list = data.goodsList;

        // Rounds the total up to whole pages: 25 gives 24/10+1 = 3, 20 gives 19/10+1 = 2, and 0
        // gives -1/10+1 = 1 because Java division truncates toward zero.
        mTotalPage = (ParseUtil.parseLong(data.getTotalCount()) - 1) / mPageSize + 1;
        if (mApiParams.isLoadMore) {
            mAdapter.addData(list);
        } else {
            if (list.size() > 0) {
                // Flags the first two items as the top row of the two-column grid; appended pages
                // never get this flag.
                list.get(0).isGridTopItem = true;
                if (list.size() > 1) {
                    list.get(1).isGridTopItem = true;
                }
                // A replaced list, such as a new sort, always opens at the top, even if the user
                // had scrolled far down.
                mBinding.rvList.scrollToPosition(0);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
            mAdapter.setList(list);
        }
        // Swaps the empty view out for the grid, undoing showEmptyDataView after an earlier empty
        // or failed load.
        ViewUtil.showViews(mBinding.rvList);
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);

    }


    @Override
    public void onError(int errorCode) {
        // Passing false tells the refresh layout that the refresh or load-more failed.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
        // Steps the page number back after a failed load so the next load-more asks for the same
        // page again. A failure on page 1 leaves pageNum unchanged.
        if (mApiParams.pageNum > 1) {
            mApiParams.pageNum--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so events stop reaching this fragment once its view is gone; a new view
        // registers again in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChooseYsyPrdResultEvent(ChooseYsyPrdResultEvent event) {
        if (null == event) {
            return;
        }
        FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached, and then the event is ignored.
        if (null == activity) {
            return;
        }
        activity.finish();
    }
}
