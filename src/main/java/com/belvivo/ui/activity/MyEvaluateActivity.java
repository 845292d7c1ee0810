/*
 * Shows the signed-in user's avatar and nickname above a paged list of that user's reviews,
 * fetched through MyEvaluatePresenter and drawn by MyEvaluateAdapter. initData builds the page
 * state and presenter and asks for the first page. Pull-to-refresh goes back to the first page and
 * pull-up asks for the next one. Replies come back through getDataSuccess or onError, which read
 * the shared mPageNumBean to decide whether to append rows, replace them, or show the empty view.
 * The page index held at callback time therefore decides what the screen does.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyEvaluatePresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.MyEvaluateBean;
import com.belvivo.ui.adapter2.MyEvaluateAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;

    private TextView tv_header_title ;

    /**
     * Label filled in getDataSuccess with the review total from the server reply.
     */
    private TextView tvAllEvaluate;

    /**
     * 待评价订单列表按钮
     */
    private TextView tvGoEvaluateOrderList;

    /**
     * 评论用户icon
     */
    private AppCompatImageView ivEvaluateUserIcon;

    /**
     * 评论用户名称
     */
    private TextView tvEvaluateUserName;

    private RecyclerView rvMyEvaluateList;
    /**
     * Declared as the contract interface and only created in initData, so nothing may call getData
     * before that runs.
     */
    private IAppStringContract.IPresenter mMyEvaluatePresenter;
    /**
     * Shown in place of the list only when the first page comes back empty or fails.
     */
    private LinearLayout llEmptyList;

    private LinearLayoutManager layoutManage;


    private SmartRefreshLayout mRefreshLayout;
    /**
     * Shared paging state: getMyEvaluateList moves it before each request, and both callbacks read
     * it afterwards.
     */
    private PageNumBean mPageNumBean;
    private MyEvaluateAdapter mAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAllEvaluate = findViewById(R.id.tvAllEvaluate);
        tvEvaluateUserName = findViewById(R.id.tvEvaluateUserName);
        tvGoEvaluateOrderList = findViewById(R.id.tvGoEvaluateOrderList);
        ivEvaluateUserIcon = findViewById(R.id.ivEvaluateUserIcon);

        // The avatar and nickname come from the TCUserMgr singleton, not from the review reply,
        // with bg_default_user_icon passed as the default image.
        GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(), ivEvaluateUserIcon,R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvEvaluateUserName, TCUserMgr.getInstance().getNickname());

        rvMyEvaluateList = findViewById(R.id.rvMyEvaluateList);
        llEmptyList = findViewById(R.id.llEmptyList);

        mRefreshLayout = findViewById(R.id.refreshLayout);



        tv_header_title.setText(ResourceUtil.getString(MyEvaluateActivity.this, R.string.my_review));

        // With auto load-more on, scrolling to the end fires onLoadMore without a drag.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {

        mPageNumBean = new PageNumBean();
        mMyEvaluatePresenter = new MyEvaluatePresenter(this);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);

        mAdapter = new MyEvaluateAdapter();
        rvMyEvaluateList.setAdapter(mAdapter);
        rvMyEvaluateList.setLayoutManager(layoutManage);

        // The first load passes true so the blocking loading dialog appears, while pull-to-refresh
        // passes false.
        refreshList(true);

    }

    /**
     * Always passes isLoadMore false, so getMyEvaluateList calls reset() rather than loadMore().
     */
    private void refreshList(boolean isShowDialog) {
        getMyEvaluateList(isShowDialog , false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        tvGoEvaluateOrderList.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // 用户操作下拉刷新, 回调该方法
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
               // The refresh header is closed at once, before any request is sent, and with no
               // network nothing is requested and the current rows stay.
               mRefreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }


        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            /**
             * 用户操作上拉刷新, 回调该方法
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData() is asked, so the check is made against
                // the page about to be requested.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {

                    refreshLayout.finishLoadMore();
//                  没有更多
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }


                mRefreshLayout.finishLoadMore();
                getMyEvaluateList(false, true);
            }
        });
    }

    /**
     * isShowDialog only opens the dialog; both getDataSuccess and onError close it.
     */
    private void getMyEvaluateList(boolean isShowDialog , boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }


        // loadMore() or reset() must run before the index and size are read below, because the
        // request sends whatever values they leave.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        mMyEvaluatePresenter.getData(
                MyEvaluatePresenter.TYPE_GET_MY_COMMENT_LIST_LIST,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize)
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            this.finish();
        } else if (v.getId() == R.id.tvGoEvaluateOrderList) {
            // Repeated quick taps, tracked by view id, are dropped so the order list opens once.
            if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                PlatformUtil.goWaitEvaluateOrderList();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        // Closed before the type check, so the dialog goes away for any request type.
        dismissLoadingDialog();
       if (requestType == MyEvaluatePresenter.TYPE_GET_MY_COMMENT_LIST_LIST) {

            MyEvaluateBean.EvaluateInfo evaluateInfo = (MyEvaluateBean.EvaluateInfo) data;
            // The total arrives as a string and is parsed for the label, so a total of "12" gives
            // the pro_qbpj text followed by " (12)".
            long allEvaluateCount = ParseUtil.parseLong(evaluateInfo.getTotal());

            tvAllEvaluate.setText(ResourceUtil.getString(this, R.string.pro_qbpj) + " (" + allEvaluateCount + ")");

            if (!ListUtil.isEmpty(evaluateInfo.getRecords())) {
                List<MyEvaluateBean.EvaluateInfo.EvaluateItem> myEvaluateList = evaluateInfo.getRecords();


                ViewUtil.showViews(rvMyEvaluateList);
                ViewUtil.goneViews(llEmptyList);

                 // The page count is updated only when records came back, so an empty reply keeps
                 // the previous total.
                 mPageNumBean.setTotalPage(evaluateInfo.getTotal());
                // The isLoadMore flag set by loadMore() or reset() decides whether rows are
                // appended or the whole list is replaced.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(myEvaluateList);
                } else {
                    mAdapter.setList(myEvaluateList);
                }

            } else {
                checkShowEmptyDataView();
            }

        }

    }

    @Override
    public void onError(int errorCode) {
         // Both the refresh and the load-more indicators are ended as failed, whichever gesture
         // started the request.
         mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();

       // This runs before the index is stepped back, so a failure on page 2 leaves the list
       // visible and only then drops the index to 1.
       checkShowEmptyDataView();

        // For error code -1 the index is stepped back, but only when above 1. For example, 3
        // becomes 2 and 2 becomes 1.
        if (errorCode == MyEvaluatePresenter.ERROR_GET_MY_COMMENT_LIST_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * Only the first page can switch to the empty view. With index 1 the list is hidden, but with
     * index 3 an empty or failed page keeps the rows already shown.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvMyEvaluateList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
