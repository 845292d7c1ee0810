/*
 * Builds a brand share poster view from a list of image URLs. The constructor copies the list, and
 * startPrepare inflates the layout without attaching it to the root. It then posts a task to the
 * UI handler, where the layout loads the images and reports back through the listener, either by
 * calling prepared or with a failure. getView returns null until startPrepare has run.
 */
package com.belvivo.view.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.view.ShareBrandPosterLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareBrandPoster extends GenerateModel {
    private View mSharePicView;
    private ShareBrandPosterLayout mShareBrandPosterLayout;
    private List<String> imageList;

    public ShareBrandPoster(List<String> imageList, ViewGroup rootView) {
        super(rootView);
        // The list is copied so that later changes to the caller's list do not reach the poster;
        // when ListUtil reports the argument empty, the copy stays empty.
        this.imageList = new ArrayList<>();
        if (ListUtil.isNotEmpty(imageList)) {
            this.imageList.addAll(imageList);
        }
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // 初始化view
        mSharePicView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_share_brand_poster_model, mRootView, false);
        mShareBrandPosterLayout = mSharePicView.findViewById(R.id.mShareBrandPosterLayout);
        // The empty check and image loading both run inside the posted task, so even the
        // empty-list failure reaches the listener from that task rather than from startPrepare
        // itself.
        UIHandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (ListUtil.isEmpty(imageList)) {
                    listener.onGenerateFinished(new Exception(ResourceUtil.getString(mContext, R.string.schbsb)), null);
                } else {
                    // Success hands off to prepared; any load error reports a failure with a null
                    // result and prepared is never called.
                    mShareBrandPosterLayout.setImageView(imageList, new ShareBrandPosterLayout.OnLoadImagesCallBack() {
                        @Override
                        public void loadImagesSuccess() {
                            prepared(listener);
                        }

                        @Override
                        public void loadImagesError() {
                            listener.onGenerateFinished(new Exception(ResourceUtil.getString(mContext, R.string.schbsb)), null);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View getView() {
        return mSharePicView;
    }
}
