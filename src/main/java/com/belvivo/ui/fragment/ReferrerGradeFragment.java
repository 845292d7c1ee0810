/*
 * Shows a referrer's grade points for one chosen month: the overall total, the month total and a
 * list of member detail rows. initData formats the current month as a "yyyy年MM月" string, keeps it
 * as both today's month and the chosen month, and asks the presenter for data. The presenter
 * answers through getDataSuccess or onError, which rebuild the adapter unless the pending request
 * was a load-more. Tapping the month row opens a date picker whose pick replaces the chosen month
 * and reloads from page one. Load-more is switched off by a constant, so pull-to-refresh and month
 * picks are what trigger requests.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.ReferrerGradePresenter;
import com.belvivo.home.viewholder.ReferrerGradeItemViewHolder;
import com.belvivo.mine.bean.UserGradeBean;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.TimePickerUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 推荐等级明细
 *
 */
public class ReferrerGradeFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {
    private RecyclerView rvReferrerGradeList;
    private LinearLayout llEmptyList;
    private LinearLayout llReferrerChooseDay;
    private TextView tvReferrerChooseDay;
    private TextView tvReferrerGradeAmount;//推荐的总积分
    private TextView tvReferrerGradeMonth;//当月推荐积分
    private SmartRefreshLayout mRefreshLayout;
    private String mTodayDate;//获取当前月份
    private String mChosenMonth;//筛选后的月份
    private BaseRVAdapter mBaseAdapter;
    private LinearLayoutManager layoutManage;
    /**
     * Set by getRechargeRecordList before each request and read by both callbacks to decide
     * whether the old rows are dropped.
     */
    private boolean isLoadMore;
    /**
     * Applied at setup and again on every refresh, so the load-more footer stays off and
     * onLoadMore is not reached while this is false.
     */
    private static final boolean ENABLE_LOAD_MORE = false;
    /**
     * Reset to 1 by refreshList and raised by onLoadMore; showEmptyDataView only switches to the
     * empty view while it is 1.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    /**
     * Recomputed from the reported total in getDataSuccess and compared against pageNum in
     * onLoadMore.
     */
    private long mTotalPage = 1;
    private IAppStringContract.IPresenter mReferrerGradePresenter;
    private TimePickerView mTimePicker;
    /**
     * Last picked date, kept so the next picker opens on it instead of its default.
     */
    private Date dateStart;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_referrer_grade;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mContentView) {
        rvReferrerGradeList = (RecyclerView) mContentView.findViewById(R.id.rvReferrerGradeList);
        llEmptyList = (LinearLayout) mContentView.findViewById(R.id.llEmptyList);
        llReferrerChooseDay = (LinearLayout) mContentView.findViewById(R.id.llReferrerChooseDay);
        tvReferrerChooseDay = (TextView) mContentView.findViewById(R.id.tvReferrerChooseDay);
        tvReferrerGradeAmount = (TextView) mContentView.findViewById(R.id.tvReferrerGradeAmount);
        tvReferrerGradeMonth = (TextView) mContentView.findViewById(R.id.tvReferrerGradeMonth);
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(ENABLE_LOAD_MORE);
        return mContentView;
    }

    @Override
    protected void initData() {
        // The same pattern is used when a date is picked, so the string equality check there can
        // tell whether the current month was chosen again.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        Date curDate = new Date(SystemTimeUtil.getLongCurrentTime());//获取当前时间
        mTodayDate = formatter.format(curDate);//获取当前月份
        mChosenMonth = mTodayDate;//默认筛选当前月份
        // While the chosen month is the current one, the label shows the localized "this month"
        // text rather than the formatted month.
        tvReferrerChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));
        mReferrerGradePresenter = new ReferrerGradePresenter(getContext(), this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvReferrerGradeList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvReferrerGradeList.setAdapter(mBaseAdapter);
        // The first load shows the loading dialog; later refreshes pass false and rely on the
        // refresh header.
        refreshList(true);
    }

    /**
     * Resetting to page 1 first is what lets showEmptyDataView act on the reply.
     */
    private void refreshList(boolean isShowLoading) {
        pageNum = 1;
        getRechargeRecordList(isShowLoading, false);
    }

    private void getRechargeRecordList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Stored before the request so the asynchronous callback knows which kind of request it
        // answers; the presenter itself receives only the type and the chosen month.
        this.isLoadMore = isLoadMore;
        mReferrerGradePresenter.getData(ReferrerGradePresenter.TYPE_REFERRER_GRADE, mChosenMonth);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-applies the constant in case a load-more had marked no more data, then ends
                // the header animation at once instead of waiting for the reply.
                mRefreshLayout.setEnableLoadMore(ENABLE_LOAD_MORE);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the check: with mTotalPage 3 and pageNum 3 it becomes 4,
                // which is greater than 3, so the footer shows no more data and no request is
                // sent.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }
        });
        llReferrerChooseDay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == ReferrerGradePresenter.TYPE_REFERRER_GRADE) {
            // The cast relies on the presenter delivering a UserGradeInfo for this type; other
            // types are ignored.
            UserGradeBean.UserGradeInfo userGradeInfo = (UserGradeBean.UserGradeInfo) data;
            ViewUtil.setPriceText(tvReferrerGradeAmount, userGradeInfo.getTotalGrade());
            ViewUtil.setPriceText(tvReferrerGradeMonth, userGradeInfo.getMouthTotal());
            List<UserGradeBean.UserGradeInfo.UserGradeItem> list = userGradeInfo.getMouthMemberDetail();
            // A refresh or month change swaps in a fresh adapter so the later addAll starts from
            // an empty list; a load-more appends to the existing one.
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvReferrerGradeList.setAdapter(mBaseAdapter);
            }
            if (ListUtil.isNotEmpty(list)) {
                ViewUtil.showViews(rvReferrerGradeList);
                ViewUtil.goneViews(llEmptyList);
                // Ceiling division by page size: total 25 gives (25 - 1) / 10 + 1 = 3 pages, total
                // 20 gives 19 / 10 + 1 = 2, and total 0 gives -1 / 10 = 0 (integer truncation) + 1
                // = 1.
                mTotalPage = (ParseUtil.parseLong(userGradeInfo.getTotal()) - 1) / pageSize + 1;
                List iViewHolders = new ArrayList<>();
                // Null entries are skipped, so the adapter can hold fewer rows than the list size.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        iViewHolders.add(new ReferrerGradeItemViewHolder(list.get(i)));
                    }
                }
                mBaseAdapter.addAll(iViewHolders);
            } else {
                // Because a non-load-more reply has just replaced the adapter, an empty first page
                // passes every check in showEmptyDataView and shows the empty view.
                showEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // The null check on mBaseAdapter skips this step if the adapter has not been created yet;
        // otherwise a failed refresh clears the old rows so they are not shown next to blank
        // totals.
        if (!isLoadMore && mBaseAdapter != null) {
            mBaseAdapter = new BaseRVAdapter();
            rvReferrerGradeList.setAdapter(mBaseAdapter);
        }
        showEmptyDataView();
        // Passing null blanks both point totals alongside the empty list.
        ViewUtil.setPriceText(tvReferrerGradeAmount, null);
        ViewUtil.setPriceText(tvReferrerGradeMonth, null);
    }

    private void showEmptyDataView() {
        // All three must hold: the first page, an existing adapter and no rows in it, so a failed
        // or empty later page keeps the rows already shown.
        if (1 == pageNum && mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
            ViewUtil.goneViews(rvReferrerGradeList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llReferrerChooseDay) {
            showStartDatePicker();//选择时间
        }
    }

    private void showStartDatePicker() {
        // Any earlier picker is dismissed before a new one is built, so only one is on screen.
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYmdPickerEndToday(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateStart = date;
                //获取选择的时间
                try {
                    // Must match the pattern used in initData, or the comparison below would never
                    // find the current month.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");//注意月份是MM
                    mChosenMonth = sdf.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the current month is picked again, the label goes back to the localized
                // text instead of the formatted month.
                if (mTodayDate.equals(mChosenMonth)) {//选中的月份如果是本月
                    tvReferrerChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));
                } else {
                    ViewUtil.setText(tvReferrerChooseDay, mChosenMonth);
                }
                //筛选列表
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only hides the picker; the field keeps it until the next open dismisses
                // and replaces it.
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // returnData passes the chosen date to onTimeSelect above, which then reloads the
                // list; the field is cleared afterwards so the next open builds a new picker.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);
        // Opens on the previously picked date if there is one.
        if (dateStart != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
