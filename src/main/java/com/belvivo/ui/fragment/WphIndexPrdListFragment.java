/*
 * A lazily loaded screen that shows a paged vertical product list for the material id passed to
 * newInstance. initViews creates the presenter and one shared request object. initData attaches
 * the adapter and asks for page 1. The load-more listener advances pageNo and requests the next
 * page until a response converts to an empty list. Responses arrive in getDataSuccess, which
 * converts each model and either replaces or appends rows. onError stops the animations, shows the
 * empty frame when the adapter holds no rows, and may step pageNo back.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.bean.model.WphPrdDetailModel;
import com.belvivo.bean.msg.RefreshWphIconDataEvent;
import com.belvivo.contract.IWphIndexPrdListContract;
import com.belvivo.contract.WphIndexPrdListPresenter;
import com.belvivo.ui.adapter2.WphIndexPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 唯品会-分类商品列表-首页
 */
public class WphIndexPrdListFragment extends LazyFragment implements IWphIndexPrdListContract.IView {

    private IWphIndexPrdListContract.IPresenter mWphIndexPrdListPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * getPrdList writes pageNo and isLoadMore here, and getDataSuccess and onError read them back,
     * so this object carries the state of the most recent request.
     */
    private WphIndexPrdListPresenter.ApiParams mApiParams; //请求列表参数实体
    private WphIndexPrdListAdapter mAdapter;
    private LinearLayoutManager layoutManage;

    private RecyclerView rvWphIndexList;
    private LinearLayout llEmptyList;
    private FrameLayout flRefreshEmptyData;
    private AppCompatImageView ivScrollTop;
    /**
     * Stays empty until initViews copies the value from the fragment arguments.
     */
    private String materialId = "";
    /**
     * Copied into mApiParams.pageSize once in initViews, so every request asks for 10 items.
     */
    private static final long PAGE_SIZE = 10L;   //每页数量
    /**
     * Starts true so the first load-more sends a request. getDataSuccess sets it false after a
     * response that converts to an empty list, and true after one with rows.
     */
    private boolean hasMoreData = true;

    /**
     * The id is stored under the "materialId" key, which initViews reads back.
     */
    public static WphIndexPrdListFragment newInstance(String materialId) {
        WphIndexPrdListFragment fragment = new WphIndexPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("materialId", materialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // getArguments() returns null on a fragment that was built without newInstance, so this
        // line relies on newInstance having set the bundle.
        materialId = getArguments().getString("materialId");

        // getPrdList returns early while this is null, so a refreshData call made before initViews
        // sends no request.
        mWphIndexPrdListPresenter = new WphIndexPrdListPresenter(this);
        mApiParams = new WphIndexPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.materialId = materialId;

        rvWphIndexList = contentView.findViewById(R.id.rvWphIndexList);
        flRefreshEmptyData = contentView.findViewById(R.id.flRefreshEmptyData);

        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        ViewUtil.showViews(llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);

        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);

        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);

        // Pull-to-refresh is switched off here, while load-more stays on and fires on its own as
        // the list nears its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        return contentView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvWphIndexList.setLayoutManager(layoutManage);

        mAdapter = new WphIndexPrdListAdapter();
        rvWphIndexList.setAdapter(mAdapter);

        // The adapter must be attached before this call, because getDataSuccess writes to
        // mAdapter. Passing true shows the loading dialog for the first page.
        refreshData(true);
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean showLoadingDialog) {
        // refreshData is public and can run before the views exist, hence the null check. Clearing
        // the no-more-data state set by onLoadMore lets the footer load again.
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }

        getPrdList(showLoadingDialog, false);
    }

    /**
     * 请求数据列表
     */
    private void getPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (mWphIndexPrdListPresenter == null) {
            return;
        }

        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // A refresh always restarts at page 1, while a load-more keeps the pageNo that onLoadMore
        // already advanced. For example, after pages 1 to 3 are loaded, a refresh asks for page 1
        // again.
        if (!isLoadMore) {
            mApiParams.pageNo = 1; //刷新时强行设置页码为1
        }

        // getDataSuccess reads this flag to decide between appending rows and replacing them.
        mApiParams.isLoadMore = isLoadMore;
        mWphIndexPrdListPresenter.getData(WphIndexPrdListPresenter.TYPE_WPH_PRD_LIST, mApiParams);
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(ivScrollTop, rvWphIndexList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on, the refresh animation ends at once, and page 1 is
                // requested without the dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();

                refreshData(false);

                // The icon refresh event is posted only when the network is up, but the page 1
                // request above is sent either way.
                if (AliUtil.isNetworkConnected()) {
                    EventBus.getDefault().post(new RefreshWphIconDataEvent());
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo moves ahead before hasMoreData is checked. For example, if page 2 came
                // back empty, pageNo becomes 3, the footer is put in its no-more-data state, and
                // no request is sent.
                mApiParams.pageNo++;

                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer animation stops before the request goes out. The rows arrive
                    // later through getDataSuccess or onError.
                    mRefreshLayout.finishLoadMore();

                    getPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wph_index_prd_list;
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        // The dialog is closed for every response, before the type is checked.
        dismissLoadingDialog();

        if (type == WphIndexPrdListPresenter.TYPE_WPH_PRD_LIST) {
            // For this request type the result is cast to a list of WphPrdDetailModel, and
            // ListUtil.removeNull is applied before conversion.
            List<WphPrdDetailModel> searchPhlList = ListUtil.removeNull((List<WphPrdDetailModel>) result);

            List prdDataList = new ArrayList<>();
            //转化对应的类型
            for (int i = 0; i < searchPhlList.size(); i++) {
                // Each model passes through GoodsDetailModelToData.wphModelToData. The raw List
                // holds whatever type that method returns, and that is what the adapter receives.
                prdDataList.add(GoodsDetailModelToData.wphModelToData(searchPhlList.get(i)));
            }

            if (!ListUtil.isEmpty(prdDataList)) {
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvWphIndexList);

                // For example, a page 1 refresh has isLoadMore false, so setList replaces all
                // rows. Page 2 then has isLoadMore true, so addData appends its 10 rows after
                // them.
                if (mApiParams.isLoadMore) {
                    mAdapter.addData(prdDataList);
                } else {
                    mAdapter.setList(prdDataList);
                }

                hasMoreData = true;
            } else {
                // An empty result leaves the adapter and the views untouched. refreshData does not
                // reset this flag; only a later response with rows sets it true again.
                hasMoreData = false;
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //关闭刷新和加载更多动画
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);

        dismissLoadingDialog();
        // The empty frame replaces the list only when the adapter holds no rows, so a failed
        // load-more keeps the rows already shown.
        checkShowEmptyDataView();

        // On error -3 past page 1, pageNo steps back one so the next load-more asks for the same
        // page again. For example, a failed page 3 goes back to 2, and the next load-more requests
        // 3.
        if (errorCode == WphIndexPrdListPresenter.ERROR_WPH_PRD_LIST && mApiParams.pageNo > 1) {
            mApiParams.pageNo--;
        }
    }

    /**
     * 检测是否要显示空数据视图
     */
    private void checkShowEmptyDataView() {
        // Runs only once initData has built the adapter and the list holds no rows. The list is
        // hidden and the empty-data frame is shown instead.
        if (mAdapter != null && ListUtil.isEmpty(mAdapter.getData())) {
            ViewUtil.goneViews(rvWphIndexList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    /**
     * Left empty, so this screen sets no default title.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
