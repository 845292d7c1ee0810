/*
 * Wraps a RecyclerView that lists live-room records. setDataList either fills it and shows the
 * whole view, or hides the whole view when there is nothing to list.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.ui.adapter2.LivePcPrepareListAdapter;

import java.util.List;

/**
 * 包名：com.belvivo.ui.view
 */
public class LivePcPrepareListView extends FrameLayout {

    private RecyclerView rvLivePcPrepare;
    private LinearLayoutManager layoutManager;
    private LivePcPrepareListAdapter mAdapter;

    public LivePcPrepareListView(Context context) {
        super(context);
        setView(context);
    }

    public LivePcPrepareListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setView(context);
    }

    private void setView(Context mContext) {
        View mMainView = LayoutInflater.from(mContext).inflate(R.layout.view_live_pc_prepare_list, this, false);
        addView(mMainView);

        rvLivePcPrepare = (RecyclerView) mMainView.findViewById(R.id.rvLivePcPrepare);
    }

    /**
     * Each non-empty call builds a new adapter and layout manager, so old rows are replaced rather
     * than merged. A null or empty list only hides this view: the earlier adapter stays attached,
     * out of sight, and shows again after the next non-empty call.
     */
    public void setDataList(List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mAdapter = new LivePcPrepareListAdapter();
            mAdapter.setList(list);

            layoutManager = new LinearLayoutManager(getContext());
            rvLivePcPrepare.setLayoutManager(layoutManager);
            rvLivePcPrepare.setAdapter(mAdapter);
            ViewUtil.showViews(this);
        } else {
            ViewUtil.goneViews(this);
        }
    }
}
