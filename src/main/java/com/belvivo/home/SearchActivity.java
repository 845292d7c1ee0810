/*
 * Search screen: it shows saved search history and server-provided hot keywords as tappable chips
 * above a hot product list, and sends any typed or tapped keyword on to a product list page.
 * initBundleData reads the intent extras that pick the target tab and whether the screen closes
 * after a search. initView binds the views, and initData migrates and loads history, then asks
 * SearchPresenter for both hot lists, whose results return through getDataSuccess or onError.
 * Every search path ends in goSearchListActivity, which updates the in-memory searchHistoryList
 * and redraws the history chips through checkShowHistoryLabel.
 */
package com.belvivo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SearchPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.sku.view.FlowLayout;
import com.belvivo.ui.adapter2.SearchHotPrdListAdapter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.view.SearchLabelItemHotView;
import com.belvivo.view.SearchLabelItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索-搜索页
 */
public class SearchActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView {


    private static final String TAG = "SearchActivity";

    private FrameLayout fl_header_back;
    /**
     * Created on the first tap of the clear-history icon and reused afterwards; clearHistoryKey
     * dismisses it.
     */
    private SureDialog mSureDialog;
    private AppCompatImageView iv_home_search_icon;
    private FrameLayout flSearchHistoryTitle;
    private FlowLayout flowSearchHistory;
    private FlowLayout flowHotSearch;
    private TextView tvEmptyHotKeyWord;
    /**
     * In-memory history with the newest search first; filled from RxCacheDataUtil in initData and
     * the only source checkShowHistoryLabel draws from.
     */
    private List<String> searchHistoryList = new ArrayList<>();
    private IAppStringContract.IPresenter mSearchPresenter;
    private SearchHotPrdListAdapter mSearchHotPrdListAdapter;

    private TextView tvSearch;
    private AppCompatImageView iv_clear_history;
    private EditText etSearch;
    private TextView tvHotPrdListTitle;
    private RecyclerView rvHotPrdList;

    // 是否来自视频栏目联带搜索
    private boolean isVideoLinkPrd;
    // 头部布局位置
    private int tabPosition;
    /**
     * Raw platform value from the intent; it is used only to work out tabPosition.
     */
    private int platformFlag;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        isVideoLinkPrd = intent.getBooleanExtra("key_is_video_link_prd", false);
        platformFlag = intent.getIntExtra("key_platform_flag", 0);
        // Maps the platform flag onto the header tab index, with flags 3 and 4 swapped (flag 3
        // gives tab 4, flag 4 gives tab 3); any other flag leaves tabPosition at its default 0.
        switch (platformFlag){
            case 0:
                tabPosition = 0;
                break;
            case 1:
                tabPosition = 1;
                break;
            case 2:
                tabPosition = 2;
                break;
            case 3:
                tabPosition = 4;
                break;
            case 4:
                tabPosition = 3;
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // 修正软键盘弹出时的布局
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        etSearch = findViewById(R.id.etSearch);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvSearch = findViewById(R.id.tvSearch);
        tvHotPrdListTitle = findViewById(R.id.tvHotPrdListTitle);
        rvHotPrdList = findViewById(R.id.rvHotPrdList);
        rvHotPrdList.setLayoutManager(new LinearLayoutManager(this));
        tvEmptyHotKeyWord = findViewById(R.id.tvEmptyHotKeyWord);
        iv_home_search_icon = findViewById(R.id.iv_home_search_icon);
        flSearchHistoryTitle = findViewById(R.id.flSearchHistoryTitle);
        iv_clear_history = findViewById(R.id.iv_clear_history);
        flowSearchHistory = findViewById(R.id.flowSearchHistory);
        flowHotSearch = findViewById(R.id.flowHotSearch);

        // Both flow layouts get the same dimen-based minimum height and the same spacing between
        // chips and between rows.
        flowSearchHistory.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowSearchHistory.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowSearchHistory.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));

        flowHotSearch.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowHotSearch.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowHotSearch.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text may be empty; goSearchListActivity still navigates with it
                    // but does not store it in history.
                    String key = etSearch.getText().toString().trim();
                    goSearchListActivity(key);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a history chip whose click handler reads the keyword back from the clicked view, so
     * tapping a chip searches it again and puts it back at the front of the history.
     */
    private SearchLabelItemView createSearchLabelItemView(String value) {
        SearchLabelItemView searchLabelItemView = new SearchLabelItemView(this);
        searchLabelItemView.setValue(value);
        searchLabelItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyWord = ((SearchLabelItemView) v).getValue();
                goSearchListActivity(keyWord);
            }
        });
        // Wrap-content sizing lets each chip take the size of its own text.
        searchLabelItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return searchLabelItemView;
    }

    /**
     * Same as the history chip but uses the hot-keyword view; a tap also goes through
     * goSearchListActivity and so enters the history.
     */
    private SearchLabelItemHotView createSearchLabelItemHotView(String title) {
        SearchLabelItemHotView searchLabelItemHotView = new SearchLabelItemHotView(this);
        searchLabelItemHotView.setValue(title);
        searchLabelItemHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = ((SearchLabelItemHotView) v).getValue();
                goSearchListActivity(key);
            }
        });
        searchLabelItemHotView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return searchLabelItemHotView;
    }

    private void goSearchListActivity(final String keyWord) {
        KeyboardUtil.hideKeyboard(etSearch);
        // 保存搜索记录
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // This runs after 500 ms, or with a zero delay when isVideoLinkPrd is set, so the
                // navigation call below is made first. Empty keywords are not stored, but the
                // chips are still redrawn. A non-empty keyword is passed to safeRemoveItem and
                // then inserted at index 0, so the newest search is first.
                if (!TextUtils.isEmpty(keyWord)) {
                    ListUtil.safeRemoveItem(searchHistoryList, keyWord);
                    searchHistoryList.add(0, keyWord);
                }
                checkShowHistoryLabel();
            }
        }, isVideoLinkPrd ? 0L : 500L);
        // 跳转到指定界面
        PlatformUtil.goSearchToPrdList(keyWord, isVideoLinkPrd, tabPosition, true);
        // When isVideoLinkPrd is set, the search screen closes itself right after starting the
        // product list.
        if(isVideoLinkPrd){
            onClickBack();
        }
    }

    private void checkShowHistoryLabel() {
        // Rebuilds every history chip from scratch on each call, so the list order is the display
        // order; with no entries the title row and the flow are hidden.
        if (searchHistoryList.size() > 0) {
            flowSearchHistory.removeAllViewsInLayout();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                flowSearchHistory.addView(createSearchLabelItemView(searchHistoryList.get(i)));
            }
            ViewUtil.showViews(flSearchHistoryTitle, flowSearchHistory);
        } else {
            ViewUtil.goneViews(flSearchHistoryTitle, flowSearchHistory);
        }
    }

    private void showHotSearchLabel(List<String> titles) {
        // Replaces any previous hot chips and hides the empty-state text, the reverse of what
        // onError does for ERROR_HOT_WORD.
        flowHotSearch.removeAllViewsInLayout();
        for (int i = 0; i < titles.size(); i++) {
            flowHotSearch.addView(createSearchLabelItemHotView(titles.get(i)));
        }
        ViewUtil.goneViews(tvEmptyHotKeyWord);
        ViewUtil.showViews(flowHotSearch);
    }

    @Override
    protected void initData() {
        // 从老数据当中取值
        ArrayList oldSearchHistoryList = AppConfig.getInstance()
                .getCacheUtils().getAsArrayList("key_search_history_list");
        // One-time migration: history stored under the old cache key is copied into
        // RxCacheDataUtil, then the old key is overwritten with an empty list, so later launches
        // skip this branch.
        if (ListUtil.isNotEmpty(oldSearchHistoryList)) {
            RxCacheDataUtil.getInstance().saveSearchHistoryList(oldSearchHistoryList);
            AppConfig.getInstance().getCacheUtils().put("key_search_history_list", new ArrayList<String>());
        }

        // Clearing first keeps the in-memory list an exact copy of the stored history.
        searchHistoryList.clear();
        searchHistoryList.addAll(RxCacheDataUtil.getInstance().getSearchHistoryList());
        checkShowHistoryLabel();

        // The adapter must be attached before the requests below, because the TYPE_HOT_PRD_LIST
        // result calls setList on it.
        mSearchHotPrdListAdapter = new SearchHotPrdListAdapter();
        rvHotPrdList.setAdapter(mSearchHotPrdListAdapter);

        mSearchPresenter = new SearchPresenter(this);
        // One loading dialog covers both requests; whichever success or error arrives first
        // dismisses it.
        showLoadingDialog();
        // 1：热门搜索词，2：热门商品列表
        mSearchPresenter.getData(SearchPresenter.TYPE_HOT_WORD);
        mSearchPresenter.getData(SearchPresenter.TYPE_HOT_PRD_LIST);
    }

    @Override
    protected void initListener() {
        fl_header_back.setOnClickListener(this);
        iv_clear_history.setOnClickListener(this);
        iv_home_search_icon.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through onClickBack so the keyboard is hidden first; the event is
        // still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.iv_clear_history: {
                // The confirm callback is bound once here; only confirming clears the history, and
                // cancelling does nothing.
                if (mSureDialog == null) {
                    mSureDialog = new SureDialog(this, ResourceUtil.getString(this, R.string.qdyqklsm),
                            new SureDialog.OnSureDialogListener() {
                                @Override
                                public void onClickSure() {
                                    clearHistoryKey();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                }
                mSureDialog.show();
                break;
            }
            case R.id.iv_home_search_icon:
            // The search icon and the search text both submit the current trimmed input, the same
            // as the keyboard's search action.
            case R.id.tvSearch: {
                String keyWord = etSearch.getText().toString().trim();
                goSearchListActivity(keyWord);
                break;
            }
        }
    }

    /**
     * Wipes the old cache key, the RxCacheDataUtil store, the in-memory list and the chips. It is
     * reached only from the dialog's confirm button, so mSureDialog is already set here.
     */
    private void clearHistoryKey() {
        AppConfig.getInstance().getCacheUtils().put("key_search_history_list", new ArrayList<String>());
        RxCacheDataUtil.getInstance().clearSearchHistoryList();
        searchHistoryList.clear();
        flowSearchHistory.removeAllViewsInLayout();
        mSureDialog.dismiss();
        ViewUtil.goneViews(flSearchHistoryTitle, flowSearchHistory);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case SearchPresenter.TYPE_HOT_WORD: {
                showHotSearchLabel((List<String>) data);
                break;
            }
            case SearchPresenter.TYPE_HOT_PRD_LIST: {
                mSearchHotPrdListAdapter.setList((List) data);
                ViewUtil.showViews(tvHotPrdListTitle, rvHotPrdList);
                break;
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        switch (errorCode) {
            case SearchPresenter.ERROR_HOT_WORD:
                ViewUtil.showViews(tvEmptyHotKeyWord);
                ViewUtil.goneViews(flowHotSearch);
                break;
        }
    }
}
