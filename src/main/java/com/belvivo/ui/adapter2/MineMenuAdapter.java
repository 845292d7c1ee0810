/*
 * Binds the entries of the "mine" menu, each with a title, an image from a resource id and an
 * optional divider line. Tapping an entry, after a fast-double-click check, posts
 * CloseMineMenuEvent on the default EventBus and then opens the destination chosen by the entry's
 * numeric type, from 0 to 10. Any other type value only posts the event. Types 1 to 9 need the
 * adapter's context to be an Activity.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.MineMenuInfo;
import com.belvivo.bean.msg.CloseMineMenuEvent;
import com.belvivo.ui.activity.ECommerceGradeActivity;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.ClickUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.YLCircleGifImageView;

import org.greenrobot.eventbus.EventBus;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuInfo, BaseViewHolder> {

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    /**
     * Overwritten on every convert call with the views of the row being bound, and used only
     * inside that call.
     */
    private YLCircleGifImageView ivMenuLogo;
    private TextView tvMenuTitle;
    private LinearLayout llItemView;
    private View vMenuLine;

    @Override
    protected void convert(BaseViewHolder helper, final MineMenuInfo mData) {
        ivMenuLogo = helper.getView(R.id.ivMenuLogo);
        tvMenuTitle = helper.getView(R.id.tvMenuTitle);
        llItemView = helper.getView(R.id.llItemView);
        vMenuLine = helper.getView(R.id.vMenuLine);

        ViewUtil.setText(tvMenuTitle, mData.getTitle());
        ivMenuLogo.displayResourceImage(mData.getResId());
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The type is read from this row's item when the listener is created, so each row
                // keeps its own destination.
                itemClick(mData.getTitle(), mData.getType());
            }
        });
        // The line is set both ways on every bind, so a recycled row does not keep the previous
        // item's divider state.
        if (mData.isHasLine()) {
            ViewUtil.showViews(vMenuLine);
        } else {
            ViewUtil.goneViews(vMenuLine);
        }
    }

    private void itemClick(String menuName, int type) {
        // Posted before the switch for every type, including unknown ones, so the menu is closed
        // even when no page opens.
        EventBus.getDefault().post(new CloseMineMenuEvent());
        switch (type) {
            case 0:
                // Type 0 passes the context as it is, with no Activity cast.
                ECommerceGradeActivity.start(getContext());
                break;
            case 1:
                // Types 1 to 9 cast the context to Activity, and a non-Activity context throws
                // ClassCastException at this point.
                ClickUtil.goEcPaymentNoAnim((Activity) getContext());
                break;
            case 2:
                PlatformUtil.goMyCouponNoAnim((Activity) getContext());
                break;
            case 3:
                PlatformUtil.goMyCollectNoAnim((Activity) getContext());
                break;
            case 4:
                PlatformUtil.goMyEvaluateNoAnim((Activity) getContext());
                break;
            case 5:
                PlatformUtil.goAddressNoAnim((Activity) getContext());
                break;
            case 6:
                PlatformUtil.goFansNoAnim((Activity) getContext());
                break;
            case 7:
                PlatformUtil.goMaterielNoAnim((Activity) getContext());
                break;
            case 8:
                PlatformUtil.goMyServerNoAnim((Activity) getContext());
                break;
            case 9:
                PlatformUtil.goSetNoAnim((Activity) getContext());
                break;
            case 10:
                // Type 10 logs the exit page event first and only then logs the user out to the
                // main page.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_EXIT);
                PlatformUtil.logoutToMain(getContext());
                break;
            default:
                break;
        }
    }
}
