/*
 * Full-screen image viewer: a ViewPager of fragments built from a Serializable list of
 * PhotoImgInfo passed in the intent, opened at a given index, with a page-counter title, a back
 * button and a save button. mPreviousPos holds the page on screen; onPageSelected uses it to reset
 * the page being left and to update the title, and the save button stores the image at that index
 * after a storage permission check. Single taps reported by the fragments through
 * OnFragmentInteractionListener slide the header and the save bar out and back in.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.ListUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.R;
import com.belvivo.callback.OnFragmentInteractionListener;
import com.belvivo.ui.FastOutSlowInInterpolator;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.PreviewBigImageFragment;
import com.belvivo.ui.PreviewBigImagePagerAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图预览
 */
public class PreviewBigImageActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {

    /**
     * Intent key for the index of the image to open first; defaults to 0.
     */
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";
    /**
     * Intent key for the image list, which must be a Serializable List of PhotoImgInfo.
     */
    public static final String EXTRA_IMAGE_LIST = "extra_image_info";

    private LinearLayout header_comment_pre_back;
    private TextView header_comment_pre_title;
    private TextView tvSaveImage;
    // 图片
    private ViewPager mPager;
    private PreviewBigImagePagerAdapter mAdapter;

    /**
     * -1 means no page has been selected yet; onPageSelected skips the reset and title update in
     * that case.
     */
    private int mPreviousPos = -1;
    // 图片集合
    private List<PhotoImgInfo> imageDatas = new ArrayList<>();
    private FrameLayout header_comment_pre_layout;
    // 是否隐藏了控制栏
    private boolean mIsToolbarHide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the system bars.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        setContentView(R.layout.preview_big_image_info_activity);
        mPager = findViewById(R.id.comment_pre_pager);
        header_comment_pre_title = findViewById(R.id.header_comment_pre_title);
        tvSaveImage = findViewById(R.id.tvSaveImage);
        header_comment_pre_layout = findViewById(R.id.header_comment_pre_layout);
        // 初始化控件
        header_comment_pre_back = (LinearLayout) findViewById(R.id.header_comment_pre_back);
        header_comment_pre_back.setOnClickListener(this);
        tvSaveImage.setOnClickListener(this);
        mPager.addOnPageChangeListener(this);
        // The adapter starts without data; setImageData fills it once the intent list has been
        // read.
        mAdapter = new PreviewBigImagePagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);

        // If the extra is not a List the cast throws, the error is printed, imageDatas stays empty
        // and the pager shows nothing.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_IMAGE_LIST) && getIntent().getSerializableExtra(EXTRA_IMAGE_LIST) != null) {
            try {
                imageDatas = (List<PhotoImgInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ListUtil.isNotEmpty(imageDatas)) {
            setImageData();
        }
    }

    private void setImageData() {
        mAdapter.addAll(imageDatas);
        mAdapter.notifyDataSetChanged();

        // The title is set for the opening index, e.g. index 2 of 5 images shows "3/5".
        int curPos = getIntent().getIntExtra(EXTRA_IMAGE_LIST_POSITION, 0);
        updateHeaderTitle(curPos);
        mPager.setCurrentItem(curPos, false);
        // Assigned after setCurrentItem so mPreviousPos matches the opened page whether or not
        // onPageSelected fired.
        mPreviousPos = curPos;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_comment_pre_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tvSaveImage) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // The image saved is the one at mPreviousPos, i.e. the page on screen; nothing happens
            // if there is no such entry or its URL is empty.
            PhotoImgInfo photoImgInfo = ListUtil.getItem(imageDatas, mPreviousPos);
            if (photoImgInfo != null && !TextUtils.isEmpty(photoImgInfo.imageUrl)) {
                saveImages(this, photoImgInfo.imageUrl);
            }
        }
    }

    private void saveImages(Activity activity, String imageUrl) {
        // BitmapUtil.saveImages runs only from the granted callback, so nothing is written without
        // storage permission.
        OpenPermissionUtil.checkStorageDefaultPass(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                BitmapUtil.saveImages(PreviewBigImageActivity.this, imageUrl);
            }
        });
    }

    @Override
    public void onSingleTapClick() {
        // A tap while the save button is not visible only reveals it, without moving anything or
        // changing mIsToolbarHide.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
            return;
        }
        if (mIsToolbarHide) {
            // translationYBy is relative to the current offset, so each hide and show move by the
            // measured heights and cancel out; here the header moves back down and the save bar
            // back up.
            header_comment_pre_layout.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(header_comment_pre_layout.getMeasuredHeight()).start();
            tvSaveImage.animate()
                    .translationYBy(-tvSaveImage.getMeasuredHeight())
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        } else {
            header_comment_pre_layout.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(-header_comment_pre_layout.getMeasuredHeight()).start();
            tvSaveImage.animate().setInterpolator(new FastOutSlowInInterpolator()).translationYBy(tvSaveImage.getMeasuredHeight()).start();
        }
        mIsToolbarHide = !mIsToolbarHide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PreviewBigImagePagerAdapter adapter = (PreviewBigImagePagerAdapter) mPager.getAdapter();
        if (mPreviousPos != -1 && mPreviousPos != position) {
            ((PreviewBigImageFragment) adapter.instantiateItem(mPager, mPreviousPos)).resetView();
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    /**
     * 更新标题页码
     */
    protected void updateHeaderTitle(int position) {
        // An index outside the list leaves the title unchanged, e.g. index 7 with 5 images.
        if (imageDatas.size() > 0 && imageDatas.size() > position) {
            header_comment_pre_title.setText(position + 1 + "/" + imageDatas.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the image list when the screen is destroyed.
        if (ListUtil.isNotEmpty(imageDatas)) {
            imageDatas.clear();
        }
    }
}
