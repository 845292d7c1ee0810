/*
 * Binds commission messages whose payload is a JSON string parsed into MyMessageItemData, showing
 * the parsed message text and a formatted creation date. When the first row binds and its message
 * differs from the message passed to the constructor, the adapter posts RefreshTypeMessageEvent on
 * the default EventBus. getShowTime turns the creation time into display text through DateUtil,
 * returning an empty string, which hides the date view, when the time is empty.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.bean.MyMessageItemData;
import com.belvivo.bean.msg.RefreshTypeMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 佣金消息适配器
 */

public class MessageCommissionListAdapter extends BaseQuickAdapter<MyMessageBean.MyMessageInfo.MyMessageItem, BaseViewHolder> {

    /**
     * 传递老的消息数据, 用于判断是否需要刷新消息数据
     */
    private String oldMessage;

    public MessageCommissionListAdapter(String oldMessage) {
        super(R.layout.item_message_list_commission);
        this.oldMessage = oldMessage;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.MyMessageInfo.MyMessageItem itemData) {
        // The item payload is a JSON string. Rows for which parsing yields null have their text
        // cleared and their date hidden.
        MyMessageItemData data = FastJsonUtils.parseObject(itemData.getData(), MyMessageItemData.class);
        if (data == null) {
            TextView tvEmptyText = helper.getView(R.id.tvMessageText);
            tvEmptyText.setText("");
            ViewUtil.goneViews(helper.getView(R.id.tvMessageTextDate));
            return;
        }


        TextView tvMessageText = helper.getView(R.id.tvMessageText);
        TextView tvMessageTextDate = helper.getView(R.id.tvMessageTextDate);


        String message = data.getMessage();
        ViewUtil.setText(tvMessageText, message);

        // getItemPosition looks the item up in the adapter's data. The check runs on every bind of
        // position 0, so scrolling back to the top posts the event again while the two messages
        // still differ.
        int position = getItemPosition(itemData);
        if (position == 0) {
            // 第一条,判断是否需要刷新消息类型列表
            if (StringUtil.notEquals(oldMessage, message)) {
                // 当前消息不一致, 通知刷新消息类型列表
                EventBus.getDefault().post(new RefreshTypeMessageEvent());
            }
        }

        // The date comes from the record's createTime, not from the parsed payload, so it still
        // shows when the payload has no time of its own.
        String showTime = getShowTime(itemData.getCreateTime());
        if (!TextUtils.isEmpty(showTime)) {
            ViewUtil.setText(tvMessageTextDate, showTime);
            ViewUtil.showViews(tvMessageTextDate);
        } else {
            ViewUtil.goneViews(tvMessageTextDate);
        }


    }

    private String getShowTime(String startTime) {
        // An empty or null time skips DateUtil entirely and yields "", which the caller treats as
        // a reason to hide the date view.
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }

        return DateUtil.longFormatTime1Wx(DateUtil.dateToMillis(startTime));
    }
}
