// Small working replacement of JiaoZiVideoPlayer: the app's own JzvdPlayer, the replay player with share and shopping-bag
// buttons; their taps and the player's errors go to the OnClickBtnListener.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvivo.R;

public class JzvdPlayer extends JzvdStd {
    public interface OnClickBtnListener {
        void onClickBtn(View view);

        void onError(int errorType);
    }

    private OnClickBtnListener onClickBtnListener;

    public JzvdPlayer(Context context) {
        this(context, null);
    }

    public JzvdPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.id.ic_shopping_bag, "Goods"));
        buttons.addView(button(context, R.id.ic_share, "Share"));
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private TextView button(Context context, int id, String text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        int pad = JZUtils.dip2px(context, 10);
        button.setPadding(pad, pad, pad, pad);
        button.setTextColor(0xFFFFFFFF);
        button.setOnClickListener(v -> {
            if (onClickBtnListener != null) onClickBtnListener.onClickBtn(v);
        });
        return button;
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        onClickBtnListener = listener;
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (onClickBtnListener != null) onClickBtnListener.onError(what);
    }
}
