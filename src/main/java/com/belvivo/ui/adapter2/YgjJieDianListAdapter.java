/*
 * Single-choice list of fans used to pick one node. The adapter keeps the chosen id and name, and
 * each bind checks its row against that id. A tap clears the first selected flag found in
 * getData(), stores the tapped row's id and nickname, and redraws the affected rows so the
 * checkboxes follow. Callers read the choice back through getYjgNodalId and getYjgNodalName.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.view.ResizableCheckBox;
import com.belvivo.view.SingleClickListener;

public class YgjJieDianListAdapter extends BaseQuickAdapter<YjgFansListBean.YjgFansListResponseDTOSDTO, BaseViewHolder> {


    /**
     * Holds the id of the selected row. The constructor turns a null argument into "", while
     * setYjgNodalId stores its argument as is.
     */
    private String yjgNodalId = "";
    /**
     * Filled in by a tap, or by convert when it binds the row whose id matches. Until one of these
     * happens it keeps its initial "" or whatever setYjgNodalName last stored.
     */
    private String yjgNodalName = "";

    public YgjJieDianListAdapter(String yjgJdId) {
        super(R.layout.item_yjg_jie_dian_list);
        this.yjgNodalId = yjgJdId == null ? "" : yjgJdId;
    }

    public String getYjgNodalName() {
        return yjgNodalName;
    }

    public void setYjgNodalName(String yjgNodalName) {
        this.yjgNodalName = yjgNodalName;
    }

    public String getYjgNodalId() {
        return yjgNodalId;
    }

    public void setYjgNodalId(String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YjgFansListBean.YjgFansListResponseDTOSDTO mFans) {
        TextView tvFansName = holder.getView(R.id.tvFansName);
        TextView tvFansDate = holder.getView(R.id.tvFansDate);
        TextView tvFansPhone = holder.getView(R.id.tvFansPhone);
        TextView tvFansLevel = holder.getView(R.id.tvFansLevel);
        ResizableCheckBox cbCheck = holder.getView(R.id.cbCheck);


        // Captured at bind time and used later by the click handler to find the tapped entry.
        final int position = getItemPosition(mFans);
        // The bean's isSelected flag is rewritten from the id on every bind, so the id decides the
        // selection. Binding the matching row also refreshes yjgNodalName.
        if (StringUtil.equals(yjgNodalId, mFans.getId())) {
            mFans.isSelected = true;
            yjgNodalName = mFans.getNickname();
            cbCheck.setChecked(true);
        } else {
            mFans.isSelected = false;
            cbCheck.setChecked(false);
        }

        AppCompatImageView ivFansHeader = holder.getView(R.id.ivFansHeader);
        View vFansLine = holder.getView(R.id.vFansLine);


        // The divider is hidden for a single-item list and for the last row, and shown again
        // everywhere else to undo recycled state.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vFansLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(mFans))) {
            ViewUtil.goneViews(vFansLine);
        } else {
            ViewUtil.showViews(vFansLine);
        }

        ViewUtil.setText(tvFansDate, DateUtil.parseDateYMD(mFans.getCreatedAt()));
        ViewUtil.setText(tvFansName, mFans.getNickname());
        // Same label choice as the fans list, but without a prefix. An empty value clears the text
        // to "".
        if (AppSpUtils.getInstance().isAppWorld()) {
            if (!TextUtils.isEmpty(mFans.getYjgRuleLabelWorld())) {
                ViewUtil.setText(tvFansLevel, mFans.getYjgRuleLabelWorld());
            } else {
                ViewUtil.setText(tvFansLevel, "");
            }
        } else {
            if (!TextUtils.isEmpty(mFans.getYjgRuleLabel())) {
                ViewUtil.setText(tvFansLevel, mFans.getYjgRuleLabel());
            } else {
                ViewUtil.setText(tvFansLevel, "");
            }
        }

        ViewUtil.showViews(tvFansLevel);
        // Shows the phone when it is non-empty, otherwise the account number, with no prefix.
        if (!TextUtils.isEmpty(mFans.getPhone())) {
            ViewUtil.setText(tvFansPhone, mFans.getPhone());
        } else {
            ViewUtil.setText(tvFansPhone, mFans.getYjgAccountNumber());
        }


        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only the first flagged row is cleared and redrawn, and its rebind derives
                // isSelected from the id again. For example, with row 2 selected and row 5 tapped:
                // row 2 is unflagged and notified, yjgNodalId takes row 5's id, and row 5 is
                // notified and rebinds with its box checked.
                for (int i = 0; i < getData().size(); i++) {
                    YjgFansListBean.YjgFansListResponseDTOSDTO fansItem = getData().get(i);
                    if (fansItem.isSelected) {
                        fansItem.isSelected = false;
                        notifyItemChanged(i);
                        break;
                    }
                }
                yjgNodalId = getData().get(position).getId();
                yjgNodalName = getData().get(position).getNickname();
                notifyItemChanged(position);
            }
        });
        GlideUtil.loadCircle(holder.itemView.getContext(), mFans.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }
}
