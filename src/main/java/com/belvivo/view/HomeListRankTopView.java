/*
 * Shows a horizontal strip of ranked products. It hides its container and drops its right padding
 * to sw_px_0 when given no data. Each call with data restores the sw_px_10 right padding, shows
 * the container and binds a new HomeRankTopAdapter through a new horizontal LinearLayoutManager.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.ui.adapter2.HomeRankTopAdapter;

import java.util.List;

public class HomeListRankTopView extends FrameLayout {
    private RecyclerView rvRankTop;
    private LinearLayoutManager layoutManager;
    private HomeRankTopAdapter mAdapter;
    private LinearLayout llHomeListRankTop;

    public HomeListRankTopView(Context context) {
        super(context);
        setView(context);
    }

    public HomeListRankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {

        // Inflating without a parent drops the root's layout_ attributes from the XML, so addView
        // gives it FrameLayout's default match_parent size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_home_list_rank_top, null, false);
        addView(rootView);

        rvRankTop = rootView.findViewById(R.id.rvRankTop);
        llHomeListRankTop = rootView.findViewById(R.id.llHomeListRankTop);
    }

    public void setRankTopList(List<SearchSelfPrdModel.RecordsBean> list) {

        // Null and empty lists both take this branch, and any adapter already bound is left in the
        // list.
        if (ListUtil.isEmpty(list)) {
            ViewUtil.goneViews(llHomeListRankTop);
            //隐藏时 控件右边距为0
            setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_0), 0);
            return;
        }
        //加载到数据时  控件右边距恢复原来
        setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_10), 0);

        ViewUtil.showViews(llHomeListRankTop);

        mAdapter = new HomeRankTopAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvRankTop.setLayoutManager(layoutManager);
        rvRankTop.setAdapter(mAdapter);
        // The data goes in after the adapter is attached, so the list fills from this call alone.
        mAdapter.setList(list);
    }

}
