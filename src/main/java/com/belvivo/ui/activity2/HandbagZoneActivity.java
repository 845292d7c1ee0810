/*
 * Hosts the handbag zone: a tabbed pager of HandbagZoneFragment pages under a header title, with a
 * search box and a share icon. initBundleData reads the wanted tab and title from the launching
 * intent, initView applies the title, and initData builds the tabs, fragments and pager before
 * selecting that tab. currentTabIndex is the shared state: the intent sets it, page selection and
 * onNewIntent update it, and search reads it to pick the column code of the visible page. The
 * start overloads differ only in which of the position and title extras they put.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.activity.SearchPrdListActivity;
import com.belvivo.ui.fragment.HandbagZoneFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：包包专区界面容器
 */
public class HandbagZoneActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * These indices double as pager positions, because initData adds the tabs in this order and
     * switches on the loop index.
     */
    public static final int TAB_INDEX_VIP = 0;//VIP专享
    public static final int TAB_INDEX_MONTH_GET = 1;//月月领
    public static final int TAB_INDEX_PURCHASING = 2;//品牌包包专区

    private TextView tv_header_title;//标题
    private CanScrollViewPager vpHandbagZone;
    private SlidingTabLayout tabHandbagZone;
    private AppCompatImageView ivItemSearch;
    private AppCompatImageView icHeaderShare;
    private XEditTextWithClear etItemSearch;

    private String actTitle;

    private List<HandbagZoneFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTabInfoList = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Holds the selected pager position, which startSearchPrd maps to a column code.
     */
    private int currentTabIndex = TAB_INDEX_VIP;

    //position：要选中的标签页
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, HandbagZoneActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Opens with the given header title and the default VIP tab.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HandbagZoneActivity.class);
        intent.putExtra("key_activity_title", title);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, int position) {
        Intent intent = new Intent(context, HandbagZoneActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * With no extras, the VIP tab opens and the app name becomes the title.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagZoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        // Without a position extra the VIP tab is chosen; a missing title stays null, which
        // initView treats as empty.
        currentTabIndex = intent.getIntExtra("position", TAB_INDEX_VIP);
        actTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_zone;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        tabHandbagZone = findViewById(R.id.tabHandbagZone);
        vpHandbagZone = findViewById(R.id.vpHandbagZone);
        etItemSearch = findViewById(R.id.etItemSearch);
        ivItemSearch = findViewById(R.id.ivItemSearch);
        icHeaderShare = findViewById(R.id.icHeaderShare);
        // An empty or missing title falls back to the app name.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        } else {
            tv_header_title.setText(ResourceUtil.getString(this, R.string.app_name));
        }
        ViewUtil.showViews(icHeaderShare);
    }

    @Override
    protected void initData() {
        mTabInfoList.clear();
        mTitleStringList.clear();
        mTabInfoList.add(new TabStringBean(TAB_INDEX_VIP, ResourceUtil.getString(this, R.string.vzq)));
        mTabInfoList.add(new TabStringBean(TAB_INDEX_MONTH_GET, ResourceUtil.getString(this, R.string.yylzq)));
        // Audit accounts get only the first two tabs, so the pager has positions 0 and 1 and no
        // fragment for the brand tab is created.
        if (!MyApplication.isAppAuditAccount())
            mTabInfoList.add(new TabStringBean(TAB_INDEX_PURCHASING, ResourceUtil.getString(this, R.string.ppzq)));
        for (int i = 0; i < mTabInfoList.size(); i++) {
            TabStringBean stringBean = mTabInfoList.get(i);
            HandbagZoneFragment fragment;
            // Switches on the list position, not on the bean's id; the two agree because tabs are
            // added in constant order. Each code here must match the one startSearchPrd picks for
            // the same position.
            switch (i) {
                case TAB_INDEX_VIP:
                    fragment = HandbagZoneFragment.newInstance("318");//唯一标识
                    break;
                case TAB_INDEX_MONTH_GET:
                    fragment = HandbagZoneFragment.newInstance("321");//唯一标识
                    break;
                default:
                    fragment = HandbagZoneFragment.newInstance("319");//唯一标识
                    break;
            }
            lazyFragments.add(fragment);
            mTitleStringList.add(stringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<HandbagZoneFragment>(getSupportFragmentManager(), lazyFragments);
        vpHandbagZone.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive instead of rebuilding
        // it when the user swipes away.
        vpHandbagZone.setOffscreenPageLimit(lazyFragments.size());
        vpHandbagZone.setCurrentItem(currentTabIndex);
        // Reads the position back so currentTabIndex holds what the pager actually selected, for
        // example when the intent asked for position 2 but an audit account has only two pages.
        currentTabIndex = vpHandbagZone.getCurrentItem();
        // The titles array runs parallel to lazyFragments, one title per page in the same order.
        tabHandbagZone.setViewPager(currentTabIndex, vpHandbagZone, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabHandbagZone.setCurrentTab(currentTabIndex);
        tabHandbagZone.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Keeps search in step with the visible page and drops the keyboard when the tab
                // changes.
                currentTabIndex = position;
                KeyboardUtil.hideKeyboard(tv_header_title);
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a position changes the tab; the fallback here is 0, the VIP tab.
        if (intent.hasExtra("position")) {
            currentTabIndex = intent.getIntExtra("position", 0);
            tabHandbagZone.setCurrentTab(currentTabIndex, true);
        }
    }

    @Override
    public void initListener() {
        ivItemSearch.setOnClickListener(this);
        icHeaderShare.setOnClickListener(this);
        // The search key on the soft keyboard runs the same search as the icon; other editor
        // actions return false so default handling goes on.
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
    }


    private void startSearchPrd(View v) {
        // When ButtonUtil.noFastDoubleClick rejects this view id, no search starts.
        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
            return;
        }
        KeyboardUtil.hideKeyboard(etItemSearch);
        // The trimmed keyword is passed on even when it is empty.
        String keyword = etItemSearch.getText().toString().trim();
        String columnCode;
        // Gives the same column code the page's fragment was created with; any other index, such
        // as 2, falls to 319.
        switch (currentTabIndex) {
            case TAB_INDEX_VIP:
                columnCode = "318";
                break;
            case TAB_INDEX_MONTH_GET:
                columnCode = "321";
                break;
            default:
                columnCode = "319";
                break;
        }
        SearchPrdListActivity.start(this, keyword, SearchPrdListActivity.TAB_POSITION_SELF, columnCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        } else if (v.getId() == R.id.ivItemSearch) {
            startSearchPrd(v);
        } else if (v.getId() == R.id.icHeaderShare) {
            // Rejected repeat taps on the share icon open no dialog.
            if (!ButtonUtil.noFastDoubleClick(v.getId()))
                return;
            // The share link carries the current user's sn number from TCUserMgr as its query
            // value.
            String url = "https://shop.example/bag?sn=" + TCUserMgr.getInstance().getSnNo();
            new ShareDialog(this, ResourceUtil.getString(this, R.string.app_name), "为你而生 让消费增值", null, url, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
