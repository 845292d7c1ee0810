/*
 * Hosts the short-video list fragment under a search box, a category picker and a draggable
 * floating button. initView creates the floating button; initData loads categories through
 * IconShortVideoPresenter and wires up the fragment declared in the layout. The category and name
 * lists are kept index-aligned, with the "all content" entry at index 0. A picked category or a
 * typed query goes to the fragment's searchList together with the current category id. The add
 * button on the floating view routes to the add-video screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.msg.RefreshHomeLiveEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.IconShortVideoPresenter;
import com.belvivo.mine.ChooseTextUtil;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment.IconShortVideoFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DragFloatButtonLive;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 短视频  主页 也为 种草页
 */
public class IconShortVideoActivity extends AppBaseActivity implements View.OnClickListener,
        DragFloatButtonLive.OnDragButtonLiveClickListener, OnOptionsSelectListener,
        IAppStringContract.IView {
    private EditText etTopSearch;
    private AppCompatImageView ivTopSearch;
    private TextView tvSeedingCategory;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    /**
     * 种草分类名称
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    /**
     * Index-aligned with seedingCategoryNames: the picker returns an index into the names, and
     * that same index is read back from this list.
     */
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    private ChooseTextUtil mChooseTextUtil;
    private IAppStringContract.IPresenter mShortVideoPresenter;
    /**
     * Taken from the layout in initFragment; startSearch does nothing while it is null.
     */
    private IconShortVideoFragment fmIconShortVideo;

    private DragFloatButtonLive mDragFloatButtonLive;

    /**
     * The picker's preselected index. It starts at 0 (the "all" entry) and changes only when a
     * selection with a non-empty name is made.
     */
    private int categoryPosition;
    /**
     * Null until a category is picked; the "all" entry sets it to "".
     */
    private String videoCategoryId;

    @Override
    protected int initLayoutId() {
        // The status bar styling is applied before the layout id is handed back for inflation.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_short_video;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        // The floating button must exist before initFragment, which calls showAddShortVideoBtn on
        // it.
        mDragFloatButtonLive = new DragFloatButtonLive(this);
        mDragFloatButtonLive.showFloat();
        mDragFloatButtonLive.setOnDragButtonLiveClickListener(this);

        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        etTopSearch = (EditText) findViewById(R.id.etTopSearch);
        ivTopSearch = (AppCompatImageView) findViewById(R.id.ivTopSearch);
        tvSeedingCategory = (TextView) findViewById(R.id.tvSeedingCategory);

        tvSeedingCategory = (TextView) findViewById(R.id.tvSeedingCategory);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.dsp));
    }

    @Override
    protected void initData() {
        // Seeds the picker with the "all" entry so it has something to show before the category
        // request returns.
        setDefaultCategory();
        mChooseTextUtil = new ChooseTextUtil(this);
        mShortVideoPresenter = new IconShortVideoPresenter(this);
        showLoadingDialog();
        // The reply comes back in getDataSuccess under the same type code.
        mShortVideoPresenter.getData(IconShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY);//短视频类型
        initFragment();
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ivTopSearch.setOnClickListener(this);
        tvSeedingCategory.setOnClickListener(this);

        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The fragment is found in the layout by id rather than created here.
     */
    private void initFragment() {
        fmIconShortVideo = (IconShortVideoFragment) getSupportFragmentManager().findFragmentById(R.id.fmIconShortVideo);
        mDragFloatButtonLive.showAddShortVideoBtn();
        showFragment(fmIconShortVideo, false);
    }

    /**
     * 显示fragment
     */
    private void showFragment(BaseCheckListEmptyFragment fragment, boolean needCheckEmpty) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fmIconShortVideo);
        fragmentTransaction.show(fragment);
        if (needCheckEmpty) fragment.checkListEmpty();
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes; super.onKeyDown is still called afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.fl_header_back) {
            onClickBack();
        } else if (resId == R.id.ivTopSearch) {
            startSearch();
        } else if (resId == R.id.tvSeedingCategory) {
            // The result arrives in onOptionsSelect with the chosen index as option1.
            mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
        }
    }

    /**
     * 进行种草搜索
     */
    private void startSearch() {
        // Nothing is searched without the fragment or a network connection. The query is trimmed,
        // and the category id may be null or "".
        if (fmIconShortVideo == null) return;
        if (!PlatformUtil.checkNetworkIsOk()) return;
        KeyboardUtil.hideKeyboard(fl_header_back);
        fmIconShortVideo.searchList(etTopSearch.getText().toString().trim(), videoCategoryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating view is dismissed separately because it is managed outside the activity's
        // layout.
        mDragFloatButtonLive.dismissFloatView();
    }

    @Override
    public void onAddShortVideoClick(View view) {
        // Opens the add screen with key_differentiate "2" and ignores repeated fast taps.
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("key_differentiate", "2");
            ARouterUtils.navigation("/app/yjg/AddShortVideoActivity", bundle);
        }
    }

    @Override
    public void getDataSuccess(Object object, int requestCode) {
        //短视频分类
        if (requestCode == IconShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY) {
            // Both lists are rebuilt with "all" first, so server categories sit at index 1 and up.
            // For example, a reply [A, B] gives names ["all", A, B], and picking index 2 selects
            // B.
            seedingCategoryList.clear();
            seedingCategoryNames.clear();
            seedingCategoryList.add(new SearchCategoryBean("", ResourceUtil.getString(this, R.string.qbnr)));//全部内容
            seedingCategoryList.addAll((List<SearchCategoryBean>) object);
            if (!ListUtil.isEmpty(seedingCategoryList)) {
                for (int i = 0; i < seedingCategoryList.size(); i++) {
                    seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
                }
            }
        }
    }

    @Override
    public void onError(int requestCode) {

    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // An index with no item leaves videoCategoryId as it was and the name empty, so nothing
        // else happens.
        SearchCategoryBean searchCategoryBean = ListUtil.getItem(seedingCategoryList, option1);
        String categoryName = "";
        if (searchCategoryBean != null) {
            videoCategoryId = searchCategoryBean.getId();
            categoryName = searchCategoryBean.getCategoryName();
        }

        // Only a non-empty name updates the stored position and the label and then runs the search
        // with the new id.
        if (!TextUtils.isEmpty(categoryName)) {
            categoryPosition = option1;
            ViewUtil.setText(tvSeedingCategory, categoryName);
            startSearch();
        }
    }

    private void setDefaultCategory() {
        // Fills only when the list is empty, which is the case on the first call from initData.
        if (ListUtil.isEmpty(seedingCategoryList)) {
            seedingCategoryList = new ArrayList<>();
            seedingCategoryList.add(new SearchCategoryBean("", ResourceUtil.getString(this, R.string.qbnr)));//全部内容
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }

    @Override
    public void onStartLiveClick(View view) {

    }
}
