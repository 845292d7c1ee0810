/*
 * Binds fan rows for a handbag membership list: name, join date, phone, avatar, and either a level
 * label or an upgrade button. The vipFans flag given at construction decides, for the whole list,
 * which of those two views is visible. A tap on the upgrade button hands the fan's phone and
 * nickname to FansCallback.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MyFansListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.SingleClickListener;

public class MyHandbagFansListAdapter extends BaseQuickAdapter<MyFansListBean.NewBagTotalFansListResponseDTOSDTO, BaseViewHolder> {
    /**
     * Fixed per adapter instance with no setter, so switching between VIP and ordinary fans needs
     * a new adapter.
     */
    private boolean vipFans;
    private FansCallback fansCallback;

    public MyHandbagFansListAdapter(boolean vipFans, FansCallback fansCallback) {
        super(R.layout.item_my_fans_list);
        this.fansCallback = fansCallback;
        this.vipFans = vipFans;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFansListBean.NewBagTotalFansListResponseDTOSDTO item) {
        TextView tvFansName = helper.getView(R.id.tvFansName);
        TextView tvFansDate = helper.getView(R.id.tvFansDate);
        TextView tvFansPhone = helper.getView(R.id.tvFansPhone);
        TextView tvUpdateVip = helper.getView(R.id.tvUpdateVip);
        TextView tvFansLevel = helper.getView(R.id.tvFansLevel);

        AppCompatImageView ivFansHeader = helper.getView(R.id.ivFansHeader);
        View vFansLine = helper.getView(R.id.vFansLine);

        // The bottom separator is hidden for a single row and for the last row and shown
        // otherwise, so no line trails the list.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vFansLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
            ViewUtil.goneViews(vFansLine);
        } else {
            ViewUtil.showViews(vFansLine);
        }

        ViewUtil.setText(tvFansDate, DateUtil.parseDateYMD(item.getCreatedAt()));
        ViewUtil.setText(tvFansName, item.getNickname());

        // Without a rule label the level text is cleared, so a recycled row does not keep the
        // previous fan's level.
        if (!TextUtils.isEmpty(item.getNewBagRuleLabel())) {
            ViewUtil.setText(tvFansLevel, ResourceUtil.getString(getContext(), R.string.dengji_x2), item.getNewBagRuleLabel());
        } else {
            ViewUtil.setText(tvFansLevel, "");
        }

        if (vipFans) {
            ViewUtil.showViews(tvFansLevel);
            ViewUtil.hideViews(tvUpdateVip);
        } else {
            ViewUtil.hideViews(tvFansLevel);
            ViewUtil.showViews(tvUpdateVip);
        }

        // The handler is attached even when the button is hidden; a null callback makes taps do
        // nothing.
        tvUpdateVip.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (fansCallback != null) {
                    fansCallback.onFansUpdateClick(item.getPhone(), item.getNickname());
                }
            }
        });

        ViewUtil.setText(tvFansPhone, ResourceUtil.getString(getContext(), R.string.sjhm_x2), item.getPhone());

        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
            }
        });
        GlideUtil.loadCircle(helper.itemView.getContext(), item.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }

    public interface FansCallback {
        void onFansUpdateClick(String phone, String nickname);
    }
}
