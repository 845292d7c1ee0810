/*
 * Lists the user's collected products with pull-to-refresh and a swipe-to-delete action on each
 * row. initView sets up the SwipeRecyclerView with a right-side delete menu, initData creates the
 * MyCollectPresenter and the adapter and loads the list, and the presenter reports back through
 * getDataSuccess or onError keyed by request type. A delete sends a cancel-collect request whose
 * success triggers a full reload, and an empty first page swaps the list for the empty-state view.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CollectPrdBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.MyCollectPresenter;
import com.belvivo.swipe.recyclerview.OnItemMenuClickListener;
import com.belvivo.swipe.recyclerview.SwipeMenu;
import com.belvivo.swipe.recyclerview.SwipeMenuBridge;
import com.belvivo.swipe.recyclerview.SwipeMenuCreator;
import com.belvivo.swipe.recyclerview.SwipeMenuItem;
import com.belvivo.swipe.recyclerview.SwipeRecyclerView;
import com.belvivo.ui.adapter2.MyCollectPrdAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class MyCollectActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private LinearLayoutManager layoutManage;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SwipeRecyclerView rvCollectList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One presenter serves both requests; the type constant passed to getData comes back as
     * showType or as an error type, so the callbacks can tell which request finished.
     */
    private IAppStringContract.IPresenter mMyCollectPresenter;
    private MyCollectPrdAdapter mAdapter;
    /**
     * Paging state read by checkShowEmptyDataView; it is created in initData before the first
     * request.
     */
    private PageNumBean mPageNumBean;

    /**
     * Adds one red delete item to the right menu of every row, sized from dimension resources,
     * with its text aligned to the top.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            int width = ResourceUtil.getPx(R.dimen.sw_px_80);

            int height = ResourceUtil.getPx(R.dimen.sw_px_123);

            SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectActivity.this)
                    .setBackgroundColor(Color.RED)
                    .setText(ResourceUtil.getString(MyCollectActivity.this,R.string.shanchu))
                    .setTextColor(Color.WHITE)
                    .setGravity(Gravity.TOP)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed before the request so the row does not stay swiped open while the
            // reload runs.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // -1: menu on the right side
            if (direction == -1) {
                // Ignores the click when the adapter is missing or empty or the index is outside
                // its data, e.g. position 3 with 3 items, which would otherwise fail on get.
                if (null == mAdapter || !ListUtil.isNotEmpty(mAdapter.getData()) || mAdapter.getData().size() <= position){
                    return;
                }
                showLoadingDialog();
                // The row is cast to ProductCollectDTOListBean and only its product id is sent;
                // the list changes only after the presenter reports TYPE_CANCEL_COLLECT_PRD
                // success.
                mMyCollectPresenter.getData(MyCollectPresenter.TYPE_CANCEL_COLLECT_PRD, ((CollectPrdBean.ProductCollectDTOListBean) mAdapter.getData().get(position)).getProductId());
            }
        }
    };

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        AliUtil.showNetError(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.spsc));
        rvCollectList = (SwipeRecyclerView) findViewById(R.id.rvCollectList);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectList.setLayoutManager(layoutManage);

        rvCollectList.setSwipeMenuCreator(swipeMenuCreator);
        rvCollectList.setOnItemMenuClickListener(mMenuItemClickListener);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; load-more stays off here and again in onRefresh, so
        // every request in this class goes through refreshList and resets paging.
        mRefreshLayout.setEnableLoadMore(false);

        mMyCollectPresenter = new MyCollectPresenter(this);

        mAdapter = new MyCollectPrdAdapter();

        // The footer is added once, before the adapter is attached, and stays below whatever list
        // is set later.
        mAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.view_no_more_text, null, false));
        rvCollectList.setAdapter(mAdapter);
        refreshList(true);
    }

    /**
     * showLoading controls only the dialog; canLoadMore chooses between advancing and resetting
     * mPageNumBean before the list request is sent.
     */
    private void getDataList(boolean showLoading, boolean canLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (canLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mMyCollectPresenter.getData(MyCollectPresenter.TYPE_GET_COLLECT_LIST);
    }

    private void refreshList(boolean showLoading) {
        getDataList(showLoading, false);
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once and the reload runs without a loading
                // dialog, so results arrive through getDataSuccess with no spinner showing.
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object obj, int showType) {
        dismissLoadingDialog();
        // A non-empty result replaces the adapter's whole list; an empty one leaves the adapter
        // unchanged and may only switch to the empty view.
        if (showType == MyCollectPresenter.TYPE_GET_COLLECT_LIST) {
            List dtoListBeans = (List) obj;
            if (ListUtil.isNotEmpty(dtoListBeans)) {
                mAdapter.setList(dtoListBeans);
                ViewUtil.showViews(rvCollectList);
                ViewUtil.goneViews(llEmptyList);
            } else {
                checkShowEmptyDataView();
            }
        }else if (showType == MyCollectPresenter.TYPE_CANCEL_COLLECT_PRD) {
            // After a delete, the list is reloaded from a reset page with the dialog shown instead
            // of the row being removed locally.
            refreshList(true);
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view appears only when the page index is 1; for any other page index the
        // current list stays visible.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCollectList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only list-load failures touch the list UI; a failed delete just dismisses the dialog and
        // leaves the list as it was.
        if (type == MyCollectPresenter.ERROR_GET_COLLECT_LIST) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            LibApplication.getInstance().dismissLoadingDialog(this);
            checkShowEmptyDataView();
        }
    }
}
