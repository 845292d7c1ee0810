/*
 * Binds message records for one message type chosen at construction, using a row layout that the
 * caller also supplies. Activity-notification and daily-goods types show an image, a date, and an
 * HTML title and message. Tapping one of those rows parses the record's typeEntity JSON into a
 * HomeIconInfo and passes it to HomeIconUtil. Any other type shows only the date, title and
 * message, with no row click listener. After any branch, binding the first row compares its
 * message with the constructor's oldMessage and posts RefreshTypeMessageEvent when they differ.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MessageListInfo;
import com.belvivo.bean.msg.RefreshTypeMessageEvent;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.view.AutoRatioImage;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 消息列表适配器
 */

public class MessageListAdapter extends BaseQuickAdapter<MessageListInfo.RecordsBean, BaseViewHolder> {

    /**
     * 消息类型, 详情查看 <code>MessageListInfo</code>
     */
    private String type;

    /**
     * 传递老的消息数据, 用于判断是否需要刷新消息数据
     */
    private String oldMessage;

    /**
     * The layout must match the type. The activity-notification branch reads ivMessageLogo as an
     * AutoRatioImage and the daily-goods branch reads it as an AppCompatImageView, so a mismatched
     * pair fails with a ClassCastException when the first row binds. Every branch also needs the
     * date, title and message ids.
     */
    public MessageListAdapter(int layout, String type, String oldMessage) {
        super(layout);

        this.type = type;
        this.oldMessage = oldMessage;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageListInfo.RecordsBean item) {

        // 显示数据
        setDataInfo(helper, item);
    }


    /**
     * 显示内容
     *
     * @param helper
     * @param item
     */
    private void setDataInfo(BaseViewHolder helper, final MessageListInfo.RecordsBean item) {


        // type is fixed for the adapter's lifetime, so every row takes the same branch and
        // recycled rows never mix layouts.
        if (MessageListInfo.isActivityNotification(type)) {

            AutoRatioImage ivMessageLogo = helper.getView(R.id.ivMessageLogo);
            TextView tvMessageTextDate = helper.getView(R.id.tvMessageTextDate);
            HtmlTextView tvMessageTitle = helper.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessageMessage = helper.getView(R.id.tvMessageMessage);

            ViewUtil.setText(tvMessageTextDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvMessageTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessageMessage, item.getMessage());
            // 判断是否存在图片
            String imgUrl = item.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // 设置图片参数
                int imageWidth = DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_46);
                ivMessageLogo.setImageUrl(imgUrl, imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewUtil.showViews(ivMessageLogo);
            } else {
                // 隐藏图片
                ViewUtil.goneViews(ivMessageLogo);
            }


            // 设置点击事件
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                // typeEntity is parsed on each tap rather than at bind time. A null parse result
                // makes the tap do nothing.
                @Override
                public void onClick(View v) {

                    // 获取消息对象
                    HomeIconInfo info = FastJsonUtils.parseObject(item.getTypeEntity(), HomeIconInfo.class);
                    if (info == null) {
                        return;
                    }

                    HomeIconUtil.doClick(helper.itemView.getContext(), info, v);
                }
            });
        } else if (MessageListInfo.isDailyGoods(type)) {

            AppCompatImageView ivMessageLogo = helper.getView(R.id.ivMessageLogo);
            TextView tvMessageTextDate = helper.getView(R.id.tvMessageTextDate);
            HtmlTextView tvMessageTitle = helper.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessageMessage = helper.getView(R.id.tvMessageMessage);

            ViewUtil.setText(tvMessageTextDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvMessageTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessageMessage, item.getMessage());
            // Unlike the branch above, an empty URL does not hide the image. Glide is still
            // called, with the 79x79 default shape as the placeholder.
            GlideUtil.load(helper.itemView.getContext(), item.getImgUrl(), ivMessageLogo, R.drawable.img_default_shape_79_79);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 获取消息对象
                    HomeIconInfo info = FastJsonUtils.parseObject(item.getTypeEntity(), HomeIconInfo.class);
                    if (info == null) {
                        return;
                    }

                    HomeIconUtil.doClick(helper.itemView.getContext(), info, v);
                }
            });
        } else {

            // This branch sets no click listener, so rows of other types do nothing when tapped.
            TextView tvMessageTextDate = helper.getView(R.id.tvMessageTextDate);
            HtmlTextView tvMessageTitle = helper.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessageMessage = helper.getView(R.id.tvMessageMessage);

            ViewUtil.setText(tvMessageTextDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvMessageTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessageMessage, item.getMessage());
        }

        // Uses the record's raw message, as passed to setHtml above, for the comparison with
        // oldMessage. Every bind of position 0 repeats the check.
        int position = getItemPosition(item);
        if (position == 0) {
            // 第一条,判断是否需要刷新消息类型列表
            if (StringUtil.notEquals(oldMessage, item.getMessage())) {
                // 当前消息不一致, 通知刷新消息类型列表
                EventBus.getDefault().post(new RefreshTypeMessageEvent());
            }
        }
    }

    /**
     * Returns "" for an empty or null time without calling DateUtil. Unlike the commission
     * adapter, the caller still sets that empty text rather than hiding the view.
     */
    private String getShowTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }

        return DateUtil.longFormatTime1Wx(DateUtil.dateToMillis(startTime));
    }

}
