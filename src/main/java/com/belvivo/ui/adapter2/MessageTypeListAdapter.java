/*
 * Binds message categories as rows with an icon, a title and an optional preview message, hiding
 * the preview when it is empty. A tap routes commission categories to the commission list page
 * with the title and message. Every other category goes to the general message list page, which
 * also receives the category type as key_value.
 */
package com.belvivo.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MessageListInfo;
import com.belvivo.bean.MessageTypeListInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 消息类型列表适配器
 */

public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeListInfo, BaseViewHolder> {


    public MessageTypeListAdapter() {
        super(R.layout.item_message_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListInfo item) {

        AppCompatImageView ivMessageIcon = helper.getView(R.id.ivMessageIcon);
        TextView tvMessageTitle = helper.getView(R.id.tvMessageTitle);
        TextView tvMessageContent = helper.getView(R.id.tvMessageContent);

        // title and type are copied into finals so that the click listener uses the values from
        // this bind.
        final String title = item.getTitle();
        // 消息标题
        ViewUtil.setText(tvMessageTitle, title);

        // 设置消息内容
        if (TextUtils.isEmpty(item.getMessage())) {
            ViewUtil.goneViews(tvMessageContent);
        } else {
            ViewUtil.showViews(tvMessageContent);
            ViewUtil.setText(tvMessageContent, item.getMessage());
        }

        final String type = item.getType();

        // 显示图片
        GlideUtil.load(helper.itemView.getContext(), item.getIconRes(), ivMessageIcon);


        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {

                // Commission categories get their own page and no key_value. Every other type
                // shares one page, which is told the type through key_value.
                if (MessageListInfo.isCommission(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_arg_title", title);
                    // The message is read from the item at tap time, not copied at bind time like
                    // title and type.
                    bundle.putString("key_message", item.getMessage());
                    ARouterUtils.navigation("/app/yjg/MessageCommissionListActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_arg_title", title);
                    bundle.putString("key_value", type);
                    bundle.putString("key_message", item.getMessage());
                    ARouterUtils.navigation("/app/yjg/MessageListActivity", bundle);
                }
            }
        });

    }


}
