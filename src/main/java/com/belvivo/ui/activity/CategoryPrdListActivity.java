/*
 * Lists the products of one category, whose id and title come from the launching intent, in a
 * two-column grid, and opens a product's detail page when an item is tapped. initData shows a
 * loading dialog and asks the presenter for the list; getDataSuccess passes the records to
 * dealWithData, which keeps them for click lookups and only then attaches the adapter to the
 * RecyclerView. On error the dialog is dismissed and the grid is left without content.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.CategoryPrdListPresenter;
import com.belvivo.contract.IAppContract;
import com.belvivo.ui.adapter.CategoryPrdListAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

/**
 * 某个分类下的商品列表
 */
public class CategoryPrdListActivity
    extends AppBaseActivity implements View.OnClickListener,
    CategoryPrdListAdapter.OnClickItemListener, IAppContract.IView {

  private FrameLayout fl_header_back;
  private TextView tv_header_title;

  private RecyclerView rvCategoryPrdList;
  private CategoryPrdListAdapter adapter;

  private IAppContract.IPresenter mCategoryPrdListPresenter;

  private String actTitle;

  /**
   * Same list given to the adapter, kept so onClickItem can map a tapped position back to a
   * product.
   */
  private List<SearchSelfPrdModel.RecordsBean> records;

  private String categoryId;

  @Override protected int initLayoutId() {
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .statusBarColor(R.color.colorAccent)
        .statusBarDarkFont(true)
        .init();
    return R.layout.activity_category_prd_list;
  }

  @Override public void initBundleData(Intent bundle) {
    actTitle = bundle.getStringExtra("key_activity_title");
    categoryId = bundle.getStringExtra("key_category_id");
  }

  @Override protected void initView() {
    fl_header_back = findViewById(R.id.fl_header_back);
    tv_header_title = findViewById(R.id.tv_header_title);
    ViewUtil.setText(tv_header_title, actTitle);

    rvCategoryPrdList = findViewById(R.id.rvCategoryPrdList);
    // The adapter is created here but attached only in dealWithData, so the grid stays empty until
    // data arrives.
    rvCategoryPrdList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
    adapter = new CategoryPrdListAdapter(this);
    adapter.setOnClickItemListener(this);
  }

  @Override protected void initData() {
    LibApplication.getInstance().showLoadingDialog(this);

    CategoryPrdListPresenter.ApiParams apiParams = new CategoryPrdListPresenter.ApiParams();
    apiParams.categoryId = categoryId;
    mCategoryPrdListPresenter = new CategoryPrdListPresenter(this, apiParams);
    mCategoryPrdListPresenter.getData(CategoryPrdListPresenter.TYPE_CATEGORY_PRD_LIST);
  }

  @Override public void initListener() {
    fl_header_back.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // The double-click guard runs before the switch, so it applies to every view routed to this
    // listener.
    if (ButtonUtil.isFastDoubleClick(v.getId())) {
      return;
    }

    switch (v.getId()) {
      case R.id.fl_header_back:
        finish();
        break;

      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * 处理数据
   */
  private void dealWithData(List<SearchSelfPrdModel.RecordsBean> list) {
    // A null record list leaves records unset and the adapter unattached.
    if (list == null) {
      return;
    }
    records = list;
    adapter.setData(list);
    rvCategoryPrdList.setAdapter(adapter);
  }

  @Override public void onClickItem(View v, int position) {
    String productId = "";
    try {
      // If records is still null or the position is out of range, the exception is caught and
      // productId stays "", which is then passed to goSelfPrdDetail.
      productId = records.get(position).getId();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      records.get(position).getProviderId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    PlatformUtil.goSelfPrdDetail(productId);
  }

  @Override public void getDataSuccess(Object data, int type) {
    LibApplication.getInstance().dismissLoadingDialog(this);

    if (type == CategoryPrdListPresenter.TYPE_CATEGORY_PRD_LIST) {
      SearchSelfPrdModel model = (SearchSelfPrdModel) data;

      // Only responses of TYPE_CATEGORY_PRD_LIST are handled; other types just close the dialog.
      dealWithData(model.getRecords());
    }
  }

  @Override public void onError(int type) {
    // Only the loading dialog is closed; no empty or error view is shown.
    LibApplication.getInstance().dismissLoadingDialog(this);
  }
}
