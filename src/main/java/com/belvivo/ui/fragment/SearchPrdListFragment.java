/*
 * Searches one platform's products for a keyword through SearchPrdListPresenter and lists them one
 * per row. The SearchPrdParams passed to newInstance fill mApiParams, which carries the platform,
 * keyword, theme, category, page number and load-more flag with every request. search asks for
 * page one or the next page. getPrdListSuccess turns each platform's result type into
 * SearchPrdListViewHolder items and, on page one, installs a new BaseRVAdapter in place of the old
 * one. refreshKeyWord lets the host rerun the search with a new keyword in the same fragment.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.model.SearchTbPrdModel;
import com.belvivo.bean.model.SearchWphPrdModel;
import com.belvivo.contract.ISearchPrdListContract;
import com.belvivo.contract.SearchPrdListPresenter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.viewholder.SearchPrdListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表: the results of one platform (SearchGoodsData.PRD_PLATFORM_*) for the keyword.
 * With saveKeyWord the keyword searched is put first in the search history.
 */
public class SearchPrdListFragment extends BaseSearchPrdListFragment implements ISearchPrdListContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    /**
     * Null until the first page-one success, and null again after a page-one failure;
     * checkListEmpty and showEmptyView both treat null as an empty list.
     */
    private BaseRVAdapter mAdapter;
    private ISearchPrdListContract.IPresenter mPresenter;
    private SearchPrdParams mParams;
    /**
     * A single request object is reused for every call, and pageNum and isLoadMore are changed in
     * place before each search.
     */
    private final SearchPrdListPresenter.ApiParams mApiParams = new SearchPrdListPresenter.ApiParams();

    public static SearchPrdListFragment newInstance(SearchPrdParams params) {
        SearchPrdListFragment fragment = new SearchPrdListFragment();
        Bundle bundle = new Bundle();
        // The params travel as a Serializable fragment argument, so they are still there when the
        // fragment is recreated; initViews reads them back under the same key.
        bundle.putSerializable("key_search_prd_params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // This is read before initData, which copies its fields into mApiParams.
        mParams = (SearchPrdParams) getArguments().getSerializable("key_search_prd_params");
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    protected void initData() {
        mPresenter = new SearchPrdListPresenter(this);
        mApiParams.platformFlag = mParams.getPlatformFlag();
        mApiParams.keyword = mParams.getKeyWord();
        mApiParams.themeId = mParams.getThemeId();
        mApiParams.categoryId = mParams.getCategoryId();
        search(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    @Override
    public void refreshKeyWord(String keyWord) {
        // Both copies of the keyword are updated. Before initData has created the presenter, only
        // the values change, and initData's first search then picks them up from mParams.
        mParams.setKeyWord(keyWord);
        mApiParams.keyword = keyWord;
        if (mPresenter != null) {
            search(true, false);
        }
    }

    @Override
    public void checkListEmpty() {
        // Searches again when no adapter exists yet or when it holds no rows.
        if (mPresenter != null && (mAdapter == null || ListUtil.isEmpty(mAdapter.getData()))) {
            search(true, false);
        }
    }

    private void search(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (!isLoadMore) {
            // Every page-one request resets pageNum to 1 and records the keyword, so a refresh or
            // a new keyword also moves that keyword to the front of the history.
            mApiParams.pageNum = 1;
            saveKeyWord();
        }
        // getPrdListSuccess and onError read this flag back to choose between replacing and
        // appending, and between undoing pageNum and clearing the list.
        mApiParams.isLoadMore = isLoadMore;
        mPresenter.searchPrdList(mApiParams);
    }

    /**
     * 保存搜索记录: the newest keyword first, without repeats.
     */
    private void saveKeyWord() {
        String keyWord = mApiParams.keyword;
        // Nothing is saved when the params turn saving off or when the keyword is empty.
        if (!mParams.isSaveKeyWord() || TextUtils.isEmpty(keyWord)) {
            return;
        }
        List<String> history = RxCacheDataUtil.getInstance().getSearchHistoryList();
        // This works on a copy, so the list returned by the cache is not modified in place; a null
        // history starts as an empty list.
        List<String> list = history == null ? new ArrayList<>() : new ArrayList<>(history);
        // For example, with history [b, a, c] and keyword a, the earlier a is removed and a is put
        // in front, giving [a, b, c].
        ListUtil.safeRemoveItem(list, keyWord);
        list.add(0, keyWord);
        RxCacheDataUtil.getInstance().saveSearchHistoryList(list);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes at once, and page one is requested without a dialog.
            refreshLayout.finishRefresh();
            search(false, false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            // pageNum is raised before the request, and onError lowers it again if that page
            // fails; for example, 2 becomes 3, and a failure takes it back to 2.
            mApiParams.pageNum++;
            search(false, true);
        });
    }

    @Override
    public void getPrdListSuccess(Object data, int type) {
        dismissLoadingDialog();
        boolean isVideoLinkPrd = mParams.isVideoLinkPrd();
        List<SearchPrdListViewHolder> items = new ArrayList<>();
        // Each type matches one platform's result class. Self, JD and TB results are filtered with
        // ListUtil.removeNull first. JD and TB beans go to the view holder as they are, while the
        // others are first converted to goods info by SearchPrdModelToData.
        switch (type) {
            case SearchPrdListPresenter.TYPE_IS_SELF_PRD_LIST:
                for (SearchSelfPrdModel.RecordsBean bean : ListUtil.removeNull(((SearchSelfPrdModel) data).getRecords())) {
                    items.add(new SearchPrdListViewHolder(SearchPrdModelToData.selfBeanToGoodsInfo(bean), getContext(), isVideoLinkPrd));
                }
                break;
            case SearchPrdListPresenter.TYPE_IS_JD_PRD_LIST:
                for (SearchJdPrdModel.DataBean bean : ListUtil.removeNull(((SearchJdPrdModel) data).getData())) {
                    items.add(new SearchPrdListViewHolder(bean, getContext(), isVideoLinkPrd));
                }
                break;
            case SearchPrdListPresenter.TYPE_IS_PDD_PRD_LIST:
                for (SearchPddPrdModel bean : (List<SearchPddPrdModel>) data) {
                    items.add(new SearchPrdListViewHolder(SearchPrdModelToData.pddBeanToGoodsInfo(bean), getContext(), isVideoLinkPrd));
                }
                break;
            case SearchPrdListPresenter.TYPE_IS_TB_PRD_LIST:
                for (SearchTbPrdModel.TbSearchDTOBean bean : ListUtil.removeNull(((SearchTbPrdModel) data).getTbSearchDTO())) {
                    items.add(new SearchPrdListViewHolder(getContext(), bean, isVideoLinkPrd));
                }
                break;
            case SearchPrdListPresenter.TYPE_IS_WPH_PRD_LIST:
                for (SearchWphPrdModel bean : (List<SearchWphPrdModel>) data) {
                    items.add(new SearchPrdListViewHolder(SearchPrdModelToData.wphBeanToGoodsInfo(bean), getContext(), isVideoLinkPrd));
                }
                break;
            case SearchPrdListPresenter.TYPE_IS_DY_PRD_LIST:
                for (DyGoodsBean bean : (List<DyGoodsBean>) data) {
                    items.add(new SearchPrdListViewHolder(SearchPrdModelToData.dyBeanToGoodsInfo(bean), getContext(), isVideoLinkPrd));
                }
                break;
        }
        // A short page is the last one.
        mRefreshLayout.setEnableLoadMore(items.size() >= mApiParams.pageSize);
        // Page one gets a fresh adapter, which drops the rows from the previous keyword or
        // refresh; later pages are added to the current adapter.
        if (!mApiParams.isLoadMore) {
            mAdapter = new BaseRVAdapter();
            rvCommonList.setAdapter(mAdapter);
        }
        mAdapter.addAll(items);
        // This runs after the rows are added, so the empty layout appears only when the adapter
        // ends up with no rows.
        showEmptyView();
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // A failed later page gives back its pageNum so the next pull asks for it again. A failed
        // first page removes the adapter, which shows the empty layout and keeps load-more off.
        if (mApiParams.isLoadMore) {
            mApiParams.pageNum--;
        } else {
            mAdapter = null;
            rvCommonList.setAdapter(null);
            mRefreshLayout.setEnableLoadMore(false);
        }
        showEmptyView();
    }

    private void showEmptyView() {
        // The choice depends only on the adapter, so it also covers a page-one success that
        // returned zero items.
        if (mAdapter == null || ListUtil.isEmpty(mAdapter.getData())) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        } else {
            ViewUtil.showViews(rvCommonList);
            ViewUtil.goneViews(llEmptyList);
        }
    }
}
