/*
 * Shows a home screen with three product sections, each filled by its own presenter request.
 * refreshList asks WorldHomePresenter2 for types 430, 434 and 436. Each answer comes back through
 * getDataSuccess, where its type picks one of the setItem methods. That method keeps at most four
 * products and hands them to the matching section view. Pull-to-refresh and the first load in
 * initData both go through refreshList. The back button closes the screen, and the search bar
 * opens a routed search page.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.WorldHomePresenter2;
import com.belvivo.databinding.ActivityWorldHomeBinding;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldHomeActivity2 extends AppBaseActivity implements
        View.OnClickListener, IAppStringContract.IView {
    private ActivityWorldHomeBinding mBinding;

    private IAppStringContract.IPresenter mMsHomePresenter;


    /**
     * Each list holds up to four products for one section. It is cleared and refilled on every
     * response of its type, then passed to the matching section view.
     */
    private List<HomeHandbagInfo.ProductsListBean> mItemWeekList01 = new ArrayList<>();
    private List<HomeHandbagInfo.ProductsListBean> mItemWeekList02 = new ArrayList<>();
    private List<HomeHandbagInfo.ProductsListBean> mItemWeekList03 = new ArrayList<>();


    /**
     * Starts this screen with a plain intent and no extras, which fits initBundleData reading
     * nothing.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WorldHomeActivity2.class);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_world_home;
    }

    /**
     * Casts the response to HomeHandbagInfo and copies at most its first four products into
     * mItemWeekList01. It then passes the list, the shared title string, the response id and a
     * fixed background to the first section view. The loop walks the whole list but adds only
     * while fewer than four are held: with 10 products, indexes 0 to 3 are kept and 4 to 9 are
     * skipped. A null or empty product list leaves an empty list, and setData still runs.
     */
    private void setItem01(Object obj) {
        // Clearing first stops a refresh from adding to the previous response's items.
        mItemWeekList01.clear();
        HomeHandbagInfo data = (HomeHandbagInfo) obj;
        List<HomeHandbagInfo.ProductsListBean> productsList = data.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            for (int i = 0; i < productsList.size(); i++) {
                if (mItemWeekList01.size() < 4) {
                    mItemWeekList01.add(productsList.get(i));
                }
            }
        }

        String typeTitle = ResourceUtil.getString(this, R.string.thzq_x);
        String id = data.getId();
        mBinding.msHomeItem1.setData(mItemWeekList01, typeTitle, id, R.drawable.ml_bg_01_n, true, "ms");
    }


    /**
     * Runs the same steps as setItem01, filling mItemWeekList02 for the second section view. Only
     * the target view and the final string argument differ.
     */
    private void setItem02(Object obj) {
        mItemWeekList02.clear();
        HomeHandbagInfo data = (HomeHandbagInfo) obj;
        List<HomeHandbagInfo.ProductsListBean> productsList = data.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            for (int i = 0; i < productsList.size(); i++) {
                if (mItemWeekList02.size() < 4) {
                    mItemWeekList02.add(productsList.get(i));
                }
            }
        }

        String typeTitle = ResourceUtil.getString(this, R.string.thzq_x);
        String id = data.getId();
        mBinding.msHomeItem2.setData(mItemWeekList02, typeTitle, id, R.drawable.ml_bg_01_n, true, "vi");
    }

    /**
     * Runs the same steps as setItem01, filling mItemWeekList03 for the third section view with
     * its own final string argument.
     */
    private void setItem03(Object obj) {
        mItemWeekList03.clear();
        HomeHandbagInfo data = (HomeHandbagInfo) obj;
        List<HomeHandbagInfo.ProductsListBean> productsList = data.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            for (int i = 0; i < productsList.size(); i++) {
                if (mItemWeekList03.size() < 4) {
                    mItemWeekList03.add(productsList.get(i));
                }
            }
        }

        String typeTitle = ResourceUtil.getString(this, R.string.thzq_x);
        String id = data.getId();
        mBinding.msHomeItem3.setData(mItemWeekList03, typeTitle, id, R.drawable.ml_bg_01_n, true, "in");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        ViewUtil.setText(mBinding.tvWorldTitle, ResourceUtil.getString(this, R.string.world_home_title));
        //修改标题栏要求高度和statusBaody等高的自定义view
        DisplayUtil.setHeightEqualsStatusBarHeight(WorldHomeActivity2.this, mBinding.vPlaceHolder);

        // The header background is decoded from a resource into a Bitmap and set as a
        // BitmapDrawable.
        Bitmap b = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.qq_bg_dt_n);
        mBinding.qqBgDtN.setBackground(new BitmapDrawable(b));

        // Ends the refresh animation at once, then reloads only when the network is up and the
        // presenter from initData exists.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.finishRefresh();
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }
                if (mMsHomePresenter != null) {
                    refreshList(false);
                }
            }
        });


        // Pull-to-refresh is on and load-more starts off; the handler below turns load-more on
        // after a pull.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // The layout holds one refresh listener, so this one takes the place of the listener set
        // above. It turns load-more on, ends the animation without waiting for data, and reloads
        // all three sections without a loading dialog when the network is up.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on the first start.
        AliUtil.showNetError(this);
    }


    @Override
    protected void initData() {
        // The presenter has to exist before refreshList, which calls it with no null check. The
        // first load is the only one that shows the loading dialog.
        mMsHomePresenter = new WorldHomePresenter2(this);
        refreshList(true);
    }

    /**
     * Sends three separate requests, one per section type. Each answer arrives through
     * getDataSuccess or onError with its type, so the sections fill in whatever order the
     * responses return.
     */
    public void refreshList(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        mMsHomePresenter.getData(WorldHomePresenter2.TYPE_430);
        mMsHomePresenter.getData(WorldHomePresenter2.TYPE_434);
        mMsHomePresenter.getData(WorldHomePresenter2.TYPE_436);
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.clSearchHomeBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBinding.flHeaderBack.getId()) {
            finish();
        } else if (view.getId() == mBinding.clSearchHomeBar.getId()) {
            // A false result means a repeat click made too soon on this view, and that click is
            // dropped.
            if (!ButtonUtil.noFastDoubleClick(view.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yjg/SearchActivity");//搜索
        }
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        dismissLoadingDialog();
        if (type == WorldHomePresenter2.TYPE_430) {
            setItem01(obj);

        } else if (type == WorldHomePresenter2.TYPE_434) {
            setItem02(obj);

        } else if (type == WorldHomePresenter2.TYPE_436) {
            setItem03(obj);

        }
    }

    @Override
    public void onError(int type) {
        // A failed request only closes the loading dialog; that section keeps whatever items it
        // showed before.
        dismissLoadingDialog();
    }
}
