/*
 * Shows the home page's recommended product list, with load-more paging. It also posts
 * HomeScrollTopImgEvent with a visibility value as the list scrolls. Paging state is shared by
 * refreshData and the load-more listener: mPageNumBean (created with 20L) and hasMoreData.
 * refreshData clears the list, re-enables load-more and resets the page index through getGoodsApi.
 * The load-more listener advances the index and either continues paging or finishes in the
 * no-more-data state, depending on hasMoreData.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.HomeScrollTopImgEvent;
import com.belvivo.ui3.HomePlatformGoodsAdapter;
import com.belvivo.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 推荐商品列表
 */
public class HomePlatformGoodsView extends FrameLayout implements View.OnClickListener {

    private HomePlatformGoodsAdapter mGoodsListAdapter;
    //索引对象
    private PageNumBean mPageNumBean = new PageNumBean(20L);
    //tab显示的列表数据
    private List<SearchSelfPrdModel.RecordsBean> mGoodsList = new ArrayList<>();

    private RecyclerView rvSearchGoodsList;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvEmptySearchResult;

    /**
     * Checked by the load-more listener; refreshData sets it back to true before each refresh.
     */
    private boolean hasMoreData = true;
    private String recommend_type = "";

    public HomePlatformGoodsView(Context context) {
        this(context, null);
    }

    public HomePlatformGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePlatformGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as parent keeps the root's layout_ attributes from the XML, and
        // attachToRoot false lets addView do the attaching.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_platform_goods, this, false);
        addView(rootView);

        rvSearchGoodsList = rootView.findViewById(R.id.rvSearchGoodsList);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        tvEmptySearchResult = rootView.findViewById(R.id.tvEmptySearchResult);

        // 处理首页滚动到顶部事件
        rvSearchGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Events are posted only when the list's layout manager is a GridLayoutManager;
                // any other manager scrolls without events.
                if (layoutManager instanceof GridLayoutManager) {
                    // 获取当前视图
                    int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (dy < 0) { //向上滚动
                        // The value 0 is View.VISIBLE: scrolling up posts visible once the first
                        // visible item is past position 1 and GONE otherwise; scrolling down posts
                        // GONE only while item 0 is first visible.
                        EventBus.getDefault().post(new HomeScrollTopImgEvent(firstVisibleItemPosition > 1 ? 0 : View.GONE));
                    } else { //向下滚动
                        EventBus.getDefault().post(new HomeScrollTopImgEvent(firstVisibleItemPosition == 0 ? View.GONE : 0));
                    }
                }
            }
        });

        // Only the footer load-more is used here; pull-to-refresh is off, and refreshes come from
        // refreshData.
        mRefreshLayout.setEnableRefresh(false);//关闭下拉刷新
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When offline, the spinner is closed and the page index stays unchanged.
                if (NetworkUtils.isNetworkConnected()) {
                    // The index is advanced before hasMoreData is checked, so it also moves on the
                    // no-more-data path.
                    mPageNumBean.pageIndex += 1;
                    if (!hasMoreData) {
                        noMoreData();
                    } else {
                        // The loading footer is closed at once rather than after a response.
                        mRefreshLayout.finishLoadMore();
                        getGoodsApi(true, true, false);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                }

            }
        });

        mGoodsListAdapter = new HomePlatformGoodsAdapter();
        rvSearchGoodsList.setAdapter(mGoodsListAdapter);
    }

    //设置推荐类型
    public void refreshApi(String recommend_type) {
        // Stores the type without reloading; use refreshData with a type to store it and reload in
        // one call.
        this.recommend_type = recommend_type;
    }

    /**
     * 回到列表最顶部
     */
    public void scrollToTop() {
        rvSearchGoodsList.scrollToPosition(0);
        // GridLayoutManager extends LinearLayoutManager, so this cast also covers the grid case
        // that the scroll listener checks.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvSearchGoodsList.getLayoutManager();
        // Setting offset 0 aligns the top of item 0 with the list's top edge, in addition to the
        // scrollToPosition call above.
        layoutManager.scrollToPositionWithOffset(0, 0);

    }

    /**
     * 刷新列表数据
     */
    public void refreshData(boolean showDialog, boolean showCacheData) {
        // Re-enables load-more and clears any no-more-data footer left from the previous page set
        // before starting again from the first page.
        hasMoreData = true;
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        mGoodsList.clear();
        getGoodsApi(showDialog, false, showCacheData);
    }

    /**
     * 设置推荐类型后刷新列表数据
     */
    public void refreshData(String recommendType, boolean showDialog, boolean showCacheData) {
        this.recommend_type = recommendType;
        refreshData(showDialog, showCacheData);
    }

    /**
     * 更新分页索引
     */
    private void getGoodsApi(boolean showDialog, boolean isLoadMore, boolean showCacheData) {
        if (isLoadMore) {
            // A load-more advances the PageNumBean index, and a refresh resets it; this method
            // changes nothing else.
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
    }


    //已经加载至没有更多数据
    private void noMoreData() {
        mRefreshLayout.finishLoadMore();
        // Closes the footer and marks the layout as having no more data until refreshData calls
        // resetNoMoreData.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onClick(View v) {
    }
}
