/*
 * Shows each TCChatEntity of a list as one TextView built in code, colored with spans. The adapter
 * holds the caller's list itself, not a copy, so callers change that list and then call
 * notifyDataSetChanged. That call also moves the ListView to the last row, keeping the newest chat
 * in view. A recycled view is reused only when it is a TextView.
 */
package com.calrolix.livelib.live.common.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the live chat, built in code: the sender in yellow, then the text in white; notices
 * (join, leave, like) in light blue. Each change scrolls the list to its last line.
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final List<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, List<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused TextView gets its size, padding and text set again below, so nothing from its
        // earlier row remains.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 4 dp in pixels: a density of 2.0 gives 8 px on every side; the cast drops any fraction.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        TCChatEntity entity = list.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.getSenderName())) {
            text.append(entity.getSenderName()).append(": ");
            // The sender span covers the name and ": "; with a null or empty name the prefix is
            // skipped and the content starts at index 0.
            text.setSpan(new ForegroundColorSpan(0xFFFFD700), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // start marks where the content begins, so the next span colors only the content and not
        // the sender prefix.
        int start = text.length();
        text.append(entity.getContent() == null ? "" : entity.getContent());
        // Only type 0 (chat) is white; every other type gets the notice color. Example: sender
        // "Tom", content "hi", type 0 gives "Tom: " in the sender color and "hi" in white.
        text.setSpan(new ForegroundColorSpan(entity.getType() == 0 ? Color.WHITE : 0xFF8CD6FF), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listView != null && !list.isEmpty()) {
            // Skipped for an empty list, where size − 1 would be −1.
            listView.setSelection(list.size() - 1);
        }
    }
}
