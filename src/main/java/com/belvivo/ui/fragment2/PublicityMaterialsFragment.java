/*
 * Loads the material categories and builds one list page per category in a view pager. initViews
 * registers on EventBus (undone in onDestroyView), and initData sends the category request. On
 * success the category list is refilled and setPrdTab rebuilds the pages; on a category error a
 * single fallback tab is built instead. A refresh event from a child list reloads categories only
 * while none are held.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.R;
import com.belvivo.bean.PublicityMaterialsTabBean;
import com.belvivo.bean.msg.RefreshPublicityMaterialsEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PublicityMaterialsPresenter;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:素材 Tab内容界面
 */
public class PublicityMaterialsFragment extends LazyFragment implements IAppStringContract.IView {
    private NoScrollViewPager vpPromotionMaterial;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Source for setPrdTab; it is emptied and refilled on every category result, so it only holds
     * the latest response.
     */
    private List<PublicityMaterialsTabBean.RecordsBean> promotionPrdTabList = new ArrayList<>();
    private List<PublicityMaterialsListFragment> lazyFragments = new ArrayList<>();
    /**
     * Filled in step with lazyFragments, so the title at an index names the page at the same
     * index.
     */
    private List<String> mTabTitleList = new ArrayList<>();
    private int tabPosition;
    private IAppStringContract.IPresenter mPublicityMaterialsPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_publicity_materials;
    }

    @Override
    protected void setDefaultFragmentTitle(final String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Registered here and unregistered in onDestroyView, so the subscriber only lives as long
        // as the view.
        EventBus.getDefault().register(this);
        vpPromotionMaterial = (NoScrollViewPager) rootView.findViewById(R.id.vpPromotionMaterial);
        vpPromotionMaterial.setCanScroll(true);
        return rootView;
    }

    @Override
    protected void initData() {
        mPublicityMaterialsPresenter = new PublicityMaterialsPresenter(this);
        getApiData(true);
    }

    private void getApiData(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        mPublicityMaterialsPresenter.getData(PublicityMaterialsPresenter.TYPE_MATERIALS_CATEGORY);
    }

    @Override
    public void getDataSuccess(Object model, int requestType) {
        dismissLoadingDialog();
        switch (requestType) {
            case PublicityMaterialsPresenter.TYPE_MATERIALS_CATEGORY:
                List<PublicityMaterialsTabBean.RecordsBean> list = (List<PublicityMaterialsTabBean.RecordsBean>) model;
                promotionPrdTabList.clear();
                // 应用商店提审时只保留前3个Tab
                if (AliUtil.isHideData4AppViVoReview()) {
                    // During review only the first three categories are kept, through
                    // ListUtil.subList from 0 to 3.
                    promotionPrdTabList.addAll(ListUtil.subList(list, 0, 3));
                } else {
                    promotionPrdTabList.addAll(list);
                }
                setPrdTab();
                break;
        }
    }


    /**
     * Rebuilds titles and pages from scratch and installs a new adapter; each category's resource
     * becomes the type of its list page.
     */
    private void setPrdTab() {
        lazyFragments.clear();
        mTabTitleList.clear();
        PublicityMaterialsListFragment listFragment;
        PublicityMaterialsTabBean.RecordsBean msg;
        for (int i = 0; i < promotionPrdTabList.size(); i++) {
            msg = promotionPrdTabList.get(i);
            mTabTitleList.add(msg.getCategoryName());
            listFragment = PublicityMaterialsListFragment.newInstance(msg.getResource());
            lazyFragments.add(listFragment);
        }
        tabPosition = 0;
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpPromotionMaterial.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so every category page is kept alive once created.
        vpPromotionMaterial.setOffscreenPageLimit(lazyFragments.size());
        vpPromotionMaterial.setCurrentItem(tabPosition);
        dismissLoadingDialogDelayed();
    }


    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        // Error codes arrive as the negative request type; the fallback is one tab named by the
        // quanbu string, so the pager is never left without pages.
        if (requestType == -PublicityMaterialsPresenter.TYPE_MATERIALS_CATEGORY) {
            promotionPrdTabList.clear();
            promotionPrdTabList.add(new PublicityMaterialsTabBean.RecordsBean(ResourceUtil.getString(getContext(), R.string.quanbu)));
            setPrdTab();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefreshPublicityMaterials(RefreshPublicityMaterialsEvent event) {
        // Reloads without a dialog, and only when no categories are held, so refreshes while tabs
        // exist don't rebuild the pager.
        if (event != null && ListUtil.isEmpty(promotionPrdTabList)) {
            getApiData(false);
        }
    }
}
