/*
 * Shows the handbag product strip: a header with optional title text and an icon, plus a
 * horizontal list built from a private copy of the products. The whole view starts hidden and
 * becomes visible only once setData receives a non-empty list. Tapping the header opens the
 * handbag product index. notifyItem patches one copied product in place from an update event and
 * redraws only that row.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.bean.NotifyHomeHandbagInfo;
import com.belvivo.ui.adapter2.HomeHandbagAdapter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHandbagView extends FrameLayout {
    private HomeHandbagAdapter mAdapter;

    private ConstraintLayout clHomeHandbag;
    private AppCompatImageView bgHomeHandbag;
    private RecyclerView rvHomeHandbag;
    private HGifImageView ivHomeHandbag;
    private TextView tvHomeHandbagDesc;
    private String title;
    /**
     * Owned copy of the products; the adapter is handed this list, and notifyItem edits its
     * objects directly.
     */
    private List<HomeHandbagInfo.ProductsListBean> dataList = new ArrayList<>();

    public HomeHandbagView(Context context) {
        super(context);
        setView(context);
    }

    public HomeHandbagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // Hidden until setData gets at least one product.
        ViewUtil.goneViews(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_handbag, this, false);
        addView(view);
        rvHomeHandbag = view.findViewById(R.id.rvHomeHandbag);
        bgHomeHandbag = view.findViewById(R.id.bgHomeHandbag);
        BitmapUtil.setImageBitmap(bgHomeHandbag, R.drawable.bg_billions_subsidies);
        ivHomeHandbag = view.findViewById(R.id.ivHomeHandbag);
        tvHomeHandbagDesc = view.findViewById(R.id.tvHomeHandbagDesc);
        clHomeHandbag = view.findViewById(R.id.clHomeHandbag);
        clHomeHandbag.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goHandbagPrdIndex(context, title);
            }
        });
    }

    public void setData(List<HomeHandbagInfo.ProductsListBean> productsList, String title, String iconUrl) {
        if (ListUtil.isEmpty(productsList)) {
            ViewUtil.goneViews(this);
            return;
        } else {
            // A null or empty title keeps the description text already shown.
            if (!TextUtils.isEmpty(title)) {
                ViewUtil.setText(tvHomeHandbagDesc, title);
            }
            // The icon becomes visible only after it loads and is removed on a load error, so a
            // bad URL leaves no empty slot.
            ivHomeHandbag.display(iconUrl, R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
                @Override
                public void onCompleted(Drawable drawable) {
                    ViewUtil.showViews(ivHomeHandbag);
                }

                @Override
                public void onError() {
                    ViewUtil.goneViews(ivHomeHandbag);
                }
            });
            // Products are copied into dataList, so later changes to the caller's list do not
            // reach the adapter.
            dataList.clear();
            dataList.addAll(productsList);
            ViewUtil.showViews(this);
        }

        // A new adapter and layout manager are made on each call, resetting scroll to the first
        // product.
        mAdapter = new HomeHandbagAdapter();
        mAdapter.setList(dataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeHandbag.setLayoutManager(layoutManager);
        rvHomeHandbag.setAdapter(mAdapter);
    }

    /**
     * Runs only when index is below the copied list's size and setData has created an adapter;
     * otherwise the event is dropped. The id, name, three prices, image and provider of that
     * product are overwritten, then only its row is rebound. For example, with 4 products, index 4
     * is ignored and index 3 rebinds the last row.
     */
    public void notifyItem(int index, NotifyHomeHandbagInfo event) {
        if (dataList.size() > index && mAdapter != null) {
            HomeHandbagInfo.ProductsListBean info = dataList.get(index);
            info.setId(event.getId());
            info.setName(event.getName());
            info.setMarketPrice(event.getMarketPrice());
            info.setMinPrice(event.getMinPrice());
            info.setMaxPrice(event.getMaxPrice());
            info.setProductImg(event.getProductImg());
            info.setProviderId(event.getProviderId());

            mAdapter.notifyItemChanged(index);
        }
    }
}
