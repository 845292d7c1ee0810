/*
 * Lays out the home icons passed to the constructor in a five-column grid. setIcon builds a new
 * adapter over that same list and can be called again to rebind it.
 */
package com.belvivo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.ui.adapter2.HomeIconAdapter;

import java.util.List;

/**
 * 首页的图标
 */
public class HomeIconGridView extends FrameLayout {
    private RecyclerView rvHomeIcon;
    private List<HomeIconInfo> indexIcons;

    public HomeIconGridView(Context context, List<HomeIconInfo> indexIcons) {
        super(context);
        this.indexIcons = indexIcons;
        setView();
    }

    private void setView() {
        // Inflated straight into this view, so findViewById on this view finds the RecyclerView.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_icon_grid, this);
        rvHomeIcon = findViewById(R.id.rvHomeIcon);
        // Five icons per row; for example, 12 icons fill rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rvHomeIcon.setLayoutManager(gridLayoutManager);
        setIcon();
    }

    /**
     * 设置icon
     */
    public void setIcon() {
        HomeIconAdapter homeIconAdapter = new HomeIconAdapter();
        homeIconAdapter.setList(indexIcons);
        rvHomeIcon.setAdapter(homeIconAdapter);
    }
}
