/*
 * Shows a contact card with a name, a round avatar, and either a WeChat id with a copy button or a
 * phone number, loaded once through TutorVisitCardPresenter. initViews inflates the layout through
 * data binding and shows a default avatar until data arrives. initData starts the request behind a
 * loading dialog. getDataSuccess fills the card, while onError with the presenter's card error
 * code shows the app name and launcher icon instead. The copy button passes the stored WeChat id
 * to AliUtil.copyText.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.TutorVisitCardPresenter;
import com.belvivo.databinding.FragmentTutorVisitCardBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.util.AliUtil;

/**
 * 导师访问名片fragment
 */
public class TutorVisitCardFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private FragmentTutorVisitCardBinding mBinding;
    private IAppStringContract.IPresenter mTutorVisitCardPresenter;
    /**
     * Set only when the response holds a non-empty WeChat id, which is also the only case where
     * the copy button is made visible.
     */
    private String tutorWx;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tutor_visit_card;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The binding's root replaces the rootView passed in, so the views reached through
        // mBinding are the ones actually shown.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        rootView = mBinding.getRoot();

        // A placeholder avatar is shown while the request is running, and it stays there if an
        // error other than the card error arrives.
        GlideUtil.loadCircle(getContext(), R.drawable.bg_default_user_icon, mBinding.ivTutorUserIcon);

        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mTutorVisitCardPresenter = new TutorVisitCardPresenter(this);

        showLoadingDialog();
        mTutorVisitCardPresenter.getData(TutorVisitCardPresenter.TYPE_TUTOR_VISIT_CARD);
    }

    @Override
    protected void initListener() {
        mBinding.tvCopyTutorWx.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object t, int requestConstant) {
        dismissLoadingDialog();

        if (requestConstant == TutorVisitCardPresenter.TYPE_TUTOR_VISIT_CARD) {
            MineInfoBean.DataBean tutorInfo = (MineInfoBean.DataBean) t;

            ViewUtil.setText(mBinding.tvTutorName, tutorInfo.getNickname());

            GlideUtil.loadCircle(getContext(), tutorInfo.getAvatar(), mBinding.ivTutorUserIcon, R.drawable.bg_default_user_icon);


            // TextUtils.isEmpty is true for null as well as for "", so a missing WeChat id leads
            // to the phone line, and the copy button stays hidden.
            if (TextUtils.isEmpty(tutorInfo.getWeChatNum())) {
                ViewUtil.setText(mBinding.tvTutorWx, "手机：", tutorInfo.getPhone());
                ViewUtil.goneViews(mBinding.tvCopyTutorWx);
            } else {
                tutorWx = tutorInfo.getWeChatNum();
                ViewUtil.setText(mBinding.tvTutorWx, "微信号：", tutorInfo.getWeChatNum());
                ViewUtil.showViews(mBinding.tvCopyTutorWx);
            }

        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // Any other error code only closes the dialog, leaving the placeholder avatar and the
        // layout's initial texts.
        if (errorCode == TutorVisitCardPresenter.ERROR_TUTOR_VISIT_CARD) {//默认导师信息
            ViewUtil.setText(mBinding.tvTutorName, ResourceUtil.getString(getContext(), R.string.app_name));

            GlideUtil.loadCircle(getContext(), R.drawable.ic_zhyg_launcher_v6, mBinding.ivTutorUserIcon);

            ViewUtil.goneViews(mBinding.tvTutorWx, mBinding.tvCopyTutorWx);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The clicked view's id is compared with the bound copy button, the only view given this
        // listener in initListener.
        if (i == mBinding.tvCopyTutorWx.getId()) {
            AliUtil.copyText(getContext(), tutorWx);
        }
    }
}
