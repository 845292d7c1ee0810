/*
 * Shows one search box above six sliding tabs, each holding a product-list fragment for one
 * source. The starters pass a keyword, a category and an initial tab through intent extras. Those
 * extras are read back and used to build every fragment's parameters. A search, from the IME
 * action or the search button, pushes the trimmed keyword to every fragment at once. The selected
 * tab index is tracked so an EventBus authorization event acts only while the PDD tab is showing.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.PddAuthorizationEvent;
import com.belvivo.ui.fragment.BaseSearchPrdListFragment;
import com.belvivo.ui.fragment.SearchPrdListFragment;
import com.belvivo.util.PddUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 搜索列表界面
 */
public class SearchPrdListActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Uses the same extra keys that initBundleData reads; extras not set here fall back to their
     * defaults (theme null, video-link false, save keyword true).
     */
    public static void start(Context context, String searchKeyWord, int position, String categoryId) {
        // For audit accounts another activity is launched instead, and the method returns without
        // opening this screen.
        if (MyApplication.isAppAuditAccount()) {
            SearchPrdListActivity999.start(context, searchKeyWord, position, categoryId);
            return;
        }

        Intent intent = new Intent(context, SearchPrdListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", searchKeyWord);
        bundle.putString("key_category_id", categoryId);
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above without a category, so mCategoryId is read back as null.
     */
    public static void start(Context context, String searchKeyWord, int position) {
        if (MyApplication.isAppAuditAccount()) {
            SearchPrdListActivity999.start(context, searchKeyWord, position);
            return;
        }

        Intent intent = new Intent(context, SearchPrdListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", searchKeyWord);
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens on a tab with no keyword, so the fragments start with an empty search text.
     */
    public static void start(Context context, int position) {
        if (MyApplication.isAppAuditAccount()) {
            SearchPrdListActivity999.start(context, position);
            return;
        }

        Intent intent = new Intent(context, SearchPrdListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private EditText etSearch;
    private TextView tvSearch;
    private FrameLayout fl_header_back;	//返回裹父容器
    private SlidingTabLayout prdListTabLayout;
    private CanScrollViewPager vpSearchPrdList;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<SearchPrdListFragment> lazyFragments = new ArrayList<SearchPrdListFragment>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private String mKeyWord; //搜索字段
    private String mCategoryId; //分类id
    private String mThemeId; //主题id
    /**
     * These values are pager page indexes; the order of the loop in initFragment makes the page at
     * index i the tab with constant i.
     */
    public static final int TAB_POSITION_SELF = 0; //云吉购
    public static final int TAB_POSITION_JD = 1; //京东
    public static final int TAB_POSITION_PDD = 2; //拼多多
    public static final int TAB_POSITION_WPH = 3; //唯品会
    public static final int TAB_POSITION_TB = 4; //淘宝
    public static final int TAB_POSITION_DY = 5; //抖音
    private int currentTabPosition; //当前Tab位置
    private boolean isVideoLinkPrd; //是否是视频关联商品
    /**
     * Bounds the loop in initFragment; each value from 0 to 5 hits one case, so exactly six tabs
     * are built.
     */
    private static final int TAB_COUNT = 6; //6个标题
    /**
     * Defaults to true when the extra is absent, and is passed on to each fragment.
     */
    private boolean saveKeyWord = true; //是否存储搜索历史

    @Override
    public void initBundleData(Intent intent) {
        mKeyWord = intent.getStringExtra("key_search_keyword");
        mCategoryId = intent.getStringExtra("key_category_id");
        mThemeId = intent.getStringExtra("key_theme_id");
        // Falls back to the first tab, TAB_POSITION_SELF, when no position extra was supplied.
        currentTabPosition = intent.getIntExtra("key_position", TAB_POSITION_SELF);
        isVideoLinkPrd = intent.getBooleanExtra("key_is_video_link_prd", false);
        saveKeyWord = intent.getBooleanExtra("key_is_save_key_word", true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_prd_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so PDD authorization events reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        prdListTabLayout = (SlidingTabLayout) findViewById(R.id.prdListTabLayout);
        vpSearchPrdList = (CanScrollViewPager) findViewById(R.id.vpSearchPrdList);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action; other actions are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        lazyFragments.clear();
        // Iterating i in order adds the tabs by page index, not in the order the cases are
        // written.
        for (int i = 0; i < TAB_COUNT; i++) {
            switch (i) {
                case TAB_POSITION_TB://淘宝
                    // The third argument is the type given to the fragment and is not always the
                    // page index: the TB page (index 4) gets type 3, while the WPH page (index 3)
                    // gets type 4.
                    mTitleIds.add(new TabStringBean(TAB_POSITION_TB, "淘宝", 3));
                    break;
                case TAB_POSITION_SELF://云吉购
                    mTitleIds.add(new TabStringBean(TAB_POSITION_SELF, "云吉购", 0));
                    break;
                case TAB_POSITION_JD: //京东
                    mTitleIds.add(new TabStringBean(TAB_POSITION_JD, "京东", 1));
                    break;
                case TAB_POSITION_PDD: //拼多多
                    mTitleIds.add(new TabStringBean(TAB_POSITION_PDD, "拼多多", 2));
                    break;
                case TAB_POSITION_WPH: //唯品会
                    mTitleIds.add(new TabStringBean(TAB_POSITION_WPH, "唯品会", 4));
                    break;
                case TAB_POSITION_DY://抖音
                    mTitleIds.add(new TabStringBean(TAB_POSITION_DY, "抖音", 5));
                    break;
            }
        }

        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean prdListTab = mTitleIds.get(i);
            String title = prdListTab.getTitle();
            int type = prdListTab.getType();

            // Read from the box, which initData has already filled from mKeyWord, so the first
            // load of each fragment uses the incoming keyword.
            String searchPrdText = etSearch.getText().toString().trim();
            SearchPrdListFragment fragment = SearchPrdListFragment
                    .newInstance(new BaseSearchPrdListFragment.SearchPrdParams(isVideoLinkPrd, type,
                            saveKeyWord, searchPrdText, mThemeId, mCategoryId));
            lazyFragments.add(fragment);
            mTitleStringList.add(title);
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpSearchPrdList.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count keeps all six fragments alive, so startSearch and the
        // tab callback can reach any of them.
        vpSearchPrdList.setOffscreenPageLimit(lazyFragments.size());
        // Both the pager and the tab strip are set to the incoming position so they show the same
        // tab on open.
        vpSearchPrdList.setCurrentItem(currentTabPosition); //选中传入的位置
        prdListTabLayout.setViewPager(currentTabPosition, vpSearchPrdList,
                mTitleStringList.toArray(new String[mTitleStringList.size()]));
        prdListTabLayout.setCurrentTab(currentTabPosition);
        final SlidingTabLayout.OnPageChangeCallBack pageChangeCallBack
                = new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Stored so onEventPddAuthorization can tell whether the PDD page is showing.
                currentTabPosition = position;
                SearchPrdListFragment item = ListUtil.getItem(lazyFragments, currentTabPosition);
                if (null != item) {
                    // Lets the newly shown page react if its list is still empty; the null check
                    // covers an index with no fragment.
                    item.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {
            }
        };
        prdListTabLayout.setOnPageChangeCallBack(pageChangeCallBack);
    }

    @Override
    protected void initData() {
        // The box must be filled before initFragment, which reads it for every fragment's starting
        // text.
        if (!TextUtils.isEmpty(mKeyWord)) {
            etSearch.setText(mKeyWord);
        }
        initFragment();
    }

    @Override
    public void initListener() {
        tvSearch.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Uses the window token because this path can run from the back key, whatever view has
        // focus.
        KeyboardUtil.hideKeyboard(etSearch.getWindowToken());
        finish();
    }

    private void startSearch() {
        KeyboardUtil.hideKeyboard(etSearch);
        String searchKeyword = etSearch.getText().toString().trim();
        mKeyWord = searchKeyword;
        // Every fragment gets the keyword, not just the visible one, so switching tabs shows
        // results for the same search; an empty box sends an empty string.
        for (int k = 0; k < lazyFragments.size(); k++) {
            SearchPrdListFragment prdListFragment = lazyFragments.get(k);
            prdListFragment.refreshKeyWord(searchKeyword);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids share the search branch.
            case R.id.ic_search_logo:
            case R.id.tvSearch: //搜索按钮
                startSearch();
                break;
            case R.id.fl_header_back: //返回裹父容器
                onClickBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the superclass teardown, so events can still arrive during
        // super.onDestroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 拼多多绑定授权消息
     * @param event 拼多多授权事件
     */
    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent event) {
        if (null == event) return;
        // Authorization runs only while the PDD tab is selected, and events that arrive on other
        // tabs are dropped.
        if (currentTabPosition == TAB_POSITION_PDD) { //拼多多
            PddUtil.authorization(this, event.getAuthUrl());
        }
    }
}
