/*
 * Shows the logged-in user's profile card with avatar, nickname, registration area, level name and
 * serial number, plus a button that copies the serial number. Opening goes through start, which
 * posts a LoginEvent instead of opening the screen when no user is logged in. Once the views are
 * bound, initData shows a loading dialog and asks EcGradePresenter for TYPE_MINE_INFO. The
 * presenter answers through getDataSuccess or onError, and both dismiss that dialog.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.contract.EcGradePresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import org.greenrobot.eventbus.EventBus;

public class ECommerceGradeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    // 标题内容
    private TextView tv_header_title;
    private TextView tvCopySn;
    private AppCompatImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvAreaRegister;
    private TextView tvLevelName;
    private TextView tvSn;

    private IAppStringContract.IPresenter mEcGradePresenter;


    /**
     * The context is cast to Activity to switch off the transition animation with (0, 0), so
     * callers must pass an Activity. When the user is not logged in, nothing is started.
     */
    public static void start(Context context) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Intent intent = new Intent(context, ECommerceGradeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ec_grade;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // This also runs from onResume, so it repeats each time the user comes back to the page.
        AliUtil.showNetError(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("");

        tvCopySn = findViewById(R.id.tvCopySn);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickName = findViewById(R.id.tvNickName);
        tvAreaRegister = findViewById(R.id.tvAreaRegister);
        tvLevelName = findViewById(R.id.tvLevelName);
        tvSn = findViewById(R.id.tvSn);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mEcGradePresenter = new EcGradePresenter(this);
        mEcGradePresenter.getData(EcGradePresenter.TYPE_MINE_INFO);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    public void initListener() {
        // Relies on initView having bound these views first, otherwise the listeners would be set
        // on null.
        fl_header_back.setOnClickListener(this);
        tvCopySn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvCopySn:
                // Copies the serial number held by TCUserMgr, not the text shown in tvSn.
                AliUtil.copyText(this, TCUserMgr.getInstance().getSnNo());
                break;
        }
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        if (type == EcGradePresenter.TYPE_MINE_INFO) {
            MineInfoBean.DataBean dataBean = (MineInfoBean.DataBean) obj;
            ViewUtil.setText(tvNickName, dataBean.getNickname());
            ViewUtil.setText(tvAreaRegister, dataBean.getAreaRegister());
            ViewUtil.setText(tvLevelName, dataBean.getLevelName());
            ViewUtil.setText(tvSn, dataBean.getSn());
            GlideUtil.loadCircle(this, dataBean.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }
}
