/*
 * Lists the current user's customers page by page so that one can be picked, and sends the pick to
 * other screens through EventBus. Requests go through ChooseNewRetailUserPresenter, which answers
 * in getDataSuccess or onError with a type constant; the customer list and the unregistered-user
 * lookup share that path. mPageNumBean tracks page index and size across refresh, load more and
 * search, and keyword holds the last trimmed search text sent with every list request. The row
 * whose phone matches the key_phone extra starts selected, and curNewRetailRule holds the record
 * sent when tvChooseUser is tapped.
 */
package com.belvivo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.ChooseNewRetailUserEvent;
import com.belvivo.bean.msg.NewRetailRegisterSuccessEvent;
import com.belvivo.contract.ChooseNewRetailUserPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.NewRetailUserListAdapter;
import com.belvivo.ui.view.NewRetailUserListView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Turns off the lint warning raised by the switch over R.id values in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class ChooseNewRetailUserActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, NewRetailUserListAdapter.ClickRechargeUserCallBack {


    /**
     * Typed as the contract interface. Both request kinds go through its getData with a type
     * constant, and that constant comes back in getDataSuccess.
     */
    private IAppStringContract.IPresenter mChooseNewRetailUserPresenter;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvChooseUser;
    private NewRetailUserListView mNewRetailUserListView;
    private PageNumBean mPageNumBean;
    private TextView tvSearchUser;
    private EditText etSearchUser;
    /**
     * Starts empty, so the first list request sends an empty keyword.
     */
    private String keyword = "";
    /**
     * Selected record. It stays null until a loaded record matches phone or a row is tapped;
     * tapping tvChooseUser before that posts the event with null.
     */
    private LowerLeverMembersBean.RecordsBean curNewRetailRule;
    private String phone;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initBundleData(Intent intent) {
        phone = intent.getStringExtra("key_phone");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_new_retail_user;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so NewRetailRegisterSuccessEvent reaches
        // this screen for as long as it exists.
        EventBus.getDefault().register(this);
        mChooseNewRetailUserPresenter = new ChooseNewRetailUserPresenter(this);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        //开启自动加载功能
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvChooseUser = findViewById(R.id.tvChooseUser);
        tvSearchUser = findViewById(R.id.tvSearchUser);
        etSearchUser = findViewById(R.id.etSearchUser);

        // The keyboard's search action starts the same search as tvSearchUser. Other editor
        // actions return false and keep their default handling.
        etSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchUser();
                    return true;
                }
                return false;
            }
        });
        mNewRetailUserListView = findViewById(R.id.mChooseNewRetailUserView);


        tv_header_title.setText(ResourceUtil.getString(this, R.string.yonghu));
    }

    /**
     * Does nothing when the network check fails. Otherwise it hides the keyboard, stores the
     * trimmed text in keyword and reloads the list from the first page with a loading dialog. When
     * keyword is not empty, it also asks for the unregistered-user lookup, and the two answers
     * come back separately through getDataSuccess.
     */
    private void startSearchUser() {
        boolean canSearch = PlatformUtil.checkNetworkIsOk();
        if (canSearch) {
            KeyboardUtil.hideKeyboard(fl_header_back);
            keyword = etSearchUser.getText().toString().trim();
            refreshApiData(true);
            //搜索未注册用户
            searchNoRegisterUser(keyword);
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Page size is 20. pageIndex and pageSize from this object are sent with every list
        // request.
        mPageNumBean = new PageNumBean(20L);
        refreshApiData(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvChooseUser.setOnClickListener(this);
        tvSearchUser.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load more is turned back on because the last page of an earlier load may have
                // turned it off. finishRefresh closes the pull indicator at once, before data
                // arrives, and refreshApiData(false) reloads without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshApiData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is moved on here and then checked against the total stored from the
                // last response. Past the end, the footer shows no more data and load more stays
                // off until a refresh turns it back on. Otherwise the next page is requested
                // without a loading dialog, and searchMyCustomer also applies
                // mPageNumBean.loadMore() after this increment.
                mPageNumBean.pageIndex += 1;
                boolean noneData = mPageNumBean.noMoreData();
                if (noneData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchMyCustomer(false, true);
                }
            }
        });
    }

    /**
     * Finishes the screen and hides any open keyboard; used by both the back button and the choose
     * button.
     */
    private void onClickBack() {
        finish();
        KeyboardUtil.hideKeyboard(fl_header_back);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvChooseUser:
                // Ignores quick repeat taps, keyed by the view id; the search button below uses
                // its own 300 ms window.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                // Sends the selected record, which may be null, to whoever chose this screen, and
                // then closes it.
                EventBus.getDefault().post(new ChooseNewRetailUserEvent(curNewRetailRule));
                onClickBack();
                break;
            case R.id.tvSearchUser:
                if (ButtonUtil.isFastDoubleClick(v.getId(), 300L)) return;
                startSearchUser();
                break;
        }
    }

    /**
     * 新零售用户注册成功后刷新当前页面
     */
    @Subscribe
    public void onEventNewRetailRegisterSuccess(NewRetailRegisterSuccessEvent event) {
        // Clears the search box, keyword and the list view's no-recharge state, then reloads the
        // list from the first page with a loading dialog, so a newly registered user can appear.
        if (event != null) {
            //搜索字段置空、用户选择状态置空、img状态置空
            etSearchUser.setText("");
            keyword = "";
            mNewRetailUserListView.setNoRechargeUserView(true, "");
            refreshApiData(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索未注册用户
     *
     * @param keyword 关键字
     */
    private void searchNoRegisterUser(String keyword) {
        // No lookup is made for an empty keyword, so clearing the search only reloads the list.
        if (!TextUtils.isEmpty(keyword)) {
            showLoadingDialog();
            mChooseNewRetailUserPresenter.getData(ChooseNewRetailUserPresenter.TYPE_SEARCH_NO_REGISTER_USER, keyword);
        }
    }

    /**
     * resetNoMoreData clears any no-more-data state the footer kept from an earlier last page
     * before the list is requested again.
     */
    private void refreshApiData(boolean isLoading) {
        mRefreshLayout.resetNoMoreData();
        searchMyCustomer(isLoading, false);
    }


    /**
     * Calling loadMore or reset on mPageNumBean decides which page pageIndex names before it is
     * sent as a string. Load more is turned back on for every request.
     */
    private void searchMyCustomer(boolean isLoading, boolean isLoadMore) {
        if (isLoading) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mRefreshLayout.setEnableLoadMore(true);
        mChooseNewRetailUserPresenter.getData(ChooseNewRetailUserPresenter.TYPE_SEARCH_MY_CUSTOMER_USER, keyword, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    public void getDataSuccess(Object object, int apiType) {
        // The loading dialog is dismissed for either response type, so when both requests are in
        // flight the first answer closes it.
        dismissLoadingDialog();
        switch (apiType) {
            case ChooseNewRetailUserPresenter.TYPE_SEARCH_NO_REGISTER_USER:
                // For the lookup, the presenter passes a Boolean, which the list view shows
                // together with the current keyword.
                mNewRetailUserListView.setNoRechargeUserView((Boolean) object, keyword);
                break;
            case ChooseNewRetailUserPresenter.TYPE_SEARCH_MY_CUSTOMER_USER:
                LowerLeverMembersBean lowerLeverMembersBean = (LowerLeverMembersBean) object;
                // Stores the total from each response; noMoreData in the load-more listener checks
                // against it.
                mPageNumBean.setTotalPage(lowerLeverMembersBean.getTotal());
                if (ListUtil.isNotEmpty(lowerLeverMembersBean.getRecords())) {
                    List<LowerLeverMembersBean.RecordsBean> records = lowerLeverMembersBean.getRecords();

                    // Only the first record whose phone equals the key_phone extra is preselected
                    // and stored as curNewRetailRule.
                    for (int i = 0; i < records.size(); i++) {
                        if (StringUtil.equals(phone, records.get(i).getPhone())) {
                            curNewRetailRule = records.get(i);
                            records.get(i).setSelected(true);
                            break;
                        }
                    }
                    // isLoadMore on mPageNumBean, set through loadMore or reset, decides whether
                    // this page is appended to the list or replaces it.
                    if (mPageNumBean.isLoadMore) {

                        mNewRetailUserListView.addAllMyCustomList(records, keyword);
                    } else {
                        mNewRetailUserListView.setMyCustomList(records, keyword, this);
                    }

                } else {
                    // An empty page passes null, which the list view receives in place of records.
                    mNewRetailUserListView.setMyCustomList(null, keyword, this);
                }
                break;
        }
    }

    @Override
    public void onError(int errType) {
        // Every error closes the loading dialog; only the list error type is handled further.
        dismissLoadingDialog();
        switch (errType) {
            // On a list failure the index steps back one page above page 1. At page 1 the list is
            // cleared.
            case ChooseNewRetailUserPresenter.ERROR_SEARCH_MY_CUSTOMER_USER:
                if (mPageNumBean.pageIndex > 1) {
                    mPageNumBean.pageIndex -= 1;
                } else if (mPageNumBean.pageIndex == 1) {
                    mNewRetailUserListView.setMyCustomList(null, keyword, this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so AliUtil's network error display is shown again
        // whenever it applies.
        AliUtil.showNetError(this);
    }

    @Override
    public void onClickRechargeUserItem(int position) {
        List<LowerLeverMembersBean.RecordsBean> listData = mNewRetailUserListView.getList();
        if (listData.size() > position) {
            for (int i = 0; i < listData.size(); i++) {
                LowerLeverMembersBean.RecordsBean recordsBean = listData.get(i);
                if (recordsBean.isSelected()) {
                    recordsBean.setSelected(false);
                    mNewRetailUserListView.setCheckedItem(i);
                }
                if (i == position) {
                    curNewRetailRule = recordsBean;
                    recordsBean.setSelected(true);
                    mNewRetailUserListView.setCheckedItem(i);
                }
            }
        }
    }
}
