/*
 * Shows a swipeable full-screen gallery of image paths taken from the FlashIntentUtils extra list,
 * opening at the page given by EXTRA_IMAGE_LIST_POSITION. onCreate fills imagePaths, and
 * setImageData hands them to the pager adapter, sets the "n/total" title and records the start
 * page in mPreviousPos. mPreviousPos is the shared current-page marker: onPageSelected uses it to
 * reset the page being left, and the save button uses it to pick which path to load as a bitmap
 * and write to storage. Single taps reported by the page fragments first reveal the save button,
 * then slide the header and button out and back in.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.R;
import com.belvivo.callback.OnFragmentInteractionListener;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.FileUtil;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.ImageSaveUtil;
import com.belvivo.ui.FastOutSlowInInterpolator;
import com.belvivo.ui.PreviewBigImagePathFragment;
import com.belvivo.ui.PreviewBigImagePathPagerAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImagePathActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {
    /**
     * Key of the int extra naming the page to open on; getIntExtra falls back to page 0 when it is
     * absent.
     */
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";
    private LinearLayout header_comment_pre_back;
    private FrameLayout header_comment_pre_layout;
    private TextView header_comment_pre_title;
    private TextView tvSaveImage;
    private PreviewBigImagePathPagerAdapter mAdapter;
    private ViewPager mPager;
    /**
     * -1 means no page recorded yet, so onPageSelected skips the reset step until setImageData or
     * a first selection sets it.
     */
    private int mPreviousPos = -1;
    private List<String> imagePaths = new ArrayList<>();
    /**
     * True while the header is slid up and the save button slid down; onSingleTapClick flips it
     * after each animation.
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
        // The adapter starts with no data; pages exist only after setImageData adds them, so an
        // empty list leaves the pager blank.
        mAdapter = new PreviewBigImagePathPagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);

        // Paths arrive through the FlashIntentUtils singleton rather than intent extras; when that
        // list is null or empty, imagePaths stays empty and setImageData is never called.
        ArrayList<String> paths = FlashIntentUtils.getInstance().getExtraList();
        if (ListUtil.isNotEmpty(paths)) {
            imagePaths.clear();
            imagePaths.addAll(paths);
        }

        if (ListUtil.isNotEmpty(imagePaths)) {
            setImageData();
        }
    }

    private void setImageData() {
        mAdapter.addAll(imagePaths);
        mAdapter.notifyDataSetChanged();
        // pos is not range-checked here; updateHeaderTitle only sets the title when pos is below
        // the list size, so with 3 images and pos 5 no title is shown.
        int pos = getIntent().getIntExtra(EXTRA_IMAGE_LIST_POSITION, 0);
        updateHeaderTitle(pos);
        // Jumps without animation, and mPreviousPos is set afterwards so the first real page
        // change resets this starting page.
        mPager.setCurrentItem(pos, false);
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
            // With no network the tap is dropped silently, before the double-click guard is even
            // consulted.
            if (!PlatformUtil.checkNetworkIsOk()) return;
            if (ButtonUtil.noFastDoubleClick(view.getId())) {
                // The image saved is the one at mPreviousPos, the last page reported as selected.
                String imagePath = ListUtil.getItem(imagePaths, mPreviousPos);
                if (!TextUtils.isEmpty(imagePath)) {
                    saveImages(this, imagePath);
                }
            }
        }
    }

    private void saveImages(Activity activity, String imagePath) {
        // The file name joins the suffix-less name from FileUtil, the page index and ".jpg"; if
        // FileUtil yields "cat" for the image on page 2, the file is "cat2.jpg".
        String imageName = FileUtil.getImageNameNoSuffix(imagePath) + mPreviousPos + ".jpg";
        // The loading dialog is dismissed in both callbacks, so every load outcome closes it.
        LibApplication.getInstance().showLoadingDialog(activity);
        GlideAsBitmapUtil.asBitmap(this, imagePath, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                LibApplication.getInstance().dismissLoadingDialog(PreviewBigImagePathActivity.this);
                // A null or empty returned path is treated as a failed save and shows the failure
                // text.
                String savedPath = ImageSaveUtil.saveBitmapReturnPath(PreviewBigImagePathActivity.this, resource, imageName);
                if (!TextUtils.isEmpty(savedPath)) {
                    String pic = "";
                    // From API 29 on, the standard Pictures directory name is put in front of the
                    // folder named in the success toast.
                    if (Build.VERSION.SDK_INT >= 29) pic = Environment.DIRECTORY_PICTURES + "/";
                    ToastUtils.getInstance().show(ResourceUtil.getString(PreviewBigImagePathActivity.this, R.string.tpybcz) + pic + "yjg/Images" + ResourceUtil.getString(PreviewBigImagePathActivity.this, R.string.wjj));
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(PreviewBigImagePathActivity.this, R.string.tpbcsb));
                }
            }

            @Override
            public void onLoadError() {
                // A failed bitmap load shows the same failure text as a failed save.
                LibApplication.getInstance().dismissLoadingDialog(PreviewBigImagePathActivity.this);
                ToastUtils.getInstance().show(ResourceUtil.getString(PreviewBigImagePathActivity.this, R.string.tpbcsb));
            }
        });
    }

    @Override
    public void onSingleTapClick() {
        // The first tap while the save button is hidden only makes it visible; the slide toggling
        // starts with the next tap.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
            return;
        }
        if (mIsToolbarHide) {
            // translationYBy moves relative to the current offset, so each hide and show pair
            // cancels out; the header moves by its measured height and the button the opposite way
            // by its own.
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
        // The cast assumes the pager still holds the adapter set in onCreate.
        PreviewBigImagePathPagerAdapter adapter = (PreviewBigImagePathPagerAdapter) mPager.getAdapter();
        //  reset the previous ChildFragment
        int prevPos = mPreviousPos;
        //  Reset image while scroll
        if (prevPos != -1 && prevPos != position) {
            // instantiateItem is used to reach the fragment for the page being left so its view
            // can be reset.
            PreviewBigImagePathFragment prevFragment = (PreviewBigImagePathFragment) adapter.instantiateItem(mPager, prevPos);
            prevFragment.resetView();
            // The title changes only when the page actually changed; reselecting the same page
            // leaves it as is.
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    protected void updateHeaderTitle(int position) {
        if (imagePaths.size() > 0 && imagePaths.size() > position) {
            // position is 0-based, so page 0 of 4 reads "1/4".
            header_comment_pre_title.setText(position + 1 + "/" + imagePaths.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared on a pooled executor thread after destruction instead of on the main
        // thread.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (ListUtil.isNotEmpty(imagePaths)) imagePaths.clear();
            }
        });
    }
}
