/*
 * Popup that shows home tabs in a four-column grid and reports a tapped tab's position and
 * categories id through OnItemClickCallBack. onViewCreated builds the adapter and the listeners,
 * so setList must be called after the content view exists. The popup keeps its own copy of the
 * tabs in mList, and the item listener looks tabs up there by position. Tapping the background or
 * the close icon dismisses it; the title is given the same listener, but onClick ignores that id.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeOtherTabBean;
import com.belvivo.ui.adapter2.HomeTabListAdapter;
import com.belvivo.util.ButtonUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HomeTabListPopup extends BasePopupWindow implements View.OnClickListener {

    private AppCompatImageView ivClosePopup;
    private ConstraintLayout clPopupBg;
    private TextView tvPopupTitle;
    private RecyclerView rvHomeTabList;
    private HomeTabListAdapter mHomeTabListAdapter;

    /**
     * Backing list shared by the adapter and the click lookup; setList refills it in place.
     */
    private List<HomeOtherTabBean> mList = new ArrayList<>();

    private OnItemClickCallBack clickCallBack;

    public HomeTabListPopup(Context context, OnItemClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    /**
     * A null or empty input clears the grid.
     */
    public void setList(List<HomeOtherTabBean> list) {
        mList.clear();
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
        }
        mHomeTabListAdapter.setList(mList);
    }

    @Override
    public void onViewCreated(View contentView) {
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        clPopupBg = contentView.findViewById(R.id.clPopupBg);
        tvPopupTitle = contentView.findViewById(R.id.tvPopupTitle);
        rvHomeTabList = contentView.findViewById(R.id.rvHomeTabList);

        mHomeTabListAdapter = new HomeTabListAdapter();
        // Four tabs per row.
        rvHomeTabList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvHomeTabList.setAdapter(mHomeTabListAdapter);

        mHomeTabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (clickCallBack != null) {
                    // Returns early when ButtonUtil.isFastDoubleClick flags this view id; the
                    // check runs only when a listener is set.
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    // ListUtil.getItem looks the tab up by position in mList; a null result sends
                    // no callback.
                    HomeOtherTabBean homeOtherTabBean = ListUtil.getItem(mList, position);
                    if (homeOtherTabBean != null) {
                        clickCallBack.itemClickCallBack(position, homeOtherTabBean.getCategoriesId());
                    }
                }
            }
        });

        ivClosePopup.setOnClickListener(this);
        clPopupBg.setOnClickListener(this);
        tvPopupTitle.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_home_tab_list);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clPopupBg || view.getId() == R.id.ivClosePopup) {
            dismiss();
        }
    }

    public interface OnItemClickCallBack {

        void itemClickCallBack(int position, String categoriesId);
    }
}
