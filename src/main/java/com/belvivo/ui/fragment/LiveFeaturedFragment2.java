/*
 * Swaps the adapter of the inherited live-room list for LiveFeaturedAdapter2 and leaves everything
 * else to LiveFeaturedFragment.
 */
package com.belvivo.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.ui.adapter2.LiveFeaturedAdapter2;

/**
 * 直播精选: live rooms of the second live hub (LiveIndexActivity2), LiveFeaturedFragment's list in
 * LiveFeaturedAdapter2's items.
 */
public class LiveFeaturedFragment2 extends LiveFeaturedFragment {

    public static LiveFeaturedFragment2 newInstance() {
        return new LiveFeaturedFragment2();
    }

    @Override
    protected BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> createAdapter() {
        // A tap hands the anchor name and the room record to the inherited playLive; the position
        // argument is not used.
        return new LiveFeaturedAdapter2((position, anchorName, item) -> playLive(anchorName, item));
    }
}
