/*
 * Shows a storefront screen with one product-list page per fixed category tab, a search box, a
 * banner and pull-to-refresh. The category list is built in initData: each tab gets a title and a
 * TaoBaoIndexPrdListFragment created from its material id, and the tab strip and pager are bound
 * to those lists. An optional id from the launching intent picks the tab shown first.
 * currentPosition is shared state: the tab strip's page callback updates it, and the refresh
 * listener uses it to decide which fragment reloads. Searching, whether from the keyboard action
 * or the search button, opens the product search screen on its TB tab.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TaoBaoIndexTabBean;
import com.belvivo.ui.fragment.TaoBaoIndexPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoIndexActivity extends AppBaseActivity implements View.OnClickListener {

  private FrameLayout fl_header_back;
  private TextView tv_header_title;
  private SlidingTabLayout tabTaoBaoIndex;
  private SmartRefreshLayout mRefreshLayout;

  private TextView tvPlatformIndexSearch;
  private XEditTextWithClear etPlatformIndexSearch;

  private AutoRatioImage bg_banner_tb_v2;
  private NoScrollViewPager vpTaoBaoIndex;
  private BasePagerAdapter mSectionsPagerAdapter;

  /**
   * Material id from the launching intent; initBundleData must set it before initData reads it to
   * choose the starting tab.
   */
  private String mOptId;
  /**
   * Index of the visible tab. It defaults to 0 when no id matches and follows the tab strip
   * through onPageSelectedEvent.
   */
  private int currentPosition;

  /**
   * Kept index-aligned with mTitleStringList, so tab i's title and page come from the same list
   * entry.
   */
  private List<TaoBaoIndexPrdListFragment> lazyFragments = new ArrayList<>();
  private List<String> mTitleStringList = new ArrayList<>();

  @Override
  public void initBundleData(Intent intent) {
    mOptId = intent.getStringExtra("key_value");
  }

  @Override
  protected void initView() {
    fl_header_back = findViewById(R.id.fl_header_back);
    tv_header_title = findViewById(R.id.tv_header_title);
    tabTaoBaoIndex = findViewById(R.id.tabTaoBaoIndex);

    tv_header_title.setText("淘宝专区");

    mRefreshLayout = findViewById(R.id.refreshLayout);
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once rather than after loading, so it never waits on the
        // fragment's reload.
        refreshLayout.finishRefresh();
        if (AliUtil.isNetworkConnected()) {
          // getItem's result is null-checked before use, so an index with no fragment is simply
          // skipped.
          TaoBaoIndexPrdListFragment item = ListUtil
              .getItem(lazyFragments, currentPosition);
          if (item != null) {
            item.refreshData(false);
          }
        }
      }
    });

    tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
    etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);
    bg_banner_tb_v2 = findViewById(R.id.bg_banner_tb_v2);
    // The banner width is the screen width minus the sw_px_20 dimension, and its height comes from
    // sw_px_138.
    bg_banner_tb_v2.setImageUrl(R.drawable.bg_banner_tb_v2, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_138));

    vpTaoBaoIndex = findViewById(R.id.vpTaoBaoIndex);
    vpTaoBaoIndex.setCanScroll(true);
  }

  @Override
  protected void initData() {
    // Each bean pairs a tab title with the material id its product list is loaded by.
    List<TaoBaoIndexTabBean> list = new ArrayList();
    list.add(new TaoBaoIndexTabBean("综合", "13366"));
    list.add(new TaoBaoIndexTabBean("女装", "13367"));
    list.add(new TaoBaoIndexTabBean("家居家装", "13368"));
    list.add(new TaoBaoIndexTabBean("数码家电", "13369"));
    list.add(new TaoBaoIndexTabBean("鞋包配饰", "13370"));
    list.add(new TaoBaoIndexTabBean("美妆个护", "13371"));
    list.add(new TaoBaoIndexTabBean("男装", "13372"));
    list.add(new TaoBaoIndexTabBean("内衣", "13373"));
    list.add(new TaoBaoIndexTabBean("母婴", "13374"));
    list.add(new TaoBaoIndexTabBean("食品", "13375"));
    list.add(new TaoBaoIndexTabBean("运动户外", "13376"));

    // Titles are cleared before they are rebuilt so they cannot pile up, but lazyFragments is not
    // cleared here, so this method is expected to run once.
    mTitleStringList.clear();
    for (int i = 0; i < list.size(); i++) {
      mTitleStringList.add(list.get(i).getMaterialName());
      TaoBaoIndexPrdListFragment homeLazyFragment = TaoBaoIndexPrdListFragment.newInstance(list.get(i).getMaterialId());
      lazyFragments.add(homeLazyFragment);
      // For example, mOptId "13368" matches at i = 2, so the third tab opens first. If the id is
      // empty or matches nothing, the first tab opens.
      if (!TextUtils.isEmpty(mOptId) && (mOptId.equals(list.get(i).getMaterialId()))) {
        currentPosition = i;
      }
    }

    mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
    vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
    // The limit equals the page count (11 here), so every category page stays loaded once created
    // and switching tabs does not rebuild them.
    vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
    vpTaoBaoIndex.setCurrentItem(currentPosition);
    // setViewPager, setCurrentItem and setCurrentTab all receive currentPosition, which keeps the
    // tab strip and the pager on the same tab.
    tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex, mTitleStringList.toArray(new String[mTitleStringList.size()]));
    tabTaoBaoIndex.setCurrentTab(currentPosition);
  }

  @Override
  public void initListener() {
    etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action is consumed. Any other action returns false and falls
        // back to default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          startSearchPrd(textView);
          return true;
        }
        return false;
      }
    });
    fl_header_back.setOnClickListener(this);
    tvPlatformIndexSearch.setOnClickListener(this);
    tabTaoBaoIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
      @Override
      public void onPageScrolledEvent(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelectedEvent(int pos) {
        currentPosition = pos;
      }

      @Override
      public void onPageScrollStateChangedEvent(int arg0) {

      }
    });
  }

  /**
   * Both entry points route here. The double-click guard is keyed on the triggering view's id, so
   * rapid repeats from one control are dropped. The trimmed query is passed even when it is empty.
   */
  private void startSearchPrd(View textView) {
    if (ButtonUtil.noFastDoubleClick(textView.getId())) {
      KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
      SearchPrdListActivity
          .start(TaoBaoIndexActivity.this, etPlatformIndexSearch.getText().toString()
              .trim(), SearchPrdListActivity.TAB_POSITION_TB);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_header_back:
        finish();
        break;
      case R.id.tvPlatformIndexSearch:
        startSearchPrd(view);
        break;
    }
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_tb_index;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, so returning to the screen checks the network again.
    AliUtil.showNetError(TaoBaoIndexActivity.this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
