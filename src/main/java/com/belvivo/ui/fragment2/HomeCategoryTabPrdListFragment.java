/*
 * Shows one horizontally scrolling product list, chosen by an integer tab index that newInstance
 * passes in the arguments. onCreate reads the index, and onCreateView calls initData, which
 * creates the presenter and requests the matching list through getApiList. The presenter answers
 * through getDataSuccess or onError. A non-empty result installs a fresh adapter on a horizontal
 * layout manager. Empty results, unknown indexes and errors hide the list and show the empty
 * layout. checkListEmpty refetches when the page is shown again while the empty layout is visible,
 * and uses the inherited checkIsInitData flag to skip the first showing.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.HomeCategoryTabPrdPresenter;
import com.belvivo.ui.adapter2.CategoryEntryLuxLifeAdapter;
import com.belvivo.ui.adapter2.CategoryTab9_9Adapter;
import com.belvivo.ui.adapter2.CategoryTabSelfSecKillAdapter;
import com.belvivo.ui.adapter2.CategoryTabSelfTopAdapter;
import com.belvivo.ui.fragment.CheckListEmptyFragment;

import java.util.List;

public class HomeCategoryTabPrdListFragment extends CheckListEmptyFragment implements
        IAppStringContract.IView {

    private RecyclerView rvCategoryTabPrd;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mHomeCategoryTabPrdPresenter;

    // 分类标签下标，决定请求的数据类型
    private int type = 0;

    /**
     * The index goes into the arguments under "type", the same key onCreate reads back, so it is
     * available again whenever onCreate runs on a recreated fragment.
     */
    public static HomeCategoryTabPrdListFragment newInstance(int type) {

        HomeCategoryTabPrdListFragment fragment = new HomeCategoryTabPrdListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getInt returns 0 when the key is absent, which selects the first request
            // type.
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_category_tab_prd_list, container, false);

        rvCategoryTabPrd = (RecyclerView) view.findViewById(R.id.rvCategoryTabPrd);
        llEmptyList = (LinearLayout) view.findViewById(R.id.llEmptyList);

        // This runs after both views are looked up, because the request and its callbacks show and
        // hide rvCategoryTabPrd and llEmptyList. Each new view therefore gets a new presenter and
        // a new request.
        initData();

        return view;
    }

    protected void initData() {

        mHomeCategoryTabPrdPresenter = new HomeCategoryTabPrdPresenter(this);

        // Marks the first checkListEmpty call after this request to be skipped, so showing the
        // page right after creation does not send a second request.
        checkIsInitData = true;

        getApiList();
    }

    public void getApiList() {

        // Each known index shows the loading dialog before its request. getDataSuccess or onError
        // then dismisses it.
        switch (type) {
            case 0:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(HomeCategoryTabPrdPresenter.TYPE_9_9);
                break;
            case 1:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(HomeCategoryTabPrdPresenter.TYPE_SEC_KILL_SELF);
                break;
            case 2:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(HomeCategoryTabPrdPresenter.TYPE_PRD_TOP_LIST);
                break;
            case 3:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(HomeCategoryTabPrdPresenter.TYPE_ENTRY_LUX_LIFE);
                break;
            default:
                showEmptyDataView();
                break;
        }

    }

    @Override
    public void checkListEmpty() {

        // The first call after initData only clears the flag, since the initial request is already
        // in flight.
        if(checkIsInitData) { // 页面第一次
            checkIsInitData = false;
        } else { // 页面不是第一次展示
            // Only an empty page refetches, so a tab that already shows products is not reloaded.
            // For example, if a request failed, onError showed the empty layout, and the next
            // showing calls getApiList again.
            if (ViewUtil.isVisible(llEmptyList)) { // 空布局 需要重新调用接口
                getApiList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object object, int requestWhat) {

        dismissLoadingDialog();

        // Branches on the same presenter constants that getApiList passes to getData. Each branch
        // casts the result to a raw List and picks the adapter for that tab.
        switch (requestWhat) {
            case HomeCategoryTabPrdPresenter.TYPE_9_9:
                List productSourceList = (List) object;
                if (!ListUtil.isEmpty(productSourceList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    // A new adapter and layout manager are built on every successful load, so a
                    // refetch replaces the shown list rather than adding to it.
                    CategoryTab9_9Adapter adapter = new CategoryTab9_9Adapter();
                    adapter.setList(productSourceList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager);
                    rvCategoryTabPrd.setAdapter(adapter);
                } else {
                    showEmptyDataView();
                }
                break;
            case HomeCategoryTabPrdPresenter.TYPE_SEC_KILL_SELF:
                List superSecKillList = (List) object;
                if (!ListUtil.isEmpty(superSecKillList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryTabSelfSecKillAdapter categoryTabSelfSecKillAdapter = new CategoryTabSelfSecKillAdapter();
                    categoryTabSelfSecKillAdapter.setList(superSecKillList);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
                    linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager1);
                    rvCategoryTabPrd.setAdapter(categoryTabSelfSecKillAdapter);
                } else {
                    showEmptyDataView();
                }
                break;
            case HomeCategoryTabPrdPresenter.TYPE_PRD_TOP_LIST:
                List selfTopList = (List) object;
                if (!ListUtil.isEmpty(selfTopList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryTabSelfTopAdapter categoryTabSelfTopAdapter = new CategoryTabSelfTopAdapter();
                    categoryTabSelfTopAdapter.setList(selfTopList);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager2);
                    rvCategoryTabPrd.setAdapter(categoryTabSelfTopAdapter);
                } else {
                    showEmptyDataView();
                }
                break;
            case HomeCategoryTabPrdPresenter.TYPE_ENTRY_LUX_LIFE:
                List luxLifeList = (List) object;
                if (!ListUtil.isEmpty(luxLifeList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryEntryLuxLifeAdapter categoryEntryLuxLifeAdapter = new CategoryEntryLuxLifeAdapter();
                    categoryEntryLuxLifeAdapter.setList(luxLifeList);
                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
                    linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager3);
                    rvCategoryTabPrd.setAdapter(categoryEntryLuxLifeAdapter);
                } else {
                    showEmptyDataView();
                }
                break;
            default:
                showEmptyDataView();
                break;
        }

    }

    @Override
    public void onError(int requestWhat) {
        // Every failure ends in the empty layout, and that is what makes checkListEmpty retry on
        // the next showing.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
    }

    /**
     * The visibility of llEmptyList set here is the state that checkListEmpty tests to decide
     * whether to refetch.
     */
    private void showEmptyDataView() {
        ViewUtil.goneViews(rvCategoryTabPrd);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
