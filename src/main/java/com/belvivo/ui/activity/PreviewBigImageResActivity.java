/*
 * Shows a swipeable full-screen gallery of drawable resource ids taken from the FlashIntentUtils
 * extra list, opening at the page given by EXTRA_IMAGE_LIST_POSITION. onCreate fills imgResList,
 * and setImageData passes it to the pager adapter, sets the "n/total" title and stores the start
 * page in mPreviousPos. That field is shared: onPageSelected resets the page being left, and the
 * save path uses it to choose which resource GlideDownLoad writes to storage after a
 * storage-permission check. Single taps from the page fragments first reveal the save button, then
 * slide the header and button in and out.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.R;
import com.belvivo.callback.OnFragmentInteractionListener;
import com.belvivo.glide.DownLoadImageBean;
import com.belvivo.glide.GlideDownLoad;
import com.belvivo.ui.FastOutSlowInInterpolator;
import com.belvivo.ui.PreviewBigImageResFragment;
import com.belvivo.ui.PreviewBigImageResPagerAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImageResActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";
    private LinearLayout header_comment_pre_back;
    private FrameLayout header_comment_pre_layout;
    private TextView header_comment_pre_title;
    private TextView tvSaveImage;
    private PreviewBigImageResPagerAdapter mAdapter;
    private ViewPager mPager;
    /**
     * -1 means no page recorded yet; onPageSelected does no reset while it holds -1.
     */
    private int mPreviousPos = -1;
    private List<Integer> imgResList = new ArrayList<>();

    /**
     * True while the header is slid up and the save button down; toggled after each animation
     * pair.
     */
    private boolean mIsToolbarHide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        setContentView(R.layout.preview_big_image_activity);
        mPager = findViewById(R.id.comment_pre_pager);
        header_comment_pre_title = findViewById(R.id.header_comment_pre_title);
        tvSaveImage = findViewById(R.id.tvSaveImage);
        header_comment_pre_layout = findViewById(R.id.header_comment_pre_layout);
        header_comment_pre_back = findViewById(R.id.header_comment_pre_back);
        header_comment_pre_back.setOnClickListener(this);
        tvSaveImage.setOnClickListener(this);

        // Watch for page changes.
        mPager.addOnPageChangeListener(this);
        mAdapter = new PreviewBigImageResPagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);

        // The ids come through the FlashIntentUtils singleton; a null or empty list leaves the
        // pager empty and skips setImageData.
        ArrayList<Integer> loadImageList = FlashIntentUtils.getInstance().getExtraList();
        if (ListUtil.isNotEmpty(loadImageList)) {
            imgResList.clear();
            imgResList.addAll(loadImageList);
        }

        if (ListUtil.isNotEmpty(imgResList)) {
            setImageData();
        }
    }

    private void setImageData() {
        mAdapter.addAll(imgResList);
        mAdapter.notifyDataSetChanged();
        // pos is not range-checked; updateHeaderTitle leaves the title unset when pos is not below
        // the list size.
        int pos = getIntent().getIntExtra(EXTRA_IMAGE_LIST_POSITION, 0);
        updateHeaderTitle(pos);
        mPager.setCurrentItem(pos, false);
        // Stored after the jump so the next selected page resets this one.
        mPreviousPos = pos;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.header_comment_pre_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tvSaveImage) {
            // Here the double-click guard runs before the network check, and a fast repeat tap
            // returns at once.
            if (ButtonUtil.isFastDoubleClick(view.getId())) return;
            if (PlatformUtil.checkNetworkIsOk()) saveImages(this);
        }
    }

    private void saveImages(final Activity context) {
        // Only grantedCallBack is implemented here, so saving starts only once storage access is
        // granted.
        OpenPermissionUtil.checkStorageDefaultPass(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                // The id comes from the last selected page; when ListUtil yields null, nothing is
                // saved and no dialog appears.
                Integer imgRes = ListUtil.getItem(imgResList, mPreviousPos);
                if (imgRes != null) {
                    // The dialog is dismissed in both download callbacks.
                    LibApplication.getInstance().showLoadingDialog(context);
                    GlideDownLoad.getInstance().downLoadImage(context, imgRes, new GlideDownLoad.GlideDownCallBack() {
                        @Override
                        public void onDownLoadSuccess(DownLoadImageBean downLoadBean) {
                            // On success the toast text is whatever message the download bean
                            // carries.
                            ToastUtils.getInstance().show(downLoadBean.getMsg());
                            LibApplication.getInstance().dismissLoadingDialog(PreviewBigImageResActivity.this);
                        }

                        @Override
                        public void onDownLoadError(DownLoadImageBean downLoadBean) {
                            // Any download error shows one fixed failure text, ignoring the bean.
                            ToastUtils.getInstance().show(ResourceUtil.getString(PreviewBigImageResActivity.this, R.string.bcsb));
                            LibApplication.getInstance().dismissLoadingDialog(PreviewBigImageResActivity.this);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSingleTapClick() {
        // The first tap while the save button is hidden only reveals it; later taps slide the
        // header and button.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
            return;
        }
        if (mIsToolbarHide) {
            // Relative translationYBy moves by each view's measured height, so alternating taps
            // return both views to their starting offsets.
            header_comment_pre_layout.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(header_comment_pre_layout.getMeasuredHeight()).start();
            tvSaveImage.animate().translationYBy(-tvSaveImage.getMeasuredHeight()).setInterpolator(new FastOutSlowInInterpolator()).start();
        } else {
            header_comment_pre_layout.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(-header_comment_pre_layout.getMeasuredHeight()).start();
            tvSaveImage.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(tvSaveImage.getMeasuredHeight()).start();
        }
        mIsToolbarHide = !mIsToolbarHide;
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int position) {
        PreviewBigImageResPagerAdapter adapter = (PreviewBigImageResPagerAdapter) mPager.getAdapter();
        //  reset the previous ChildFragment
        int prevPos = mPreviousPos;
        //  Reset image while scroll
        if (prevPos != -1 && prevPos != position) {
            // instantiateItem is used to get the fragment of the page being left so resetView can
            // restore its image.
            PreviewBigImageResFragment prevFragment = (PreviewBigImageResFragment) adapter.instantiateItem(mPager, prevPos);
            prevFragment.resetView();
            // The title is refreshed only when the page really changed.
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    protected void updateHeaderTitle(int position) {
        if (imgResList.size() > 0 && imgResList.size() > position) {
            // Shows the 1-based page, e.g. position 2 of 5 reads "3/5".
            header_comment_pre_title.setText(position + 1 + "/" + imgResList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike the path gallery, the list is cleared right here on the main thread.
        if (ListUtil.isNotEmpty(imgResList)) imgResList.clear();
    }
}
