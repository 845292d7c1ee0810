/*
 * Shows the product images offered for a share as square tiles built in code. Tapping a tile flips
 * its item's isSelect flag and passes the url and the row position to the listener. The frame
 * (padding plus orange background) is drawn from that flag only when convert runs, so the row must
 * be bound again for a tap to show.
 */
package com.belvivo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;

/**
 * 创建分享的商品图片: a tap chooses or drops an image; a chosen one is framed.
 */
public class CreateShapeAdapter extends BaseQuickAdapter<ShapeShareImageBeen, BaseViewHolder> {

    /**
     * Handed to GlideUtil for each image load.
     */
    private final Context context;
    /**
     * Optional; while it is null, a tap only flips the item's flag.
     */
    private OnClickImgListener onClickImgListener;

    public interface OnClickImgListener {
        void setOnSelectImgListener(String url, int position);
    }

    public CreateShapeAdapter(Context context) {
        super(0);
        this.context = context;
    }

    public void setOnClickImgListener(OnClickImgListener onClickImgListener) {
        this.onClickImgListener = onClickImgListener;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tile side is 110 dp in pixels, e.g. 220 px at density 2.0; each margin is a twentieth of
        // it, 11 px in that case.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, parent.getResources().getDisplayMetrics());
        ImageView imageView = new AppCompatImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShapeShareImageBeen item) {
        ImageView imageView = (ImageView) helper.itemView;
        // A selected tile is framed by a 25th of its width, e.g. 220 / 25 = 8 px with integer
        // division; an unselected one gets 0 padding, so the image fills it.
        int frame = item.isSelect ? imageView.getLayoutParams().width / 25 : 0;
        imageView.setPadding(frame, frame, frame, frame);
        imageView.setBackgroundColor(item.isSelect ? Color.parseColor("#FFAE00") : Color.TRANSPARENT);
        // Shows the default drawable while the url loads.
        GlideUtil.load(context, item.getUrl(), imageView, R.drawable.bg_image_default);
        // The click listener is set again on each bind, so it always acts on the item currently
        // bound to this holder.
        imageView.setOnClickListener(v -> {
            item.setSelect(!item.isSelect);
            if (onClickImgListener != null) {
                // The position is read at tap time, not at bind time, so it stays right after rows
                // move; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                onClickImgListener.setOnSelectImgListener(item.getUrl(), helper.getAdapterPosition());
            }
        });
    }
}
