/*
 * Bottom sheet built in code: a title, a red amount line, a horizontal strip of product images, a
 * use/not-use radio pair and a confirm button. onCreateContentView builds the views and keeps the
 * ones that setData fills. setData then sets the amount text, checks one radio and hands the
 * adapter a copy of the image list. Confirm closes the popup and posts IsRedPacketEvent, carrying
 * whether "use" was checked at that moment; the choice reaches the order page only through
 * EventBus.
 */
package com.belvivo.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.msg.IsRedPacketEvent;
import com.belvivo.ui.adapter2.RedPacketGoodsAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认订单页的红包抵扣弹框：显示可抵扣金额和订单商品图，选择用或不用红包，确定后发 IsRedPacketEvent
 */
public class RedPacketDeductionsPopup extends BasePopupWindow {
    /**
     * These four stay null until onCreateContentView runs, so setData must come after the content
     * view exists.
     */
    private TextView tvRedPacketAmount;
    private RadioButton rbUseRedPacket;
    private RadioButton rbNotUseRedPacket;
    private RedPacketGoodsAdapter mAdapter;

    public RedPacketDeductionsPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        int padding = ResourceUtil.getPx(R.dimen.sw_px_15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float radius = ResourceUtil.getPx(R.dimen.sw_px_10);
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the top
        // corners are rounded.
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        content.setBackground(bg);
        // Asks the popup's parent for full width and bottom gravity.
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(ResourceUtil.getString(context, R.string.red_packet_deduction_title));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle);

        tvRedPacketAmount = new TextView(context);
        tvRedPacketAmount.setTextColor(Color.RED);
        tvRedPacketAmount.setPadding(0, padding, 0, padding);
        content.addView(tvRedPacketAmount);

        RecyclerView rvGoods = new RecyclerView(context);
        rvGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new RedPacketGoodsAdapter();
        rvGoods.setAdapter(mAdapter);
        content.addView(rvGoods);

        // Putting both buttons in one RadioGroup makes them exclusive: checking one unchecks the
        // other.
        RadioGroup rgRedPacket = new RadioGroup(context);
        rgRedPacket.setPadding(0, padding, 0, padding);
        rbUseRedPacket = newRadio(context, R.string.red_packet_use);
        rbNotUseRedPacket = newRadio(context, R.string.red_packet_not_use);
        rgRedPacket.addView(rbUseRedPacket);
        rgRedPacket.addView(rbNotUseRedPacket);
        content.addView(rgRedPacket);

        TextView btnSure = new TextView(context);
        btnSure.setText(ResourceUtil.getString(context, R.string.btn_sure));
        btnSure.setTextColor(Color.WHITE);
        btnSure.setGravity(Gravity.CENTER);
        btnSure.setBackgroundResource(R.drawable.bg_radius_20_white);
        // mutate gives this view its own drawable state, so the tint does not reach other users of
        // bg_radius_20_white.
        btnSure.getBackground().mutate().setTint(0xFFFF1B4D);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reads the radio at tap time; if setData was never called, neither button is
                // checked and the event carries false.
                EventBus.getDefault().post(new IsRedPacketEvent(rbUseRedPacket.isChecked()));
            }
        });
        content.addView(btnSure, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.getPx(R.dimen.sw_px_40)));
        return content;
    }

    private RadioButton newRadio(Context context, int textRes) {
        RadioButton radioButton = new RadioButton(context);
        // RadioGroup tracks its checked button by id, so each button gets a unique generated one.
        radioButton.setId(View.generateViewId());
        radioButton.setText(ResourceUtil.getString(context, textRes));
        return radioButton;
    }

    /**
     * @param isRedPacket 当前是否使用红包
     * @param amount      可抵扣的红包金额
     * @param imageList   订单商品图
     */
    public void setData(boolean isRedPacket, String amount, List<String> imageList) {
        // A null amount is shown as "¥ 0".
        tvRedPacketAmount.setText("¥ " + (amount == null ? "0" : amount));
        (isRedPacket ? rbUseRedPacket : rbNotUseRedPacket).setChecked(true);
        // The adapter gets a fresh list, so later changes to the caller's list do not reach it; a
        // null list becomes an empty one.
        mAdapter.setList(imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList));
    }

    public void showPopup() {
        showPopupWindow();
    }
}
