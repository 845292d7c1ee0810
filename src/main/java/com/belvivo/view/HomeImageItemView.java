/*
 * Shows a horizontal row of images from the strings given to setDataList, hiding the whole view
 * when the list is empty. The RecyclerView is found once at construction. Each data call then
 * attaches a fresh adapter and horizontal layout manager.
 */
package com.belvivo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.ui.adapter2.HomeImageItemAdapter;

import java.util.List;

/**
 * 首页横向图片列表
 */
public class HomeImageItemView extends FrameLayout {
    private RecyclerView rvHomeImageItem;

    private HomeImageItemAdapter mAdapter;

    public HomeImageItemView(Context context) {
        super(context);
        setView();
    }

    private void setView() {
        // Inflated with no parent, so layout_* attributes on the layout's root are dropped and
        // addView applies FrameLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_image_item, null, false);
        addView(view);
        rvHomeImageItem = view.findViewById(R.id.rvHomeImageItem);

    }

    public void setDataList(List<String> banner) {
        // An empty list hides the view and returns early, leaving any earlier adapter attached but
        // not visible.
        if (ListUtil.isEmpty(banner)) {
            ViewUtil.goneViews(this);
            return;
        } else {
            ViewUtil.showViews(this);
        }
        // A new adapter and layout manager are built on each call, so scrolling restarts at the
        // first image.
        mAdapter = new HomeImageItemAdapter();
        mAdapter.setList(banner);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeImageItem.setLayoutManager(linearLayoutManager);

        rvHomeImageItem.setAdapter(mAdapter);
    }
}
