// Small working replacement of FamiliarRecyclerView: a RecyclerView whose header views are shown above the adapter's items
// (a ConcatAdapter of the headers and the adapter; in a grid the headers take the full row).
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, which also offers footer views, an empty view and item click
 * listeners, this stub supports only header views.
 */
public class FamiliarRecyclerView extends RecyclerView {
    private final List<View> headerViews = new ArrayList<>();
    private final HeaderAdapter headerAdapter = new HeaderAdapter();

    public FamiliarRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FamiliarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamiliarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headerAdapter, adapter));
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headers = headerViews.size();
                    return position < headers ? grid.getSpanCount() : inner.getSpanSize(position - headers);
                }
            });
        }
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) return;
        headerViews.add(view);
        headerAdapter.notifyItemInserted(headerViews.size() - 1);
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index < 0) return;
        headerViews.remove(index);
        headerAdapter.notifyItemRemoved(index);
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(headerViews.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = null;
            for (View v : headerViews) {
                if (System.identityHashCode(v) == viewType) header = v;
            }
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return headerViews.size();
        }
    }
}
