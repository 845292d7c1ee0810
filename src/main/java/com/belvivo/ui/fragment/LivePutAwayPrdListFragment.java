/*
 * Lists one category's products for an anchor page by page, with a keyword filter, and puts single
 * products on or off the shelf. setCategoryId has to come before initData, since the first request
 * already sends mCategoryId. searchPrdList changes the keyword and reloads from the first page
 * once the presenter exists. getDataSuccess wraps each record in a LivePutAwayPrdItemViewHolder
 * given this fragment as callback, which leads to onPutAwayPrd, onSoldOut or onPrdDetail. A shelf
 * change goes through the same presenter. shelvesPrdSuccess then updates that row and posts
 * ShelvesPrdSuccessEvent on the default EventBus.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.ShelvesPrdSuccessEvent;
import com.belvivo.contract.ILivePrdListContract;
import com.belvivo.contract.LivePutAwayPrdListPresenter;
import com.belvivo.live.LivePutAwayPrdItemViewHolder;
import com.belvivo.live.LivePutAwayPrdListDialog;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播上下架商品: one category page of LivePutAwayPrdListDialog. Putting a product on or off the
 * shelf is posted as ShelvesPrdSuccessEvent for the anchor screens.
 */
public class LivePutAwayPrdListFragment extends LazyFragment implements ILivePrdListContract.IView,
        LivePutAwayPrdListDialog.Callback {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Null until the first list reply; a first-page reply replaces it with a new adapter, a
     * further page adds to the current one.
     */
    private BaseRVAdapter mAdapter;
    private ILivePrdListContract.IPresenter mPresenter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    private String mCategoryId;
    /**
     * Starts empty and cannot become null, because searchPrdList maps a null keyword to an empty
     * one.
     */
    private String mKeyword = "";

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    protected void initData() {
        mPresenter = new LivePutAwayPrdListPresenter(this);
        getListData(true, false);
    }

    /**
     * 按关键字搜索本分类的商品
     */
    public void searchPrdList(String keyword) {
        // Before initData has made the presenter only the keyword is stored, and the first load in
        // initData then uses it.
        mKeyword = keyword == null ? "" : keyword;
        if (mPresenter != null) {
            getListData(true, false);
        }
    }

    /**
     * A further page calls loadMore, any other load calls reset; ApiParams carries page index,
     * page size, category id and keyword.
     */
    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mPresenter.getData(LivePutAwayPrdListPresenter.TYPE_SEARCH_PRD_LIST,
                new LivePutAwayPrdListPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize, mCategoryId, mKeyword));
    }

    @Override
    protected void initListener() {
        // A pull reloads the first page without a dialog; whether load-more stays on is decided
        // again by the reply size.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            getListData(false, false);
        });
        // No total is checked here: the index is advanced and the request sent, and getDataSuccess
        // turns load-more off once a short page arrives.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            mPageNumBean.addPageIndex();
            getListData(false, true);
        });
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        dismissLoadingDialog();
        // data is cast straight to a record list. With a page size of 20, a reply of 20 rows
        // leaves load-more on and one of 7 turns it off.
        List<SearchSelfPrdModel.RecordsBean> list = (List<SearchSelfPrdModel.RecordsBean>) data;
        // No total comes back: a short page is the last one.
        mRefreshLayout.setEnableLoadMore(list.size() >= mPageNumBean.pageSize);
        // A first page from initData, a pull or a search swaps in a new adapter so the previous
        // rows go away; a further page appends to the current adapter.
        if (!mPageNumBean.isLoadMore) {
            mAdapter = new BaseRVAdapter();
            rvCommonList.setAdapter(mAdapter);
        }
        List<LivePutAwayPrdItemViewHolder> items = new ArrayList<>();
        for (SearchSelfPrdModel.RecordsBean bean : list) {
            items.add(new LivePutAwayPrdItemViewHolder(bean, getContext(), this));
        }
        mAdapter.addAll(items);
        // The empty check looks at all rows in the adapter, so an empty further page keeps the
        // earlier rows visible.
        if (ListUtil.isEmpty(mAdapter.getData())) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        } else {
            ViewUtil.showViews(rvCommonList);
            ViewUtil.goneViews(llEmptyList);
        }
    }

    @Override
    public void shelvesPrdSuccess(int position, long status, String id) {
        dismissLoadingDialog();
        // Status 1 means put on the shelf and any other value means off; onPutAwayPrd sends 1 and
        // onSoldOut sends 0.
        boolean isPutAway = status == 1;
        // The position was captured when the request was made, so it is checked against the
        // current adapter, which a reload in between may have replaced or shortened.
        if (mAdapter != null && position >= 0 && position < mAdapter.getItemCount()) {
            ((LivePutAwayPrdItemViewHolder) mAdapter.getItem(position)).notifyItemStatus(isPutAway);
            mAdapter.notifyItemChanged(position);
        }
        // The event is posted even when the row could not be updated, and carries the product id
        // and the new state.
        EventBus.getDefault().post(new ShelvesPrdSuccessEvent(id, isPutAway));
    }

    @Override
    public void onError(int apiType) {
        dismissLoadingDialog();
        // Only a failed list request made for a further page steps the index back; other error
        // types leave paging alone.
        if (apiType == LivePutAwayPrdListPresenter.ERROR_SEARCH_PRD_LIST && mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onPutAwayPrd(int position, String itemId) {
        // The dialog stays up until shelvesPrdSuccess or onError dismisses it.
        showLoadingDialog();
        mPresenter.getData(LivePutAwayPrdListPresenter.TYPE_SHELVES_PRODUCT, new LivePutAwayPrdListPresenter.ApiParams(position, itemId, 1));
    }

    @Override
    public void onSoldOut(int position, String itemId) {
        showLoadingDialog();
        mPresenter.getData(LivePutAwayPrdListPresenter.TYPE_SHELVES_PRODUCT, new LivePutAwayPrdListPresenter.ApiParams(position, itemId, 0));
    }

    @Override
    public void onPrdDetail(int position, String itemId, String providerId) {
        // Opens the product detail by item id; position and providerId are not used.
        PlatformUtil.goSelfPrdDetail(itemId);
    }
}
