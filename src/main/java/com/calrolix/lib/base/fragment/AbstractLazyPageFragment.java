/*
 * Base for pager pages that run initData at most once, and only after the view exists while the
 * user-visible hint is true. onCreateView inflates a root view once and reuses it.
 * onActivityCreated marks the page prepared and tries to load, and setUserVisibleHint tries again
 * each time the page becomes visible. lazyLoad is the single gate: it needs the hint, isPrepared
 * and a false isLazyLoaded, then sets isLazyLoaded so later visibility changes do nothing unless
 * setLazyLoaded(false) is called.
 */
package com.calrolix.lib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.util.LogUtils;

import java.util.Objects;

public abstract class AbstractLazyPageFragment extends BaseFragment {
    /**
     * Inflated on the first onCreateView and kept for the fragment's lifetime, so a recreated view
     * returns the same View object.
     */
    private View rootView;
    /**
     * Fragment当前状态是否使可见状态
     */
    protected boolean flag_UIVisible;
    /**
     * 是否准备完成
     * 在onActivityCreated方法中设置为true
     */
    private boolean isPrepared;
    /*是否已经被加载 此次是为了防止每次setuservisibilitychanged的时候重复加载*/
    private boolean isLazyLoaded;
    /**
     * True after onHiddenChanged(false) and false after onHiddenChanged(true); this class never
     * reads it.
     */
    protected boolean hiddenChangedShow;


    public final boolean isPrepared() {
        return this.isPrepared;
    }

    public final void setPrepared(boolean isPrepared) {
        this.isPrepared = isPrepared;
    }

    public final boolean isLazyLoaded() {
        return this.isLazyLoaded;
    }

    public final void setLazyLoaded(boolean isLazyLoaded) {
        this.isLazyLoaded = isLazyLoaded;
    }


    /**
     * 初始化布局
     */
    protected abstract int initLayoutId();

    protected abstract void initViews(View rootView);

    /**
     * 数据初始化
     */
    public void initBundleData(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initBundleData(getArguments());
        }
    }

    /*布置控件监听*/
    protected abstract void initListener();

    /**
     * 懒加载
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflates with the activity's inflater rather than the one passed in; requireNonNull
            // throws if no activity is attached.
            rootView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(initLayoutId(), container, false);
        }
        // A reused view may still sit in the container it was last added to, and a View can have
        // only one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every onCreateView, including when rootView is reused, so a subclass's view and
        // listener setup can run more than once.
        initViews(rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before lazyLoad so that a visible hint delivered earlier, while there was no view,
        // is acted on here; with the default hint of true, a fragment outside a pager loads at
        // this point.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hiddenChangedShow = true;
        }else{
            hiddenChangedShow = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs before flag_UIVisible is updated, so initData still sees the previous flag
        // value.
        if (isVisibleToUser) {
            lazyLoad();
        }
        if (getUserVisibleHint()) {
            flag_UIVisible = true;
        }else{
            flag_UIVisible = false;
        }
        LogUtils.d("ffffffffff", "checkUpdateUserInfo3333" + flag_UIVisible);
    }

    private void lazyLoad() {
        // Example: hint true before onActivityCreated is skipped because the page is not prepared;
        // onActivityCreated then loads; hint false and then true again is skipped because the page
        // is already loaded.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            initData();
            isLazyLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
