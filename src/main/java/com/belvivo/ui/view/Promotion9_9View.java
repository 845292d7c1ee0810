/*
 * Shows a horizontal list of promotion items under a title bar that opens the matching promotion
 * screen through PlatformUtil when tapped. The constructor inflates the layout and wires the title
 * click. setPromotion9_9 fills the list and shows the view, or hides the whole view when the list
 * has no items.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.ui.adapter2.Promotion9_9Adapter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

import java.util.List;

public class Promotion9_9View extends FrameLayout {

    private RecyclerView rvPromotion9_9;
    private Promotion9_9Adapter mAdapter;
    private LinearLayoutManager layoutManager;
    private ConstraintLayout clPromotion9_9Title;

    public Promotion9_9View(Context context) {
        super(context);
        setView(context);
    }

    public Promotion9_9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_9_9, this, false);
        addView(view);

        rvPromotion9_9 = view.findViewById(R.id.rvPromotion9_9);

        clPromotion9_9Title = view.findViewById(R.id.clPromotion9_9Title);
        // The tap goes through SingleClickListener, and only its onSingleClick override runs the
        // navigation.
        clPromotion9_9Title.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goPromotion_9_9();
            }
        });
    }

    public void setPromotion9_9(List<Promotion9_9Bean.FocusContextDOSBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            // A fresh adapter and horizontal layout manager are made on each non-empty call,
            // replacing whatever list was shown before.
            mAdapter = new Promotion9_9Adapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            rvPromotion9_9.setLayoutManager(layoutManager);
            rvPromotion9_9.setAdapter(mAdapter);

            ViewUtil.showViews(this);

        } else {
            // With no items the whole block is gone, title included, so the title link can't be
            // reached.
            ViewUtil.goneViews(this);
        }

    }
}
