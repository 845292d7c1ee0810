/*
 * Shows MineIconBean entries as icon tiles with a title and drawable, and routes each tap by the
 * item's adapter position to a fixed destination. Positions 0 to 4 open evaluations, addresses,
 * collections, an event-driven action that requires login, and settings. The destination depends
 * only on position, not on bean content, so the list order must match these cases.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.bean.msg.StartV5DefaultCharEvent;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class OtherServerCenterAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {

    public OtherServerCenterAdapter() {
        super(R.layout.item_mine_icon_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineIconBean mData) {
        AutofitTextView tv = holder.getView(R.id.tv_my_share_title);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        AppCompatImageView img = holder.getView(R.id.iv_my_share_image);

        // Sets the lower size limit the AutofitTextView may shrink long titles to.
        tv.setMinTextSize(12);
        // Looked up once per bind and captured by the listener. An item not in the list gives -1,
        // which matches no case, so its tap does nothing. With equal duplicates, every copy gets
        // the first match's position.
        int position = getItemPosition(mData);

        ViewUtil.setText(tv, mData.getTitle());
        img.setImageDrawable(ResourceUtil.getDrawable(mData.getDrawableId()));

        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id within the guard's window are dropped.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // Positions above 4 fall through without action.
                switch (position) {

                    case 0:
                        // These casts require the adapter's context to be an Activity.
                        PlatformUtil.goMyEvaluateNoAnim((Activity) getContext());
                        break;

                    case 1:
                        PlatformUtil.goAddressNoAnim((Activity) getContext());
                        break;

                    case 2:
                        PlatformUtil.goMyCollectNoAnim((Activity) getContext());
                        break;

                    case 3:
                        // When logged out, LoginEvent is posted and the method returns, so
                        // StartV5DefaultCharEvent is not posted for that tap.
                        if (!TCUserMgr.getInstance().isLogin()) {
                            //需要登录
                            EventBus.getDefault().post(new LoginEvent());
                            return;
                        }

                        EventBus.getDefault().post(new StartV5DefaultCharEvent());
                        break;

                    case 4:
                        PlatformUtil.goSetNoAnim((Activity) getContext());
                        break;
                }
            }
        });

    }

}
