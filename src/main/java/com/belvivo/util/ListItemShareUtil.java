/*
 * Shares a JD or PDD product list item. It posts the item's link data as JSON to get a promotion
 * short link, then loads the product image as a bitmap. It then builds a ShareDialog with a title,
 * the shop name, a copy of the image and copy-ready text holding the prices and the link.
 * In-flight requests are kept in a static map keyed by share type. Both flows use the same key, so
 * a new request replaces the stored handle of the previous one. A missing short link shows a
 * server-busy toast and clears the handle.
 */
package com.belvivo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.JdPromotionUrlBean;
import com.belvivo.bean.model.PddPromoteUrlBean;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.share.ShareDialog;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ListItemShareUtil {

    private static final int ITEM_SHARE_TYPE = 1;
    /**
     * Maps a share type to the handle of its in-flight request; the handle is removed when the
     * request ends with a result or an error.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    private static void addDisposable(Disposable disposable, int type) {
        Disposable previous = mDisposableMap.get(type);
        if (previous != null) {
            mDisposableMap.remove(type);
        }
        mDisposableMap.put(type, disposable);
    }

    private static void removeDisposable(int type) {
        Disposable disposable = mDisposableMap.get(type);
        if (disposable != null) {
            mDisposableMap.remove(type);
        }
    }

    public static void jdItemShareLink(Activity activity, String originPrice, String finalPrice,
                                       String goodsImgUrl, String goodsTitle, String shopName,
                                       String promotionUrl, String materialId) {
        String jsonBody = "{\"couponUrl\": \"" + promotionUrl + "\",\"materialId\": \"" + materialId + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .getJdPromotionUrl(requestBody), new RxDataSubscriber<JdPromotionUrlBean>(true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Storing the handle in onSubscribe puts it in the map before any result arrives,
                // so _onNext and _onError can remove it.
                addDisposable(disposable, ITEM_SHARE_TYPE);
            }

            @Override
            protected void _onNext(JdPromotionUrlBean jdPromotionUrlBean) {
                removeDisposable(ITEM_SHARE_TYPE);
                // An empty or null short link counts as a failure: a toast is shown and the same
                // cleanup as an error runs.
                if (!TextUtils.isEmpty(jdPromotionUrlBean.getShortURL())) {
                    // The platform label comes from a string resource and prefixes both the price
                    // line and the dialog title.
                    shareItem(activity, ResourceUtil.getString(activity, R.string.jingdong), originPrice, finalPrice,
                            goodsImgUrl, goodsTitle, shopName, jdPromotionUrlBean.getShortURL());
                } else {
                    ToastUtils.getInstance().showServerBusy(activity);
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                removeDisposable(ITEM_SHARE_TYPE);
            }
        });
    }

    public static void pddItemShareLink(Activity activity, String originPrice, String finalPrice,
                                        String goodsImgUrl, String goodsTitle, String shopName,
                                        String goodsSign) {
        // Asks for a single goods sign and for a schema URL too; the rest mirrors the JD flow,
        // reading getShortUrl instead of getShortURL.
        String jsonBody = "{\"goodsSignList\": [\"" + goodsSign + "\"], \"generateSchemaUrl\": \"true\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .getPddPromoteUrl(requestBody), new RxDataSubscriber<PddPromoteUrlBean>(true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable, ITEM_SHARE_TYPE);
            }

            @Override
            protected void _onNext(PddPromoteUrlBean pddPromoteUrlBean) {
                removeDisposable(ITEM_SHARE_TYPE);
                if (!TextUtils.isEmpty(pddPromoteUrlBean.getShortUrl())) {
                    shareItem(activity, ResourceUtil.getString(activity, R.string.pdd), originPrice, finalPrice,
                            goodsImgUrl, goodsTitle, shopName, pddPromoteUrlBean.getShortUrl());
                } else {
                    ToastUtils.getInstance().showServerBusy(activity);
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                removeDisposable(ITEM_SHARE_TYPE);
            }
        });
    }

    /**
     * A loading dialog stays up until the image load ends either way. The copy text is built
     * first, in this order: the title, the platform price line, the after-coupon price line, then
     * the link.
     */
    private static void shareItem(Activity activity, String platformStr, String originPrice, String finalPrice,
                                  String goodsImgUrl, String goodsTitle, String shopName,
                                  String shareLinkUrl) {

        LibApplication.getInstance().showLoadingDialog(activity);
        StringBuilder copyTextSb = new StringBuilder();
        copyTextSb.append(goodsTitle).append("\n[" + platformStr + "在售价]：¥ ")
                .append(StringUtil.replaceSurplusZero(originPrice)).append(ResourceUtil.getString(activity, R.string.yuan))
                .append("\n[劵后价]：¥ ").append(StringUtil.replaceSurplusZero(finalPrice)).append(ResourceUtil.getString(activity, R.string.yuan))
                .append("\n[抢购地址]：").append(shareLinkUrl);

        GlideAsBitmapUtil.asBitmap(activity, goodsImgUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(final Bitmap resource) {
                LibApplication.getInstance().dismissLoadingDialog(activity);

                // The loaded bitmap is copied before it goes to the dialog, and the title joins
                // the platform label to the goods title with " , ".
                ShareDialog shareDialog = new ShareDialog(activity, platformStr + " , " + goodsTitle, shopName, BitmapUtil.copyBitmap(resource),
                        shareLinkUrl, copyTextSb.toString());
            }

            @Override
            public void onLoadError() {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                // Without an image a dialog is still built, but its title is only the goods title,
                // with no platform prefix.
                ShareDialog shareDialog = new ShareDialog(activity, goodsTitle, shopName, null,
                        shareLinkUrl, copyTextSb.toString());
            }
        });
    }
}
