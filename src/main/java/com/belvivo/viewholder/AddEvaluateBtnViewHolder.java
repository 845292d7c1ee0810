/*
 * Shows a row with a logistics rating bar, a service rating bar and a save button, and hands both
 * current ratings to an AddEvaluateCallBack when the button is tapped. The views are looked up on
 * each bind and kept in fields, so the click listener reads whatever the bars show at the moment
 * of the tap. The row carries no data of its own, which is why the constructor passes null to the
 * base class.
 */
package com.belvivo.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.belvivo.R;
import com.belvivo.view.CustomRatingBar;
import com.belvivo.view.SingleClickListener;

public class AddEvaluateBtnViewHolder extends RVBaseItemView {
    private CustomRatingBar crb_score_logistics_quality;
    private CustomRatingBar crb_score_service_quality;
    private TextView tvSaveEvaluateBtn;
    private AddEvaluateCallBack mAddEvaluateCallBack;

    public AddEvaluateBtnViewHolder(AddEvaluateCallBack addEvaluateCallBack) {
        super(null);
        mAddEvaluateCallBack = addEvaluateCallBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_add_evaluate_point, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvSaveEvaluateBtn = holder.getView(R.id.tvSaveEvaluateBtn);
        crb_score_service_quality = holder.getView(R.id.crb_score_service_quality);
        crb_score_logistics_quality = holder.getView(R.id.crb_score_logistics_quality);
        tvSaveEvaluateBtn = holder.getView(R.id.tvSaveEvaluateBtn);

        // The ratings are read when the button is tapped, not when the row is bound. The callback
        // receives the logistics score first and the service score second, in the order
        // addEvaluate declares them.
        tvSaveEvaluateBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mAddEvaluateCallBack != null) {
                    mAddEvaluateCallBack.addEvaluate(
                            crb_score_logistics_quality.getRating(),
                            crb_score_service_quality.getRating()
                    );
                }
            }
        });
    }

    @Override
    public int getItemType() {
        return 33;
    }

    public interface AddEvaluateCallBack {
        void addEvaluate(int logisticsScore, int serviceScore);
    }
}
