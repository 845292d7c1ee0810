/*
 * Shows the products of one replay in a bottom, full-screen, transparent-backed dialog, fetched
 * from the server by the id passed to newInstance. onViewCreated wires the views, the background
 * tap that dismisses and pull-to-refresh, then starts the first query. Every query's response goes
 * through the subscriber into setData, which shows either the list with a count line or an
 * empty-state layout. The current subscription is kept in mDisposable and disposed in onDestroy. A
 * listener passed to showAllowingStateLoss is told when the dialog is dismissed.
 */
package com.belvivo.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.QueryLivePrdBean;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.adapter2.LivePlaybackPrdDialogAdapter;
import com.belvivo.util.ApiService;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 直播回放商品列表: the products of one replay (key_live_id) in a bottom dialog.
 */
public class LivePlaybackPrdListDialog extends DialogFragment {

    private TextView tvLivePrdCount;
    private RecyclerView rvLivePrdList;
    private LinearLayout llEmptyList;
    /**
     * Created once per fragment instance rather than per view, and attached to the RecyclerView
     * again in each onViewCreated.
     */
    private final LivePlaybackPrdDialogAdapter mAdapter = new LivePlaybackPrdDialogAdapter();
    /**
     * Set only by showAllowingStateLoss, so it stays null when the dialog is shown any other way;
     * onDismiss checks for that.
     */
    private DialogFragmentDismissListener mDismissListener;
    /**
     * Each query stores its own subscription here, replacing the one before it; onDestroy disposes
     * whichever is held at that point.
     */
    private Disposable mDisposable;

    /**
     * The id travels in the fragment arguments under "key_live_id", which the framework keeps
     * across recreation; queryProducts reads it back from there.
     */
    public static LivePlaybackPrdListDialog newInstance(String liveId) {
        LivePlaybackPrdListDialog dialog = new LivePlaybackPrdListDialog();
        Bundle args = new Bundle();
        args.putString("key_live_id", liveId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Adds the dialog without DialogFragment.show(), so a host whose state is already saved does
     * not throw.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, DialogFragmentDismissListener listener) {
        // Stored before the transaction so it is in place by the time the dialog can be dismissed.
        mDismissListener = listener;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because DialogFragment builds its dialog after this and the style
        // is only applied when the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content view, which
        // DialogFragment sets from the view returned here.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_live_prd_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLivePrdCount = view.findViewById(R.id.tvLivePrdCount);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        rvLivePrdList = view.findViewById(R.id.rvLivePrdList);
        rvLivePrdList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLivePrdList.setAdapter(mAdapter);
        // onStart sizes the window to fill the screen, so a tap away from the list falls inside
        // this window; this listener on llLivePrdListBg is what turns such a tap into dismissal.
        view.findViewById(R.id.llLivePrdListBg).setOnClickListener(v -> dismiss());
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // The endpoint is called with the id alone and returns the whole list, so there is no
        // further page to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // The refresh indicator is closed at once instead of waiting for the response; the
            // list changes later when setData runs.
            layout.finishRefresh();
            queryProducts();
        });
        queryProducts();
    }

    private void queryProducts() {
        // Without an arguments bundle an empty id is sent; a bundle lacking the key gives null
        // from getString, and that null is passed on unchanged.
        String liveId = getArguments() == null ? "" : getArguments().getString("key_live_id");
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).playBackLiveDetailProductList(liveId),
                new RxSubscriber<QueryLivePrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so onDestroy can cancel a request that is still running once the
                        // dialog is gone.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(QueryLivePrdBean bean) {
                        // Only CODE_SUCCESS fills the list. Any other code toasts the server's msg
                        // and then falls through to _onError, so the user still ends up on the
                        // empty state.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS) {
                            setData(bean.getData());
                        } else {
                            ToastUtils.getInstance().show(bean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Passing null makes setData take its empty branch, which hides the list
                        // and shows llEmptyList.
                        setData(null);
                    }

                    @Override
                    protected int _onResultCode(QueryLivePrdBean bean) {
                        return bean.getCode();
                    }
                });
    }

    private void setData(List<QueryLivePrdBean.QueryLivePrdInfo> list) {
        // A null list and an empty list take the same branch. The adapter keeps its earlier items,
        // but the RecyclerView holding them is hidden.
        if (ListUtil.isEmpty(list)) {
            tvLivePrdCount.setText(ResourceUtil.getString(getContext(), R.string.g0jsp));
            ViewUtil.goneViews(rvLivePrdList);
            ViewUtil.showViews(llEmptyList);
        } else {
            // The count line joins two string resources around the size; for three products it
            // reads the "gong" text, then 3, then the "jsp" text.
            tvLivePrdCount.setText(ResourceUtil.getString(getContext(), R.string.gong) + list.size()
                    + ResourceUtil.getString(getContext(), R.string.jsp));
            ViewUtil.showViews(rvLivePrdList);
            ViewUtil.goneViews(llEmptyList);
            mAdapter.setList(list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window covers the whole screen with a transparent background, so only the
            // inflated layout's own views are drawn.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after super.onDismiss, so the listener runs once the fragment has started
        // removing itself.
        if (mDismissListener != null) {
            mDismissListener.dialogFragmentDismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late response from calling setData on views that no longer exist.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
