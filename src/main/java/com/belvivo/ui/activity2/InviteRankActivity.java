/*
 * Shows the invite ranking: the first three entries fill fixed podium views with avatar, nickname
 * and count, and the rest go to a vertical RecyclerView list. initData wires the list and asks
 * InviteRankListPresenter for the fans-top data behind a loading dialog. The presenter answers
 * through getDataSuccess or onError, which switch between the content and the empty-list view.
 * initData and initListener use the binding that initView creates, so they depend on it running
 * first.
 */
package com.belvivo.ui.activity2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.InviteRankListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.InviteRankListPresenter;
import com.belvivo.databinding.ActivityInviteRankBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.InviteRankListAdapter;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

/**
 * 功    能：邀请排行榜
 */
public class InviteRankActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityInviteRankBinding mBinding;//绑定布局时使用
    private LinearLayoutManager layoutManage;
    private InviteRankListAdapter mAdapter;
    private IAppStringContract.IPresenter mInviteRankListPresenter;

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invite_rank;
    }

    /**
     * For JAnalytics, the page is timed from each start to each stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void initView() {
        // layoutRes is inherited; the binding gives typed access to the header, list and podium
        // views used below.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.yqpm));
    }

    @Override
    protected void initData() {
        mAdapter = new InviteRankListAdapter();
        mInviteRankListPresenter = new InviteRankListPresenter(this);
        layoutManage = new LinearLayoutManager(this);
        // A vertical layout manager shows the ranks past third place one row per entry.
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvInviteRank.setLayoutManager(layoutManage);
        mBinding.rvInviteRank.setAdapter(mAdapter);
        // getDataSuccess and onError both dismiss this dialog.
        LibApplication.getInstance().showLoadingDialog(this);
        mInviteRankListPresenter.getData(InviteRankListPresenter.TYPE_FANS_TOP);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound back view's id, so only the header back area closes the page.
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the page and is still passed on to default handling.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object obj, int tag) {
        dismissLoadingDialog();
        // Only the fans-top answer is drawn; other tags are ignored, though the loading dialog is
        // dismissed for any tag.
        if (tag == InviteRankListPresenter.TYPE_FANS_TOP) {
            ViewUtil.showViews(mBinding.llInviteRankContent);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            List<InviteRankListBean> dataList = (List<InviteRankListBean>) obj;
            // Each podium slot is filled only when getItem returns an entry, so a list of two
            // leaves the third slot as laid out.
            InviteRankListBean bean0 = ListUtil.getItem(dataList, 0);
            InviteRankListBean bean1 = ListUtil.getItem(dataList, 1);
            InviteRankListBean bean2 = ListUtil.getItem(dataList, 2);
            if (bean0 != null) {
                setRankTop3Info(bean0, mBinding.ivInviteRankNo1Avatar, mBinding.tvInviteRankNo1NickName, mBinding.tvInviteRankNo1FansCount);
            }
            if (bean1 != null) {
                setRankTop3Info(bean1, mBinding.ivInviteRankNo2Avatar, mBinding.tvInviteRankNo2NickName, mBinding.tvInviteRankNo2FansCount);
            }
            if (bean2 != null) {
                setRankTop3Info(bean2, mBinding.ivInviteRankNo3Avatar, mBinding.tvInviteRankNo3NickName, mBinding.tvInviteRankNo3FansCount);
            }
            // Entries from index 3 on go to the list; with five entries, two rows show below the
            // podium.
            mAdapter.setList(ListUtil.subListFrom(dataList, 3));
        }
    }

    /**
     * Fills one podium slot: circular avatar with the default icon as placeholder, then nickname.
     * A count that parses above zero shows with the R.string.ren text after it; anything else,
     * such as 0, shows the fixed R.string._0ren text.
     */
    public void setRankTop3Info(InviteRankListBean bean, AppCompatImageView iv, TextView tvName, TextView tvTeam) {
        GlideUtil.loadCircle(this, bean.getAvatar(), iv, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvName, bean.getNickname());
        if (ParseUtil.parseLong(bean.getCount()) > 0) {
            ViewUtil.setText(tvTeam, bean.getCount(), ResourceUtil.getString(this, R.string.ren));
        } else {
            ViewUtil.setText(tvTeam, ResourceUtil.getString(this, R.string._0ren));
        }
    }

    @Override
    public void onError(int tag) {
        // Any failure, whatever its tag, hides the podium and list together and shows the empty
        // view.
        dismissLoadingDialog();
        ViewUtil.goneViews(mBinding.llInviteRankContent);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
    }

}
