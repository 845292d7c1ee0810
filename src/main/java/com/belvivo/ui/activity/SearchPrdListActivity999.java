/*
 * Shows a keyword search screen whose launching intent supplies the keyword, tab position,
 * category, theme and flags. initData writes the keyword into the search box, and initFragment
 * then builds one SearchPrdListFragment per entry in mTitleIds into the pager. The keyboard's
 * search action or the search button reads the box again and pushes the trimmed keyword to every
 * built fragment through refreshKeyWord. The activity is registered with the EventBus from
 * initView until onDestroy, and in that span it reacts to PddAuthorizationEvent only while
 * currentTabPosition equals TAB_POSITION_PDD.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.belvivo.AppBaseActivity;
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

public class SearchPrdListActivity999 extends AppBaseActivity implements View.OnClickListener {

    private static final int TAB_COUNT = 6;

    /**
     * 京东
     */
    public static final int TAB_POSITION_JD = 0;
    /**
     * 自营商品
     */
    public static final int TAB_POSITION_SELF = 1;
    /**
     * 拼多多
     */
    public static final int TAB_POSITION_PDD = 2;

    /**
     * 唯品会
     */
    public static final int TAB_POSITION_WPH = 3;

    /**
     * 淘宝
     */
    public static final int TAB_POSITION_TB = 4;

    /**
     * 抖音
     */
    public static final int TAB_POSITION_DY = 5;

    private CanScrollViewPager vpSearchPrdList;
    private EditText etSearch;
    private TextView tvSearch;
    private FrameLayout fl_header_back;
    private List<SearchPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    private boolean saveKeyWord = true;//该值判断是否保存搜索关键词

    /**
     * 默认是0：京东标签
     */
    private int currentTabPosition;
    private String mKeyWord;
    private String mCategoryId;
    private String mThemeId;

    /**
     * 是否从视频列表点击商品进入的界面
     */
    private boolean isVideoLinkPrd;

    /**
     * The three start overloads put in only the extras they are given. initBundleData falls back
     * to TAB_POSITION_JD when key_position is missing and to null for missing strings.
     */
    public static void start(Context context, String keyword, int position, String categoryId) {
        Intent intent = new Intent(context, SearchPrdListActivity999.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", keyword);
        bundle.putString("key_category_id", categoryId);
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, String keyword, int position) {
        Intent intent = new Intent(context, SearchPrdListActivity999.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", keyword);
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, SearchPrdListActivity999.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        // None of the start overloads set the theme id, the video flag or the save flag, so these
        // keep their defaults of null, false and true unless a caller builds its own intent.
        mKeyWord = intent.getStringExtra("key_search_keyword");
        mCategoryId = intent.getStringExtra("key_category_id");
        mThemeId = intent.getStringExtra("key_theme_id");

        currentTabPosition = intent.getIntExtra("key_position", TAB_POSITION_JD);
        isVideoLinkPrd = intent.getBooleanExtra("key_is_video_link_prd", false);
        saveKeyWord = intent.getBooleanExtra("key_is_save_key_word", true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_prd_list999;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy, so onEventPddAuthorization is delivered only
        // while the activity is alive.
        EventBus.getDefault().register(this);

        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        fl_header_back = findViewById(R.id.fl_header_back);
        vpSearchPrdList = findViewById(R.id.vpSearchPrdList);

        //软键盘搜索按钮监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; any other IME action falls through to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                startSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * 初始化所有fragment
     */
    private void initFragment() {
        // Clearing all three lists first keeps their indexes aligned if initFragment runs again.
        mTitleIds.clear();
        mTitleStringList.clear();
        lazyFragments.clear();

        //目前只有一个
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.app_name), 0));

        // mTitleIds holds a single entry, so this loop builds exactly one fragment with type 0.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleId = mTitleIds.get(i);

            //绑定关键词
            String keyword = etSearch.getText().toString().trim();

            lazyFragments.add(SearchPrdListFragment.newInstance(new BaseSearchPrdListFragment.SearchPrdParams(
                    isVideoLinkPrd, titleId.getType(), saveKeyWord, keyword, mThemeId, mCategoryId)));
            mTitleStringList.add(titleId.getTitle());
        }

        mSectionsPagerAdapter = new BasePagerAdapter<SearchPrdListFragment>(getSupportFragmentManager(), lazyFragments);
        vpSearchPrdList.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the fragment count, so every page stays alive and can receive
        // refreshKeyWord from startSearch.
        vpSearchPrdList.setOffscreenPageLimit(lazyFragments.size());
        vpSearchPrdList.setCurrentItem(currentTabPosition);
    }

    @Override
    protected void initData() {
        // The keyword must reach the box before initFragment runs, because each fragment reads its
        // keyword from the box and not from mKeyWord.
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
        // onClickBack finishes the activity and super still runs afterwards, so the back key is
        // not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etSearch.getWindowToken());
        finish();
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        KeyboardUtil.hideKeyboard(etSearch);

        // mKeyWord is overwritten with the box text even when that text is empty, and the
        // fragments receive it unchanged.
        mKeyWord = etSearch.getText().toString().trim();

        //刷新所有搜索的列表
        for (int i = 0; i < lazyFragments.size(); i++) {
            lazyFragments.get(i).refreshKeyWord(mKeyWord);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ic_search_logo shares the search branch with tvSearch.
            case R.id.ic_search_logo:
            case R.id.tvSearch:
                //搜索
                startSearch();
                break;
            case R.id.fl_header_back:
                onClickBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent event) {
        if (event != null) {
            // In this class currentTabPosition is set only from the launching intent, so
            // authorization runs only on screens opened at TAB_POSITION_PDD.
            if (currentTabPosition == TAB_POSITION_PDD) {
                PddUtil.authorization(this, event.getAuthUrl());
            }
        }
    }

}
