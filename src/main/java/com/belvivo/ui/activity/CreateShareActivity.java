/*
 * Builds a product share screen from a sticky CreateShareEvent. The event handler turns the
 * product into share text with a purchase link and a list of image entries. initData then shows
 * the text and hands the images to a horizontal list, with the first image preselected. Selection
 * is mirrored into shareImageUrls, which the WeChat buttons read: chat sharing takes one to nine
 * images after a storage permission check, and moments sharing takes exactly one image loaded as a
 * bitmap. The copy button puts the share text on the clipboard, and the save button passes every
 * image URL to BitmapUtil.saveImages.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.msg.CreateShareEvent;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter.CreateShapeAdapter;
import com.belvivo.ui.adapter.ShapeShareImageBeen;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the header and action buttons, and as the adapter's image
 * listener, so each pick or unpick rebuilds the selected URL list.
 */
public class CreateShareActivity extends AppBaseActivity implements View.OnClickListener, CreateShapeAdapter.OnClickImgListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView prd_img_recyclerview;
    private TextView tvCopyShareContent; //复制分享内容
    private TextView tvSaveImages; //保存图片
    private TextView tvAllChooseImages; //全选
    private TextView tvPlatformShareWx;// 分享到微信
    private TextView tvPlatformShareWxf;// 分享到微信朋友圈
    private TextView share_content_text;

    private CreateShapeAdapter createShapeAdapter;
    /**
     * Replaced by a fresh list at the start of every onCreateShareEvent, so a null event leaves it
     * empty.
     */
    private List<ShapeShareImageBeen> imageUrls = new ArrayList<>();//图片集合
    private String mShareContent;
    private String videoId;
    /**
     * Kept across events: when the product platform matches none of the five checks, it keeps its
     * previous value, which is null before the first match.
     */
    private String shareLinkUrl;
    /**
     * Toggled by each press of the select-all button; it starts false, so the first press selects
     * every image.
     */
    private boolean isChooseAll;
    private PrdDetailData mPrdDetailData = new PrdDetailData();  //传递过来的对象

    /**
     * URLs of the currently selected images, in the order of imageUrls; the WeChat buttons check
     * its size (1 to 9 for chat, exactly 1 for moments) before sharing.
     */
    private List<String> shareImageUrls = new ArrayList<>();//选择的图片集合

    @Override
    protected int initLayoutId() {
        // The status bar gets the accent colour and dark icons, with content not fitted to system
        // windows, before the layout id is returned.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_create_share;
    }

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra becomes an empty string, and onCreateShareEvent only appends the videoId
        // parameter when the value is non-empty.
        videoId = intent.getStringExtra("key_vidoe_id");
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {
        // Registration delivers any sticky CreateShareEvent already posted, running
        // onCreateShareEvent on this thread under the default thread mode, so imageUrls and
        // mShareContent can be filled before initData reads them.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        share_content_text = findViewById(R.id.share_content_text);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.cjfx));
        prd_img_recyclerview = findViewById(R.id.prd_img_recyclerview);
        tvCopyShareContent = findViewById(R.id.tvCopyShareContent);
        tvSaveImages = findViewById(R.id.tvSaveImages);
        tvAllChooseImages = findViewById(R.id.tvAllChooseImages);
        tvPlatformShareWx = findViewById(R.id.tvPlatformShareWx);
        tvPlatformShareWxf = findViewById(R.id.tvPlatformShareWxf);
        // Despite the variable name, this is a plain linear manager laid out horizontally, giving
        // a single sideways-scrolling row of images.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        prd_img_recyclerview.setLayoutManager(gridLayoutManager);
        // The adapter is built now but attached to the RecyclerView only in initData, and only
        // when there are images.
        createShapeAdapter = new CreateShapeAdapter(this);
        createShapeAdapter.setOnClickImgListener(this);

    }

    @Override
    protected void initData() {
        share_content_text.setText(mShareContent);
        if (!ListUtil.isEmpty(imageUrls)) {
            // When images exist, the first is flagged and its URL added, so shareImageUrls starts
            // with one entry and the moments button works without a pick; with no images the list
            // stays empty and no adapter is set.
            imageUrls.get(0).setSelect(true);//默认选中第一张
            shareImageUrls.add(imageUrls.get(0).getUrl());
            createShapeAdapter.setList(imageUrls);
            prd_img_recyclerview.setAdapter(createShapeAdapter);
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyShareContent.setOnClickListener(this);
        tvSaveImages.setOnClickListener(this);
        tvAllChooseImages.setOnClickListener(this);
        tvPlatformShareWx.setOnClickListener(this);
        tvPlatformShareWxf.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvAllChooseImages:
                chooseAllImages();
                break;
            case R.id.tvCopyShareContent: // 复制分享内容
                // Copies whatever the text view shows, which is mShareContent as set in initData.
                AliUtil.copyText(share_content_text.getText().toString(), ResourceUtil.getString(this, R.string.yfztjy));
                break;
            case R.id.tvPlatformShareWx://分享到微信
                // Each WeChat branch returns early if ShareDialog.checkInstallWx reports false.
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                if (ListUtil.isEmpty(shareImageUrls)) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxztp));
                    return;
                }
                // Chat sharing takes at most nine images; for example, ten selected after
                // select-all shows the limit toast and shares nothing.
                if (shareImageUrls.size() > 9) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.zdzc9ztp));
                    return;
                }
                shareImagesToWx(this);
                break;
            case R.id.tvPlatformShareWxf://分享到微信朋友圈
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // For moments, the share text goes to the clipboard before the image checks in
                // shareImageToWxf, so it is copied even when that method then refuses with a
                // toast.
                AliUtil.copyText4Share(share_content_text.getText().toString(), ResourceUtil.getString(this, R.string.yfztjy));
                shareImageToWxf();
                break;
            case R.id.tvSaveImages:
                // Requires a working network and a click not rejected by the per-id fast
                // double-click guard; otherwise the press does nothing.
                if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())) {
                    if (ListUtil.isNotEmpty(imageUrls)) {
                        // Collects every image URL, selected or not, so saving ignores the current
                        // selection.
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            urls.add(imageUrls.get(i).getUrl());
                        }
                        // The save runs only from the granted callback of the storage permission
                        // check.
                        OpenPermissionUtil.checkStorageDefaultPass(this, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                            @Override
                            public void grantedCallBack() {
                                BitmapUtil.saveImages(CreateShareActivity.this, urls);
                            }
                        });

                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.tpwk));
                    }
                }

                break;
        }
    }

    private void shareImageToWxf() {
        // Size is checked before emptiness, so two or more picks get the one-image toast and zero
        // picks get the pick-an-image toast; only a single URL passes.
        if (shareImageUrls.size() > 1) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.pyqjzcyztp));
            return;
        }
        if (ListUtil.isEmpty(shareImageUrls)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzyztp));
            return;
        }
        String url = shareImageUrls.get(0);
        // The loading dialog is dismissed in both load callbacks, so neither path leaves it
        // showing.
        LibApplication.getInstance().showLoadingDialog(this);
        GlideAsBitmapUtil.asBitmap(this, url, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap b) {
                LibApplication.getInstance().dismissLoadingDialog(CreateShareActivity.this);
                // A Chinese locale shares to WeChat moments and any other locale uses the generic
                // bitmap share, each given the bitmap returned by BitmapUtil.copyBitmap.
                if (MultiLanguageUtil.getInstance().isZh(CreateShareActivity.this)) {
                    new ShareDialog(CreateShareActivity.this).shareImageWxf(BitmapUtil.copyBitmap(b));
                } else {
                    new ShareDialog(CreateShareActivity.this).shareImageOtherBitmap(BitmapUtil.copyBitmap(b));
                }
            }

            @Override
            public void onLoadError() {
                LibApplication.getInstance().dismissLoadingDialog(CreateShareActivity.this);
                ToastUtils.getInstance().show(ResourceUtil.getString(CreateShareActivity.this, R.string.fxsb));

            }
        });
    }

    private void shareImagesToWx(Activity context) {
        // The caller has already checked that the selection holds one to nine URLs; the share text
        // is copied to the clipboard inside the granted callback, so a denied permission copies
        // nothing.
        OpenPermissionUtil.checkStorageDefaultPass(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                AliUtil.copyText4Share(share_content_text.getText().toString(), ResourceUtil.getString(CreateShareActivity.this, R.string.yfztjy));
                // The locale decides the target: Chinese sends the URL list to WeChat chat, and
                // other locales use the generic multi-image share.
                if (MultiLanguageUtil.getInstance().isZh(CreateShareActivity.this)) {
                    new ShareDialog(context).shareImagesWx(shareImageUrls);
                } else {
                    new ShareDialog(context).shareImagesOther(shareImageUrls);
                }
            }
        });

    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered at
     * registration.
     */
    @Subscribe(sticky = true)
    public void onCreateShareEvent(CreateShareEvent event) {
        // The reset happens before the null check, so a null event still leaves an empty image
        // list.
        imageUrls = new ArrayList<>();
        if (event == null) return;
        if (event.getPrdDetailData() != null) { //传递过来的数据
            mPrdDetailData = event.getPrdDetailData();
            String platformName = "";
            String urlAfter = "";
            // When non-empty, shareEndUrl is appended verbatim at the very end of the link, after
            // the videoId part.
            if (!TextUtils.isEmpty(mPrdDetailData.shareEndUrl)) {
                urlAfter += mPrdDetailData.shareEndUrl;
            }

            String videoShareUrl = "";
            if (!TextUtils.isEmpty(videoId)) {
                videoShareUrl = "&videoId=" + videoId;
            }
            if (SearchGoodsData.isJdPrd(mPrdDetailData.prdPlatform)) {// 京东
                platformName = ResourceUtil.getString(this, R.string.jingdong);
                shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=1&sn=" + TCUserMgr.getInstance().getSnNo() + videoShareUrl + urlAfter;
            } else if (SearchGoodsData.isPddPrd(mPrdDetailData.prdPlatform)) {// 拼多多
                platformName = ResourceUtil.getString(this, R.string.pdd);
                shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=2&sn=" + TCUserMgr.getInstance().getSnNo() + videoShareUrl + urlAfter;
            } else if (SearchGoodsData.isTbPrd(mPrdDetailData.prdPlatform)) {// 淘宝
                platformName = ResourceUtil.getString(this, R.string.taobao);
                shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=3&sn=" + TCUserMgr.getInstance().getSnNo() + videoShareUrl + urlAfter;
            } else if (SearchGoodsData.isWphPrd(mPrdDetailData.prdPlatform)) {// 唯品会
                platformName = ResourceUtil.getString(this, R.string.wph);
                shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=4&sn=" + TCUserMgr.getInstance().getSnNo() + videoShareUrl + urlAfter;
            } else if (SearchGoodsData.isDyPrd(mPrdDetailData.prdPlatform)) {// 抖音
                platformName = ResourceUtil.getString(this, R.string.douyin);
                shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=5&sn=" + TCUserMgr.getInstance().getSnNo() + videoShareUrl + urlAfter;
            }
            // The share text is the name, a line with the platform's on-sale price, a line with
            // the after-coupon price, and the purchase link. concat is called on goodsName and
            // salePrice, so either being null throws a NullPointerException. With no platform
            // match, the platform name part is empty.
            mShareContent = mPrdDetailData.goodsName.concat("\n【").concat(platformName)
                    .concat("在售价】：¥ " + mPrdDetailData.marketPrice).concat("元\n")
                    .concat("【券后价】：¥ " + mPrdDetailData.salePrice.concat(ResourceUtil.getString(this, R.string.yuan)).concat("\n")
                    .concat("【抢购地址】：" + shareLinkUrl));
            // Every banner image becomes an entry; with no banners the single goodsImageUrl is
            // used, so a non-null product always yields at least one entry.
            if (!ListUtil.isEmpty(mPrdDetailData.bannerImageUrls)) {
                for (int i = 0; i < mPrdDetailData.bannerImageUrls.size(); i++) {
                    ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                    shapeShareImageBeen.url = mPrdDetailData.bannerImageUrls.get(i);
                    imageUrls.add(shapeShareImageBeen);
                }
            } else {
                ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                shapeShareImageBeen.url = mPrdDetailData.goodsImageUrl;
                imageUrls.add(shapeShareImageBeen);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The position argument is not read; the selection is rebuilt from the isSelect flag of every
     * entry as it stands when the adapter calls back, and then the list is redrawn.
     */
    private void setSelectTab(int position) {
        shareImageUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).isSelect) {
                shareImageUrls.add(imageUrls.get(i).getUrl());
            }
        }
        createShapeAdapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    private void chooseAllImages() {
        // One toggle decides the whole pass: when on, every entry is flagged and its URL added;
        // when off, every flag is cleared and shareImageUrls stays empty after the clear.
        isChooseAll = !isChooseAll;
        shareImageUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (isChooseAll) {
                imageUrls.get(i).setSelect(true);
                shareImageUrls.add(imageUrls.get(i).getUrl());
                // The label is set inside the loop, so with no images it keeps its old text even
                // though isChooseAll has flipped.
                tvAllChooseImages.setText(ResourceUtil.getString(this, R.string.qxqx));
            } else {
                imageUrls.get(i).setSelect(false);
                tvAllChooseImages.setText(ResourceUtil.getString(this, R.string.quanxuan));
            }
        }
        createShapeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnSelectImgListener(String url, int position) {
        setSelectTab(position);
    }
}
