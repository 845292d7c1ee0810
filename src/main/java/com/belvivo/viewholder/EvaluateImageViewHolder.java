/*
 * Item that only inflates view_holder_evaluate_one_image and reports view type 12. It carries no
 * model, and binding sets nothing, so the row shows the layout exactly as inflated. The stored
 * context and view fields are not read anywhere in the shown code.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.belvivo.R;

public class EvaluateImageViewHolder extends RVBaseItemView {
    private AppCompatImageView ivCouponReceiveSuccess;
    private TextView tvNowReceive;
    private Context context;

    public EvaluateImageViewHolder(Context context) {
        // No model object is passed to the base class.
        super(null);
        this.context = context;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_evaluate_one_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }

    @Override
    public void onDetachedCallBack() {

    }

}
