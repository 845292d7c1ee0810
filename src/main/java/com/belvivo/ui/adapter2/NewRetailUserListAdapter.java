/*
 * Binds each lower-level member record to a list row that shows a circular avatar, the nickname,
 * the phone, and a check box that mirrors the record's selected flag. Taps on a row are passed to
 * the callback given at construction as the item's index in the adapter data. The adapter never
 * changes the selection itself; the callback owner decides what a tap does.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.ResizableCheckBox;

public class NewRetailUserListAdapter extends BaseQuickAdapter<LowerLeverMembersBean.RecordsBean, BaseViewHolder> {

  /**
   * May be null, in which case row taps are ignored.
   */
  private ClickRechargeUserCallBack mClickRechargeUserCallBack;

  public NewRetailUserListAdapter(ClickRechargeUserCallBack mClickRechargeUserCallBack) {
    super(R.layout.item_new_retail_user_list);
    this.mClickRechargeUserCallBack = mClickRechargeUserCallBack;
  }

  @Override
  protected void convert(BaseViewHolder holder, final LowerLeverMembersBean.RecordsBean item) {
    TextView tvName = holder.getView(R.id.tvRechargeUserName);
    TextView tvPhone = holder.getView(R.id.tvRechargeUserPhone);
    ResizableCheckBox rczCheck = holder.getView(R.id.rczRechargeUser);
    AppCompatImageView ivIcon = holder.getView(R.id.ivRechargeUserIcon);

    GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(),
        ivIcon, R.drawable.bg_default_user_icon);

    // The check state comes from the bean on every bind, so a recycled row shows the selection of
    // the item now bound to it.
    rczCheck.setChecked(item.isSelected());
    ViewUtil.setText(tvName, item.getNickname());
    ViewUtil.setText(tvPhone, item.getPhone());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mClickRechargeUserCallBack != null) {
          // The index is looked up from the item when the tap happens rather than captured at bind
          // time, so it reflects the item's place in the data at that moment.
          mClickRechargeUserCallBack.onClickRechargeUserItem(getItemPosition(item));
        }
      }
    });
  }

  public interface ClickRechargeUserCallBack {

    /**
     * itemPosition is the tapped record's index in the adapter's data list.
     */
    void onClickRechargeUserItem(int itemPosition);
  }
}
