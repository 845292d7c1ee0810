/*
 * Builds the chapter header: a pager of cover images above the chapter name, introduction and
 * watch count, plus a share button. setHeaderInfo stores the id, cover, activity, name and
 * introduction in fields, fills the text views and rebuilds the pager. The share click reads those
 * fields later, so setHeaderInfo must run before a share is useful. Sharing shows a loading
 * dialog, loads the cover as a bitmap through GlideAsBitmapUtil, then opens ShareDialog. The share
 * method depends on MultiLanguageUtil.isZh.
 */
package com.belvivo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.flexpager.FlexPagerAdapter;
import com.belvivo.view.flexpager.FlexViewPager;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessCollegeChapterHeader extends FrameLayout {

    private FlexViewPager collegeChapterPager;
    private TextView tvCollegeChapterName;
    private TextView tvCollegeChapterIntroduction;
    private TextView tvCollegeChapterWatchNum;
    private TextView tvCollegeChapterShare;

    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();
    private Activity activity;
    private String mId;
    private String mCover;
    private String name;
    private String introduction;
    private FlexPagerAdapter mAdapter;

    public BusinessCollegeChapterHeader(Context context) {
        super(context);
        setView(context);
    }

    public BusinessCollegeChapterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_business_college_chapter_header, null, false);
        this.addView(rootView);
        collegeChapterPager = (FlexViewPager) rootView.findViewById(R.id.collegeChapterPager);
        tvCollegeChapterName = (TextView) rootView.findViewById(R.id.tvCollegeChapterName);
        tvCollegeChapterIntroduction = (TextView) rootView.findViewById(R.id.tvCollegeChapterIntroduction);
        tvCollegeChapterWatchNum = (TextView) rootView.findViewById(R.id.tvCollegeChapterWatchNum);
        tvCollegeChapterShare = (TextView) rootView.findViewById(R.id.tvCollegeChapterShare);
        tvCollegeChapterShare.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Clicks that ButtonUtil reports as a quick repeat on this view's id are dropped.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // The link carries the chapter id stored by setHeaderInfo and the current user's
                // sn from TCUserMgr; if setHeaderInfo has not run, mId is null and the string
                // holds "null".
                String shareLinkUrl = "https://app.example/shogakuinList"
                        + "?id=" + mId
                        + "&sn=" + TCUserMgr.getInstance().getSnNo();

                // The dialog stays up until the cover bitmap loads or fails, and each path below
                // dismisses it before sharing.
                LibApplication.getInstance().showLoadingDialog(context);
                GlideAsBitmapUtil.asBitmap(context, mCover, new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap resource) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        if (MultiLanguageUtil.getInstance().isZh(context)) {
                            ShareDialog shareDialog = new ShareDialog(activity, name, introduction, shareLinkUrl);
                            // The bitmap from Glide goes through BitmapUtil.copyBitmap before
                            // being passed to shareLink2Wx.
                            shareDialog.shareLink2Wx(BitmapUtil.copyBitmap(resource), false);
                        } else {
                            // shareLink2Other takes no bitmap, so the loaded image is not used on
                            // this path.
                            new ShareDialog(activity, name, introduction, shareLinkUrl).shareLink2Other();
                        }
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        if (MultiLanguageUtil.getInstance().isZh(context)) {
                            ShareDialog shareDialog = new ShareDialog(activity, name, introduction, shareLinkUrl);
                            // Without a cover bitmap the link is still shared, with null in place
                            // of the image.
                            shareDialog.shareLink2Wx(null, false);
                        } else {
                            new ShareDialog(activity, name, introduction, shareLinkUrl).shareLink2Other();
                        }
                    }
                });

            }
        });
    }

    public void setHeaderInfo(Activity mActivity, List<PrdListTopBannerBean> bannerInfoList, String mId, String mCover, String name,
                              String introduction, String watchNum) {
        this.mId = mId;
        this.mCover = mCover;
        this.activity = mActivity;
        this.name = name;
        this.introduction = introduction;

        // The incoming list is copied into the field, so a null or empty list leaves no pages and
        // the pager is hidden.
        this.bannerInfoList.clear();
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            this.bannerInfoList.addAll(bannerInfoList);
        }
        if (ListUtil.isNotEmpty(this.bannerInfoList)) {
            setBannerImage();
        } else {
            ViewUtil.goneViews(collegeChapterPager);
        }
        // 数据赋值
        tvCollegeChapterName.setText(ThinBoldSpan.getDefaultSpanString(getContext(), name));
        ViewUtil.setText(tvCollegeChapterIntroduction, introduction);
        // A null or empty watch count shows as "0"; the count goes to ViewUtil.setText together
        // with the rgk string.
        ViewUtil.setText(tvCollegeChapterWatchNum, TextUtils.isEmpty(watchNum) ? "0" : watchNum, ResourceUtil.getString(mActivity, R.string.rgk));
    }

    private void setBannerImage() {
        // An earlier setHeaderInfo with an empty list may have hidden the pager, so it is shown
        // again first.
        ViewUtil.showViews(collegeChapterPager);
        // Each call builds a fresh chapter banner view per cover, and each view starts loading its
        // image in its constructor.
        final List<View> viewList = new ArrayList<>();
        for (int i = 0; i < bannerInfoList.size(); i++) {
            BusinessCollegeChapterBanner collegeChapterBanner = new BusinessCollegeChapterBanner(getContext(), bannerInfoList.get(i).getCoverImg());
            viewList.add(collegeChapterBanner);
        }
        // Each call replaces the old adapter with a new one whose pages are exactly viewList, held
        // for the adapter's lifetime.
        collegeChapterPager.setAdapter(mAdapter = new FlexPagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);
                ViewGroup parent = (ViewGroup) view.getParent();

                // Pages are reused view instances, so a view still attached from an earlier
                // instantiate must be detached first; addView throws for a child that already has
                // a parent.
                if (parent != null) {
                    parent.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public View getView(int position) {
                return viewList.get(position);
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The items are the views themselves, so an identity check matches a page to its
                // object.
                return view == object;
            }
        });
        mAdapter.notifyDataSetChanged();
    }

}
