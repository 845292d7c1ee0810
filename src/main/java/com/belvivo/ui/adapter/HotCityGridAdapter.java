/*
 * Shows each hot city as a centered cell whose TextView is built in code, with the bean's name as
 * its text.
 */
package com.belvivo.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.bean.CityInfo;

/**
 * 热门城市: the city names of the list header's grid.
 */
public class HotCityGridAdapter extends BaseQuickAdapter<CityInfo.CityListBean, BaseViewHolder> {

    public HotCityGridAdapter() {
        // Layout id 0: no layout is inflated, since onCreateDefViewHolder builds each cell.
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 10 dp of padding, e.g. 20 px at density 2.0, tighter than the 16 dp of the full city
        // list rows.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // Centers the name both ways within the cell.
        textView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The cell takes the full width it is given and its text's height.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(textView);
    }

    /**
     * The cast holds because every holder comes from onCreateDefViewHolder above.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityInfo.CityListBean item) {
        ((TextView) helper.itemView).setText(item.getName());
    }
}
