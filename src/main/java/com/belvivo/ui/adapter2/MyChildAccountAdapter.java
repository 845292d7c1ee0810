/*
 * Binds each main or sub-account row of an account list and reports a tap on its switch button
 * back to the owner through OnChangeAccountListener. convert sets the avatar, a label built from
 * the account type, the nickname and the top and bottom divider visibility. It then installs a
 * click handler that re-checks the network before calling the listener with a dialog title, the
 * same label text and the account id. The listener is passed in once at construction and shared by
 * every row.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MyChildAccountBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.RoundedConstraintLayout;

public class MyChildAccountAdapter extends BaseQuickAdapter<MyChildAccountBean.MainMembersAccountBean, BaseViewHolder> {
    /**
     * Receives switch requests; if it is null, taps do nothing even after the double-click and
     * network checks pass.
     */
    private OnChangeAccountListener mOnChangeAccountListener;

    public MyChildAccountAdapter(OnChangeAccountListener onChangeAccountListener) {
        super(R.layout.item_my_child_account_list);
        mOnChangeAccountListener = onChangeAccountListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChildAccountBean.MainMembersAccountBean item) {
        RoundedConstraintLayout clChildAccount = (RoundedConstraintLayout) helper.getView(R.id.clChildAccount);
        clChildAccount.setColor(0xfff8f9fc);

        AppCompatImageView ivChildAccount = (AppCompatImageView) helper.getView(R.id.ivChildAccount);
        GlideUtil.loadCircle(getContext(), item.getAvatar(), ivChildAccount, R.drawable.bg_default_user_icon3);

        TextView tvChildAccount = (TextView) helper.getView(R.id.tvChildAccount);
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvChangeAccount = (TextView) helper.getView(R.id.tvChangeAccount);

        View vYsyLine = helper.getView(R.id.vYsyLine);
        View vYsyLineTop = helper.getView(R.id.vYsyLineTop);

        // Divider rules: a lone row shows only the top line, the first of several rows shows both
        // lines, and every later row shows only the bottom line, so the top line is drawn only on
        // the first row.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.showViews(vYsyLineTop);
            ViewUtil.goneViews(vYsyLine);
        } else if (ListUtil.isFirstItem(getData(), getItemPosition(item))) {
            ViewUtil.showViews(vYsyLineTop);
            ViewUtil.showViews(vYsyLine);
        } else {
            ViewUtil.goneViews(vYsyLineTop);
            ViewUtil.showViews(vYsyLine);
        }

        // Account type 0 is shown as the main account with its phone number; any other value is
        // treated as a sub-account and shows getYjgAccountNumber, each with its own text color.
        if (item.getAccountType() == 0) {
            tvChildAccount.setTextColor(0xffed6526);
            ViewUtil.setText(tvChildAccount, ResourceUtil.getString(getContext(), R.string.mainAcount) + ": ", item.getPhone());
        } else {
            String childAccountStr = ResourceUtil.getString(getContext(), R.string.subaccount);
            tvChildAccount.setTextColor(0xff666666);
            ViewUtil.setText(tvChildAccount, childAccountStr + ": ", item.getYjgAccountNumber());
        }

        ViewUtil.setText(tvName, item.getNickname());
        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防重复点击
                if (ButtonUtil.noFastDoubleClick(view.getId())) {
                    // An offline tap is dropped here without any message from this adapter.
                    boolean isNetOk = PlatformUtil.checkNetworkIsOk(getContext());
                    if (isNetOk) {
                        if (mOnChangeAccountListener != null) {
                            String content;
                            // Rebuilds the label shown in tvChildAccount as one string, using the
                            // same type-0 rule, so the text handed to the listener matches the
                            // row.
                            if (item.getAccountType() == 0) {
                                content = ResourceUtil.getString(getContext(), R.string.mainAcount) + ": " + item.getPhone();
                            } else {
                                content = ResourceUtil.getString(getContext(), R.string.subaccount) + ": " + item.getYjgAccountNumber();
                            }
                            mOnChangeAccountListener.onClickChange(ResourceUtil.getString(getContext(), R.string.changeAccount), content, item.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Called with a title from R.string.changeAccount, the row's label text and the row's getId
     * value.
     */
    public interface OnChangeAccountListener {
        void onClickChange(String title, String accountStr, int accountId);
    }
}
