/*
 * Shows a full-screen bottom dialog listing the products bound to one live room, fetched by live
 * id, with a right swipe menu that takes a product down. newInstance stores the ids in the
 * arguments, and showAllowingStateLoss attaches the fragment. onViewCreated reads the arguments,
 * wires the list and starts queryProductByLiveId. The pull-to-refresh gesture and the public
 * refreshProductByLiveId run the same query again, and every result goes through setData or
 * showEmptyDataView. Each request's Disposable is kept in mDisposables and disposed in onDestroy,
 * and every dismissal notifies the listener passed to showAllowingStateLoss.
 */
package com.belvivo.live;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.QueryLivePrdBean;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.swipe.recyclerview.OnItemMenuClickListener;
import com.belvivo.swipe.recyclerview.SwipeMenu;
import com.belvivo.swipe.recyclerview.SwipeMenuBridge;
import com.belvivo.swipe.recyclerview.SwipeMenuCreator;
import com.belvivo.swipe.recyclerview.SwipeMenuItem;
import com.belvivo.swipe.recyclerview.SwipeRecyclerView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.PlatformUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品列表
 */
public class LivePrdListDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private LinearLayoutManager layoutManage;
    private SwipeRecyclerView rvLivePrdList;
    private View rootView;
    private TextView tvLivePrdCount;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList, llLivePrdListBg;
    private BaseRVAdapter mBaseAdapter;
    private DialogFragmentDismissListener livePrdListDialogListener;
    private String liveId = "";
    /**
     * Only showAllowingStateLoss sets this to true here; dismissal in this class does not clear
     * it, so setShowing is the only way back to false.
     */
    private boolean isShowing;//dialog是否正在显示
    /**
     * Read from the arguments in onViewCreated and handed to each DialogLivePrdItemViewHolder
     * built in setData.
     */
    private boolean isPlayer;

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true through reflection,
     * the same state DialogFragment.show sets, and then commits with commitAllowingStateLoss so
     * the add does not throw after the host has saved its state. A reflection failure is only
     * printed, and the transaction is still committed.
     */
    public void showAllowingStateLoss(FragmentManager manager,
                                      String tag, DialogFragmentDismissListener livePrdListDialogListener) {
        this.livePrdListDialogListener = livePrdListDialogListener;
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
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        isShowing = true;
    }

    /**
     * The key_is_player argument is not set here, so onViewCreated reads false for isPlayer.
     */
    public static LivePrdListDialog newInstance(final String itemProductId, final String liveId) {
        LivePrdListDialog livePrdListDialog = new LivePrdListDialog();
        Bundle args = new Bundle();
        args.putString("key_bind_product_id", itemProductId);
        args.putString("key_live_id", liveId);
        livePrdListDialog.setArguments(args);
        return livePrdListDialog;
    }

    public static LivePrdListDialog newInstance(final String itemProductId, final String liveId, final boolean isPlayer) {
        LivePrdListDialog livePrdListDialog = new LivePrdListDialog();
        Bundle args = new Bundle();
        args.putString("key_bind_product_id", itemProductId);
        args.putString("key_live_id", liveId);
        args.putBoolean("key_is_player", isPlayer);
        livePrdListDialog.setArguments(args);
        return livePrdListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)//底部导航栏fitsSystemWindows(false)时设置
                .statusBarDarkFont(true, 0.4f)//fitsSystemWindows(false)模式下要设状态栏模式
                .init();
        // requestFeature has to run before the dialog gets its content, which is why it is called
        // here and not in onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(this);
        // A plain DialogFragment built without a layout id returns null here, so in that case the
        // dialog_live_prd_list layout is inflated instead.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_live_prd_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This needs the arguments from newInstance, since getArguments() is dereferenced
        // directly. A missing key_live_id leaves liveId null for the queries.
        liveId = getArguments().getString("key_live_id");
        isPlayer = getArguments().getBoolean("key_is_player");
        rvLivePrdList = view.findViewById(R.id.rvLivePrdList);
        //设置菜单创建器。
        rvLivePrdList.setSwipeMenuCreator(swipeMenuCreator);
        //设置菜单Item点击监听
        rvLivePrdList.setOnItemMenuClickListener(mMenuItemClickListener);

        tvLivePrdCount = view.findViewById(R.id.tvLivePrdCount);
        llLivePrdListBg = view.findViewById(R.id.llLivePrdListBg);
        // onStart makes the window fill the screen, so a tap on the backdrop lands inside the
        // window and setCanceledOnTouchOutside never fires. This click handler is what closes the
        // dialog on such a tap.
        llLivePrdListBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvLivePrdList.setLayoutManager(layoutManage);
        // Runs the first load as soon as the views exist. setData and showEmptyDataView write to
        // tvLivePrdCount, rvLivePrdList and llEmptyList, so those must be looked up before this
        // call.
        queryProductByLiveId();
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header is closed at once, before the request returns; the loading
                // dialog shown by queryProductByLiveId covers the wait instead.
                mRefreshLayout.finishRefresh();
                queryProductByLiveId();
            }
        });
    }

    /**
     * 根据直播id查询直播间商品列表
     */
    private void queryProductByLiveId() {
        // Paired with dismissLoadingDialog in both _onNext and _onError, so both the success path
        // and the failure path hide it again.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).queryProductByLiveId(liveId),
                new RxSubscriber<QueryLivePrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The list is created lazily by the first subscription; clearDisposable
                        // skips it while it is still null or empty.
                        if (mDisposables == null) mDisposables = new ArrayList<>();
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QueryLivePrdBean queryLivePrdBean) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        // A response with a non-success code shows its message and then goes
                        // through _onError, which hides the loading dialog and switches to the
                        // empty view. A failed reload therefore replaces a list that was already
                        // shown.
                        if (queryLivePrdBean.getCode() == ApiConstants.CODE_SUCCESS) {
                            setData(queryLivePrdBean.getData());
                        } else {
                            ToastUtils.getInstance().show(queryLivePrdBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastStr) {
                        super.showErrorToast(toastStr);
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        showEmptyDataView();
                    }

                    @Override
                    protected int _onResultCode(QueryLivePrdBean queryLivePrdBean) {
                        return queryLivePrdBean.getCode();
                    }

                });
    }

    /**
     * 根据直播间id查询商品列表并刷新
     */
    public void refreshProductByLiveId() {
        // A silent variant for outside callers: it shows no loading dialog, does nothing without a
        // network connection, and leaves the current list as it is on failure or on a non-success
        // code.
        if (!AliUtil.isNetworkConnected()) return;
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).queryProductByLiveId(liveId),
                new RxSubscriber<QueryLivePrdBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mDisposables == null) mDisposables = new ArrayList<>();
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QueryLivePrdBean queryLivePrdBean) {
                        if (queryLivePrdBean.getCode() == ApiConstants.CODE_SUCCESS) {
                            setData(queryLivePrdBean.getData());
                        }
                    }

                    @Override
                    protected void _onError() {
                    }

                    @Override
                    protected int _onResultCode(QueryLivePrdBean queryLivePrdBean) {
                        return 0;
                    }

                });
    }

    /**
     * 上下架接口直播商品
     *
     * @param productId 商品id
     * @param status    上下架状态
     */
    private void shelvesRemoveProduct(final int position, final String productId, final int status) {
        // Called from the swipe menu with the row's adapter position. status is sent as its
        // decimal string, and the menu always passes 0.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .shelvesRemoveProduct(productId, String.valueOf(status)),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // No null check here. The swipe menu only has rows to act on after setData
                        // built them from a query result, and that query's onSubscribe has already
                        // created mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            if (mBaseAdapter != null) {
                                // The row is removed only if the item at the captured position is
                                // still a product row. mBaseAdapter may have been replaced by a
                                // refresh since the swipe, since setData builds a new adapter on
                                // each call.
                                if (mBaseAdapter.getItem(position) instanceof DialogLivePrdItemViewHolder) {
                                    List<?> data = mBaseAdapter.getData();
                                    mBaseAdapter.getData().remove(position);
                                    mBaseAdapter.notifyItemRemoved(position);
                                    // Rebinds the rows from the removed position onward, so their
                                    // bound positions match their new indexes for later swipes.
                                    mBaseAdapter.notifyItemRangeChanged(position, data.size());
                                    // data.size() is read after the remove call, and that value
                                    // drives both the switch to the empty view and the count
                                    // label.
                                    if (data.size() <= 0) {
                                        showEmptyDataView();
                                    } else {
                                        // Builds the same count label as setData, with the number
                                        // between two string resources.
                                        tvLivePrdCount.setText(ResourceUtil.getString(getContext(), R.string.gong) + data.size()
                                                + ResourceUtil.getString(getContext(), R.string.jsp));
                                    }
                                }
                            }
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastStr) {
                        super.showErrorToast(toastStr);
                        // On top of the base handling, the error text is also shown through
                        // ToastUtils.
                        ToastUtils.getInstance().show(toastStr);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                    }

                });
    }


    /**
     * Each call builds a fresh BaseRVAdapter with one DialogLivePrdItemViewHolder per product and
     * swaps it in, so a refresh rebuilds every row. A null or empty list goes to the empty view
     * instead.
     */
    private void setData(List<QueryLivePrdBean.QueryLivePrdInfo> listPrdInfo) {
        if (!ListUtil.isEmpty(listPrdInfo)) {
            String livePrdCount = ResourceUtil.getString(getContext(), R.string.gong) + listPrdInfo.size() + ResourceUtil.getString(getContext(), R.string.jsp);
            tvLivePrdCount.setText(livePrdCount);
            mBaseAdapter = new BaseRVAdapter();
            rvLivePrdList.setAdapter(mBaseAdapter);
            ViewUtil.showViews(rvLivePrdList);
            ViewUtil.goneViews(llEmptyList);
            List<RVBaseItemView> prdViewHolders = new ArrayList<>();
            for (int i = 0; i < listPrdInfo.size(); i++) {
                prdViewHolders.add(new DialogLivePrdItemViewHolder(getContext(), listPrdInfo.get(i), isPlayer));
            }
            mBaseAdapter.addAll(prdViewHolders);
        } else {
            showEmptyDataView();
        }
    }

    /**
     * 显示为空数据    view
     */
    private void showEmptyDataView() {
        // The empty state uses a single string resource for the count label, not the number
        // pattern that setData uses.
        String livePrdCount = ResourceUtil.getString(getContext(), R.string.g0jsp);
        tvLivePrdCount.setText(livePrdCount);
        ViewUtil.goneViews(rvLivePrdList);
        ViewUtil.showViews(llEmptyList);
    }

    /**
     * 创建菜单：右侧添加下架菜单。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The position is ignored, so every row gets the same single red item, with a width
            // from a dimension resource and the full row height.
            int width = ResourceUtil.getPx(R.dimen.sw_px_80);
            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(Color.RED)
                    .setText(ResourceUtil.getString(getContext(), R.string.xiajia))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(closeItem); // 添加菜单到右侧。
        }
    };

    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // -1 为右侧菜单
            if (direction == -1) {
                if (mBaseAdapter != null) {
                    // The network is checked before any request, so a tap without a connection
                    // only closes the menu.
                    if (!PlatformUtil.checkNetworkIsOk()) return;
                    RVBaseItemView itemView = mBaseAdapter.getItem(position);
                    if (itemView instanceof DialogLivePrdItemViewHolder) {
                        String productId = ((DialogLivePrdItemViewHolder) itemView).mData.getId();
                        // Only product rows lead to a request; the product's id comes from the
                        // holder's bound data.
                        shelvesRemoveProduct(position, productId, 0);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes requests still in flight, so their callbacks do not touch views or the loading
        // dialog after the fragment is gone.
        clearDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置宽度为屏宽, 靠近屏幕底部。
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //设置弹窗在底部的宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // Looks up the platform's title divider by name. getIdentifier returns 0 when no such id
        // exists, and that skips the recolouring.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is notified on every dismissal, whether it comes from the back key, the
        // backdrop tap or an outside dismiss() call.
        super.onDismiss(dialog);
        if (livePrdListDialogListener != null) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }

    /**
     * Holds every request subscription made by this dialog until clearDisposable disposes and
     * clears them.
     */
    private List<Disposable> mDisposables;//http请求列表

    private void clearDisposable() {
        if (ListUtil.isNotEmpty(mDisposables)) {
            for (int i = 0; i < mDisposables.size(); i++) {
                Disposable disposable = mDisposables.get(i);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mDisposables.clear();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed and closes the dialog through dismiss(). Other keys return
        // false, so the dialog handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
}
