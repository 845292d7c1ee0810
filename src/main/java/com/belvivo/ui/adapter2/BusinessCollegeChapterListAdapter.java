/*
 * Renders a numbered list of course chapters and decides, on each tap, whether the user may open a
 * chapter or must go to an upgrade path. The host sets the required level and its display name
 * through setItemDataInfo, and every row reads those shared fields when tapped. A tap compares the
 * member fee rule id from TCUserMgr, parsed as a number, against the required level. With enough
 * level, the chapter goes to the callback. Otherwise a required level of 1 or below shows an
 * upgrade popup with a button, 2 and 3 open the recharge page, and higher levels show the popup
 * with no button text.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.bean.BusinessCollegeChapterBean;
import com.belvivo.mine.PopupUserUpdate;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;

import razerdp.basepopup.BasePopupWindow;

public class BusinessCollegeChapterListAdapter
        extends BaseQuickAdapter<BusinessCollegeChapterBean.CourseClassListBean, BaseViewHolder> {
    /**
     * Required level as a numeric string, parsed with ParseUtil on every tap. All rows share it,
     * so a later setItemDataInfo call changes what rows that are already bound will check.
     */
    private String itemLevel;
    /**
     * Display name for the required level. When it is empty, the tap handler derives one with
     * AliUtil.getUserLevelDesc.
     */
    private String itemLevelName;
    /**
     * Created on the first popup and reused after that, so it keeps the context of the row that
     * first needed it.
     */
    private PopupUserUpdate mPopupUserUpdate;
    /**
     * May be null; permitted taps then do nothing.
     */
    private BusinessCollegeItemCallBack mBusinessCollegeItemCallBack;

    public interface BusinessCollegeItemCallBack {
        void onItemCallBack(BusinessCollegeChapterBean.CourseClassListBean info);
    }

    public BusinessCollegeChapterListAdapter(BusinessCollegeItemCallBack businessCollegeItemCallBack) {
        super(R.layout.item_business_college_chapter_list);
        mBusinessCollegeItemCallBack = businessCollegeItemCallBack;
    }

    public void setItemDataInfo(String itemLevel, String itemLevelName) {
        this.itemLevel = itemLevel;
        this.itemLevelName = itemLevelName;
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCollegeChapterBean.CourseClassListBean info) {
        // The title is the 1-based position, the separator 、 and the chapter name; for example,
        // the item at index 0 named Intro shows as 1、Intro.
        ViewUtil.setText(((TextView) holder.getView(R.id.tvCollegeTitle)),
                String.valueOf(getItemPosition(info) + 1).concat("、"), info.getName());
        // The user's level is read once per bind, so a level change after binding is only seen
        // once the row is rebound.
        int userLevel = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String levelName = itemLevelName;
                if (TextUtils.isEmpty(levelName)) {
                    levelName = AliUtil.getUserLevelDesc(ParseUtil.parseInt(itemLevel));
                }
                String title =
                        ResourceUtil.getString(getContext(), R.string.chengwei).concat(levelName)
                        .concat(ResourceUtil.getString(getContext(), R.string.kjsgxtkc));
                // Example: userLevel 2 with itemLevel 2 passes here, and the callback gets the
                // chapter when the double-click guard allows it.
                if (userLevel >= ParseUtil.parseInt(itemLevel)) {
                    if (mBusinessCollegeItemCallBack != null) {
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            mBusinessCollegeItemCallBack.onItemCallBack(info);
                        }
                    }
                }
                else if (userLevel < ParseUtil.parseInt(itemLevel) &&
                        ParseUtil.parseInt(itemLevel) <= 3) {
                    if (ParseUtil.parseInt(itemLevel) <= 1) {
                        showUserUpdatePopup(holder.itemView.getContext(),
                                ParseUtil.parseInt(itemLevel), title,
                                ResourceUtil.getString(getContext(), R.string.jinsheng).concat(levelName));
                    }
                    else {
                        // Levels 2 and 3 go straight to the recharge page with a preset amount
                        Bundle bundle = new Bundle();
                        // Only 2 and 3 reach this branch, so one of the two amounts is always put
                        // into the bundle alongside the boolean flag.
                        if (ParseUtil.parseInt(itemLevel) == 2) {
                            bundle.putString("key_recharge_amount", "3999");
                        }
                        else if (ParseUtil.parseInt(itemLevel) == 3) {
                            bundle.putString("key_recharge_amount", "29800");
                        }
                        bundle.putBoolean("key_boolean_value", true);
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle);
                        }
                    }
                }
                else {
                    // Required levels above 3 end here: the same title is shown, with null button
                    // text.
                    showUserUpdatePopup(holder.itemView.getContext(), ParseUtil.parseInt(itemLevel),
                            title,
                            null);
                }
            }
        });
    }

    /**
     * Title, button text and minimum level are reset on every call because one popup instance
     * serves all rows. The popup is then shown centred relative to its anchor, without a blurred
     * background.
     */
    private void showUserUpdatePopup(Context context, int itemLevel, String title,
                                     String buttonText) {
        if (mPopupUserUpdate == null) {
            mPopupUserUpdate = new PopupUserUpdate(context);
        }
        mPopupUserUpdate.setTitleText(title);
        mPopupUserUpdate.setBtnText(buttonText);
        mPopupUserUpdate.setMinUpdateLevel(String.valueOf(itemLevel));
        mPopupUserUpdate.setBlurBackgroundEnable(false);
        mPopupUserUpdate
                .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
        mPopupUserUpdate.showPopupWindow();
    }
}
