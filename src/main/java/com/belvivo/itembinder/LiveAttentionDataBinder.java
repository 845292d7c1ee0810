/*
 * Shows followed live rooms as a two-column grid inside a single row. The constructor keeps the
 * click callback, which is handed to each new grid adapter. bindViewHolder stores the inner
 * RecyclerView, which setDataContent and refreshAdapter use later. refreshAdapter edits the
 * current adapter's list in place, so a removal shows without rebuilding the grid.
 */
package com.belvivo.itembinder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.callback.OnListItemClickCallBack;
import com.belvivo.ui.adapter2.LiveAttentionAdapter;

import java.util.List;

/**
 * 直播 关注 列表控制器
 */
public class LiveAttentionDataBinder extends BaseDataBinder<LiveRoomListBean.LiveRoomListInfo.RecordsBean, List<LiveRoomListBean.LiveRoomListInfo.RecordsBean>> {

    private OnListItemClickCallBack mItemClickCallBack;
    private RecyclerView rvLiveAttention;

    private LiveAttentionAdapter mAdapter;

    public LiveAttentionDataBinder(OnListItemClickCallBack itemClickCallBack) {
        this.mItemClickCallBack = itemClickCallBack;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        rvLiveAttention = holder.getView(R.id.rvLiveAttention);
    }

    @Override
    public void setDataContent(List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> data, BaseDataBinder adapter) {

        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(rvLiveAttention);
            rvLiveAttention.setLayoutManager(new GridLayoutManager(rvLiveAttention.getContext(), 2));
            mAdapter = new LiveAttentionAdapter(mItemClickCallBack);
            rvLiveAttention.setAdapter(mAdapter);
            // setList replaces the adapter's contents; an empty list hides the grid instead.
            mAdapter.setList(data);
        } else {
            ViewUtil.goneViews(rvLiveAttention);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_attention_view;
    }

    /**
     * Removes every room whose live id equals keyId; it does nothing before the first non-empty
     * setDataContent.
     */
    public void refreshAdapter(String keyId) {
        if (mAdapter == null) {
            return;
        }
        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> data = mAdapter.getData();
        if (!ListUtil.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                LiveRoomListBean.LiveRoomListInfo.RecordsBean recordsBean = data.get(i);
                String id = recordsBean.getLiveId();
                if (keyId.equals(id)) {
                    data.remove(i);
                    mAdapter.notifyItemRemoved(i);
                    mAdapter.notifyItemRangeChanged(i, data.size());
                    // Stepping back makes up for the shift caused by remove. With ids [A, B, A]
                    // and keyId A, index 0 is removed and i returns to 0 to check B. Index 1 then
                    // holds the second A and is removed, leaving [B].
                    i--;
                    // Once the last room is gone the grid is hidden, as setDataContent does for an
                    // empty list.
                    if (data.size() <= 0) {
                        ViewUtil.goneViews(rvLiveAttention);
                    }
                }
            }
        }
    }
}
