/*
 * Base fragment that calls initData, followed by initListener, once per created view, and only
 * while the view is prepared and the fragment is visible; setForceLoad allows one extra load.
 * Visibility comes from two sources: the user-visible hint for pager switches and onHiddenChanged
 * for show and hide. Both go to onVisible or onInvisible, which update isFragmentVisible and try
 * lazyLoad. onCreateView resets isFirstLoad, so a recreated view loads again, and onDestroyView
 * clears isPrepared so nothing loads while there is no view. Subclasses supply the layout id, the
 * view setup and a default tab title.
 */
package com.calrolix.lib.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivo.glide.UIHandlerUtil;

public abstract class LazyFragment extends BaseFragment {
    protected int layoutRes;
    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 是否强制加载
     */
    private boolean forceLoad = false;
    /**
     * view是否初始化
     */
    private boolean isPrepared;
    private boolean hasInitData;
    /**
     * False for the 1000 delay after each load starts and then true again; readable by subclasses.
     */
    protected boolean canGetApi4TabChange;

    public String fragmentTitle;
    /**
     * 当前Fragment是否可见
     */
    private boolean isFragmentVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Unlike onCreateView, this skips an empty Bundle; non-empty arguments also reach
        // initBundleData once the view is created.
        if (arguments != null && arguments.size() > 0) {
            getArguments(arguments);
        }
    }

    public void getArguments(Bundle bundle) {

    }

    /**
     * 初始化布局
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            initBundleData(arguments);
        }
        // Resetting here makes each newly created view load its data again, even if an earlier
        // view already did.
        isFirstLoad = true;
        layoutRes = initLayoutId();
        // initViews receives the freshly inflated layout, and its return value is what the
        // fragment shows, so a subclass may wrap or replace that layout.
        View view = initViews(inflater, container, savedInstanceState, inflater.inflate(layoutRes, container, false));
        isPrepared = true;
        // Visible now unless a pager cleared the user-visible hint or the fragment is hidden, so a
        // fragment added straight to a container loads here too; otherwise onVisible loads later.
        isFragmentVisible = getUserVisibleHint() && !isHidden();
        lazyLoad();
        return view;
    }

    /**
     * 懒加载第一步
     * Fragment切换的时候会回调这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 懒加载第一步
     * Fragment显示或隐藏切换时回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }


    /**
     * 不可见
     */
    protected void onInvisible() {
        isFragmentVisible = false;
    }

    /**
     * 可见
     */
    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    /**
     * 懒加载第二步
     */
    protected void lazyLoad() {
        // Loads only when both flags hold and either this is the first load for the current view
        // or setForceLoad(true) was called; this call uses up both triggers. Example: first
        // visible, so it loads; hidden then shown, so it returns; setForceLoad(true) and then
        // onVisible, so it loads once more.
        if (isPrepared() && isFragmentVisible()) {
            if (forceLoad || isFirstLoad()) {
                forceLoad = false;
                isFirstLoad = false;
            } else {
                return;
            }
            canGetApi4TabChange = false;
            initData(); //当前界面的数据加载
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    canGetApi4TabChange = true;
                }
            }, 1000);

            hasInitData = true;
            // initListener follows every load, forced ones included, so listeners are set again on
            // each reload.
            initListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, hint or hidden changes cannot load until a new view sets isPrepared again.
        isPrepared = false;
    }

    /**
     * 初始化布局
     *
     * @return int
     */
    protected abstract int initLayoutId();

    /**
     * initViews
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @param view View
     * @return View
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState, View view);

    /*布置控件监听*/
    protected abstract void initListener();

    /**
     * 懒加载
     */
    protected abstract void initData();

    public boolean isPrepared() {
        return this.isPrepared;
    }

    public boolean hasInitData() {
        return hasInitData;
    }

    /**
     * The next lazyLoad that passes the prepared and visible check uses up this flag; if the
     * fragment is not visible, the reload waits for onVisible.
     */
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public void setFragmentVisible(boolean fragmentVisible) {
        isFragmentVisible = fragmentVisible;
    }

    /*数据初始化*/
    public void initBundleData(Bundle bundle) {
    }

    public String getTitle() {
        if (fragmentTitle == null) {
            // Gives the subclass a chance to fill fragmentTitle; if it is still null or empty
            // afterwards, the empty string is returned.
            setDefaultFragmentTitle(null);
        }
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    /**
     * 设置ViewPager页面对应的标题
     */
    public void setTitle(String title) {
        this.fragmentTitle = title;
    }

    /**
     * 初始化各版本Tab对应的标题
     */
    protected abstract void setDefaultFragmentTitle(String title);

}
