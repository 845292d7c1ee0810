/*
 * Shows a centered dialog that lists fan nodes page by page, lets the user search them by keyword
 * and confirm one of them. onViewCreated finds the views, wires the listeners and starts the first
 * load. The search button, the search key, pull-to-refresh and load-more all lead into
 * getDataList, which picks the domestic or foreign endpoint on each call. Each reply goes through
 * setData, which appends or replaces adapter rows, or through checkShowEmptyDataView when nothing
 * usable came back. mPageNumBean holds the paging state these steps share, and mDisposables
 * collects every request subscription so onDestroy can cancel them.
 */
package com.belvivo.ui.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.view.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.bean.YjgShareJdKeywordParam;
import com.belvivo.bean.msg.RefreshYjgPosterEvent;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.adapter2.YgjJieDianListAdapter;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择一个节点
 */
public class YjgJdFansListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private View rootView;
    private RecyclerView rvJieDian;
    private LinearLayoutManager layoutManage;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivDataEmptyTip;
    private TextView tvDataEmptyTip;
    private ProgressView progress_bar;
    private YgjJieDianListAdapter mAdapter;
    /**
     * Each request's subscription is added here in onSubscribe and released only in onDestroy, so
     * the list grows by one per request for the dialog's lifetime.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Only showAllowingStateLoss sets this, and onViewCreated hands it to the adapter, so that
     * method must run before the view is created for the adapter to receive it.
     */
    private String yjgNodalId;
    private TextView tvCancel;
    private EditText etKeyword;
    private AppCompatImageView ivSearch;
    private TextView tvOk;
    private ConstraintLayout clJdFansListBg;

    /**
     * Shows the dialog without the state check of show(). It sets the private mDismissed and
     * mShownByMe flags that show() normally sets, then adds itself in a transaction committed with
     * commitAllowingStateLoss, which does not throw once the host has saved its state. If either
     * field cannot be found or set, the stack trace is printed and the next step still runs.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    public static YjgJdFansListDialog newInstance() {
        return new YjgJdFansListDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default frame; the window's size, gravity and background are
        // set later in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature only works before the dialog receives its content, which is why it
            // runs here and not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕外Dialog不消失
        getDialog().setOnKeyListener(this);//设置点击返回键取消
        // When the superclass supplies no view, the dialog layout is inflated without being
        // attached to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_choose_jiedian, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPageNumBean = new PageNumBean();
        rvJieDian = view.findViewById(R.id.rvJieDian);
        progress_bar = view.findViewById(R.id.progress_bar);
        tvCancel = view.findViewById(R.id.tvCancel);
        etKeyword = view.findViewById(R.id.etKeyword);
        ivSearch = view.findViewById(R.id.ivSearch);
        tvOk = view.findViewById(R.id.tvOk);
        clJdFansListBg = view.findViewById(R.id.clJdFansListBg);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        tvDataEmptyTip = view.findViewById(R.id.tvDataEmptyTip);
        ivDataEmptyTip = view.findViewById(R.id.ivDataEmptyTip);
        // The empty state shows only its text: the tip image is hidden and both paddings are
        // zeroed.
        ViewUtil.goneViews(ivDataEmptyTip);
        llEmptyList.setPadding(0, 0, 0, 0);
        tvDataEmptyTip.setPadding(0, 0, 0, 0);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvJieDian.setLayoutManager(layoutManage);
        // The adapter starts from the id passed to showAllowingStateLoss.
        mAdapter = new YgjJieDianListAdapter(yjgNodalId);
        rvJieDian.setAdapter(mAdapter);
        progress_bar.setup(R.color.cpb_endColor);
        clJdFansListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList(true);
            }
        });

        // Only the keyboard's search action triggers a reload; other actions return false and keep
        // their default handling.
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList(true);
                    return true;
                }
                return false;
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the adapter's currently selected id and name
                // are posted on the default EventBus.
                dismiss();
                EventBus.getDefault().post(new RefreshYjgPosterEvent(mAdapter.getYjgNodalId(), mAdapter.getYjgNodalName()));
            }
        });
        // This second listener replaces the dismiss listener set above, so a tap on this
        // background is consumed and does nothing.
        clJdFansListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the check, so noMoreData judges the page about to
                // be requested against the total that setData stored.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // The footer stays in its no-more state until refreshList calls
                    // resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more indicator closes at once, and the next page loads without the
                    // progress view because getDataList receives isShowLoading false.
                    mRefreshLayout.finishLoadMore();
                    getDataList(false, true);
                }
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The pull indicator also closes at once, and the reload runs without the progress
                // view.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        // The first load shows the progress view.
        refreshList(true);
    }

    /**
     * Restarts from the first page. It hides the keyboard, clears any no-more-data footer so load
     * more works again, and asks getDataList for a load that does not append.
     */
    private void refreshList(boolean isShowLoading) {
        KeyboardUtil.hideKeyboard(mRefreshLayout);
        mRefreshLayout.resetNoMoreData();
        getDataList(isShowLoading, false);
    }

    private void showLoading() {
        progress_bar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progress_bar.setVisibility(View.GONE);
    }

    /**
     * Every load goes through here. isLoadMore tells mPageNumBean whether to continue or reset
     * paging, and setData later reads that state to append or replace rows. AppSpUtils is checked
     * on each call, so a change in that setting switches endpoints on the next load.
     */
    private void getDataList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            showLoading();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        if (AppSpUtils.getInstance().isAppWorld()) {
            getForeignNodalFansList();
        } else {
            getNodalFansList();
        }
    }

    private void getNodalFansList() {
        // The page index, page size and trimmed keyword are sent as strings and serialized by Gson
        // into the JSON body.
        YjgShareJdKeywordParam param = new YjgShareJdKeywordParam(String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), etKeyword.getText().toString().trim());
        String jsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // onSubscribe records the subscription in mDisposables so onDestroy can cancel it if the
        // dialog closes before the reply arrives.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(YjgFansListBean data) {
                hideLoading();
                if (data != null) {
                    setData(data);
                } else {
                    // A null payload is handled as if the request had failed.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
            }

            @Override
            protected void _onError() {
                // Both indicators are ended as failed, so whichever one was active stops.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                hideLoading();
                checkShowEmptyDataView();
            }
        });
    }


    private void getForeignNodalFansList() {
        YjgShareJdKeywordParam param = new YjgShareJdKeywordParam(String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), etKeyword.getText().toString().trim());
        String jsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Same flow as getNodalFansList; only the endpoint differs.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getForeignNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(YjgFansListBean data) {
                hideLoading();
                if (data != null) {
                    setData(data);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
            }

            @Override
            protected void _onError() {
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                hideLoading();
                checkShowEmptyDataView();
            }
        });
    }


    private void setData(YjgFansListBean data) {
        // When a page comes back empty, the rows already shown stay in place; the empty view
        // appears only if this was the first page.
        if (data == null || ListUtil.isEmpty(data.getRecords())) {
            checkShowEmptyDataView();
            return;
        }
        // The total from this reply is what noMoreData checks against on the next load more.
        mPageNumBean.setTotalPage(data.getTotal());
        List<YjgFansListBean.YjgFansListResponseDTOSDTO> bizList = data.getRecords();
        ViewUtil.showViews(rvJieDian);
        ViewUtil.goneViews(llEmptyList);
        // A load-more page is appended. A fresh load replaces the whole list, dropping earlier
        // pages and results for an older keyword.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(bizList);
        } else {
            mAdapter.setList(bizList);
        }
    }

    private void checkShowEmptyDataView() {
        // Example: a search with no hits on page 1 hides the list and shows the empty text, but an
        // empty or failed page 3 during load more keeps the rows already loaded visible.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvJieDian);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消未完成的请求
        for (int i = 0; i < mDisposables.size(); i++) {
            // After disposal no further _onNext or _onError callback reaches the views.
            mDisposables.get(i).dispose();
        }
        mDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The dialog is centered at a fixed size taken from two dimension resources. The
            // transparent window background leaves only the layout's own background visible.
            window.setLayout(ResourceUtil.getPx(R.dimen.sw_px_311), ResourceUtil.getPx(R.dimen.sw_px_423));
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources res = getResources();
        // getIdentifier returns 0 when the platform has no titleDivider id, so the lookup is
        // skipped in that case.
        int dividerId = res.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(res.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The progress view is hidden however the dialog closes: by back key, cancel or confirm.
        hideLoading();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key dismisses the dialog directly, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
}
