/*
 * Renders one title in a tab row, where the item's string is the tab text. A selection flag
 * chooses red text with a visible underline, or grey text with the underline invisible. A tap
 * reports the position passed to the latest bind to the OnTabClickListener given at construction.
 * The selected state is set at construction or through setSelect and is applied only when the row
 * is bound.
 */
package com.belvivo.home.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.belvivo.R;
import com.belvivo.view.PlatformIndexRvTab;

public class VhPlatformIndexTabItem extends RVBaseItemView<String> {

    /**
     * Public so other code can compare against this row's view type, -32.
     */
    public static final int VIEW_TYPE_ITEM = -32;

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {
    }

    /**
     * Changes only the flag; colour and underline update when the row is bound again, so the
     * caller must trigger a rebind.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;
    private Context context;
    private PlatformIndexRvTab.OnTabClickListener onTabClickListener;

    public VhPlatformIndexTabItem(String content, Context context, PlatformIndexRvTab.OnTabClickListener onTabClickListener, boolean isSelect) {
        super(content);
        this.context = context;
        this.onTabClickListener = onTabClickListener;
        this.isSelect = isSelect;

    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.platform_index_tab, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder baseViewHolder, int position) {

        TextView tvTitle = baseViewHolder.getView(R.id.tvLineTabItemTitle);
        View vLine = baseViewHolder.getView(R.id.vLineTabItemLine);
        tvTitle.setText(mData);

        // The selected tab gets red text and a visible underline; any other tab gets grey
        // 0xff333333 text.
        if (isSelect) {
            tvTitle.setTextColor(Color.RED);
            vLine.setVisibility(View.VISIBLE);

        } else {
            tvTitle.setTextColor(0xff333333);
            // INVISIBLE instead of GONE keeps the underline's space, so the title does not shift
            // when the selection moves.
            vLine.setVisibility(View.INVISIBLE);

        }

        // Each bind installs a new listener that captures this bind's position. A row moved
        // without a rebind would report its old position.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the tap then does nothing.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(position);
                }
            }
        });
    }
}
