/*
 * Shows the result of a live-stream red packet: the sender's avatar, name and message, the current
 * user's own amount, a claimed-count tip and the list of claim records. Packet data comes either
 * from the presenter's detail request, which needs a connection and an id from setRedPacketId, or
 * from a bean read through FlashIntentUtils. The presenter answers through getDataSuccess or
 * onError. Both paths end in setDataInfo, which fills the header and hands the records to the
 * adapter. The header views are created in initViews, so initListener depends on them already
 * existing.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RedEnvelopeResultPresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.RedPacketRecordAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

public class LiveRedEnvelopeResultFragment extends LazyFragment implements View.OnClickListener, IAppStringContract.IView {
    private AppCompatImageView iv_live_red_envelope_avatar;
    private TextView tv_live_red_envelope_name;
    private TextView tv_live_red_envelope_desc;
    private FrameLayout fl_header_back;
    private RecyclerView rvRedPacketRecord;
    private AppCompatImageView ivRedEnvelopeTopImage;

    private IAppStringContract.IPresenter mRedEnvelopeResultPresenter;
    private RedPacketRecordAdapter mAdapter;
    private LinearLayoutManager layoutManage;

    /**
     * Must be set before initData runs; if it is empty, initData skips the network request and
     * uses the bean from FlashIntentUtils instead.
     */
    private String redPacketId;//红包id
    private ConstraintLayout clRedEnvelopeAmount;
    private TextView tvRedEnvelopeAmount;
    private LinearLayout llGoMoneyPacket;
    private TextView tvRedEnvelopeTip;
    private View headerView;


    public LiveRedEnvelopeResultFragment() {
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        fl_header_back = view.findViewById(R.id.fl_header_back);
        rvRedPacketRecord = view.findViewById(R.id.rvRedPacketRecord);
        // The default item animator is switched off, so rows are not animated when the list is
        // replaced.
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvRedPacketRecord);

        iv_live_red_envelope_avatar = view.findViewById(R.id.iv_live_red_envelope_avatar);
        ivRedEnvelopeTopImage = view.findViewById(R.id.ivRedEnvelopeTopImage);
        // Must run after rvRedPacketRecord is found, because the header is inflated against that
        // view's parent.
        initHeaderView();
        return view;
    }


    private void initHeaderView() {
        // The header is inflated with attachToRoot false and added to the adapter later, in
        // initData. The name, description, amount and tip views therefore live in this header, not
        // in the fragment layout.
        headerView = getLayoutInflater().inflate(R.layout.header_live_red_envelope_result_info, (ViewGroup) rvRedPacketRecord.getParent(), false);
        tvRedEnvelopeAmount = headerView.findViewById(R.id.tvRedEnvelopeAmount);
        clRedEnvelopeAmount = headerView.findViewById(R.id.clRedEnvelopeAmount);
        llGoMoneyPacket = headerView.findViewById(R.id.llGoMoneyPacket);
        tvRedEnvelopeTip = headerView.findViewById(R.id.tvRedEnvelopeTip);
        tv_live_red_envelope_name = headerView.findViewById(R.id.tv_live_red_envelope_name);
        tv_live_red_envelope_desc = headerView.findViewById(R.id.tv_live_red_envelope_desc);
    }

    @Override
    protected void initData() {
        mRedEnvelopeResultPresenter = new RedEnvelopeResultPresenter(getContext(), this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvRedPacketRecord.setLayoutManager(layoutManage);
        mAdapter = new RedPacketRecordAdapter();

        // The header is attached before the adapter is set, so it shows even when no data ever
        // arrives.
        mAdapter.addHeaderView(headerView);
        rvRedPacketRecord.setAdapter(mAdapter);

        // This bean is read before the branch so it is available whenever the network request is
        // skipped. If there is no connection and no usable bean, the screen keeps only the empty
        // header.
        mTempLiveGetRedPacketBean = FlashIntentUtils.getInstance().getExtraData(LiveGetRedPacketBean.class);
        if (AliUtil.isNetworkConnected() && !TextUtils.isEmpty(redPacketId)) {
            showLoadingDialog();
            // The reply arrives in getDataSuccess or onError, and both of them close the loading
            // dialog opened above.
            mRedEnvelopeResultPresenter.getData(RedEnvelopeResultPresenter.TYPE_GET_RED_PACKET_DETAIL, redPacketId);
        } else if (mTempLiveGetRedPacketBean != null) {
            // The top image is loaded only on this local path.
            GlideUtil.load(getContext(), R.drawable.bg_live_red_envelope_win_top, ivRedEnvelopeTopImage);
            setDataInfo(mTempLiveGetRedPacketBean);
        }
    }

    /**
     * Holds the bean read from FlashIntentUtils in initData; setDataInfo uses it only when the
     * network path is not taken.
     */
    private LiveGetRedPacketBean mTempLiveGetRedPacketBean;

    private void setDataInfo(LiveGetRedPacketBean liveGetRedPacketBean) {
        if (liveGetRedPacketBean == null) {
            return;
        }
        LiveGetRedPacketBean.RedPacketInfoPOBean redPacketInfoPO = liveGetRedPacketBean.getRedPacketInfoPO();
        if (redPacketInfoPO != null) {
            // Without a red packet info object, the avatar, name and description are left
            // untouched, but the records are still listed.
            GlideUtil.loadCircle(getContext(), redPacketInfoPO.getLiveImgUrl(), iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);
            ViewUtil.setText(tv_live_red_envelope_name, redPacketInfoPO.getLiveNickName(), ResourceUtil.getString(getContext(), R.string.fcdhb));
            ViewUtil.setText(tv_live_red_envelope_desc, redPacketInfoPO.getRedPacketContent());
        }
        List<LiveGetRedPacketBean.RedPacketRecordPOSBean> redPacketRecordPOS = liveGetRedPacketBean.getRedPacketRecordPOS();
        if (ListUtil.isNotEmpty(redPacketRecordPOS)) {
            //红包list
            int maxJewelIndex = -1;
            float maxJewelCoin = -1;
            long minJewelId = -1;
            for (int index = 0; index < redPacketRecordPOS.size(); index++) {
                LiveGetRedPacketBean.RedPacketRecordPOSBean itemData = redPacketRecordPOS.get(index);
                String jewelPrizeString = itemData.getAmount();
                float jewelPrize = ParseUtil.parseFloat(jewelPrizeString);

                long currentJewelId = ParseUtil.parseLong(itemData.getId());
                if (index == 0) {
                    minJewelId = ParseUtil.parseLong(itemData.getId());
                    maxJewelCoin = jewelPrize;
                    maxJewelIndex = index;
                } else {
                    if (jewelPrize > maxJewelCoin) {
                        minJewelId = currentJewelId;
                        maxJewelIndex = index;
                        maxJewelCoin = jewelPrize;
                    } else if (jewelPrize == maxJewelCoin) {
                        if (currentJewelId < minJewelId) {
                            minJewelId = currentJewelId;
                            maxJewelIndex = index;
                            maxJewelCoin = jewelPrize;
                        }
                    }
                }
                // Each record whose member id matches the logged-in user overwrites the amount
                // text and shows its container. If no record matches, the container stays as the
                // layout leaves it.
                if (StringUtil.equals(itemData.getMemberId(), TCUserMgr.getInstance().getMemberId())) {
                    ViewUtil.setText(tvRedEnvelopeAmount, jewelPrizeString);
                    ViewUtil.showViews(clRedEnvelopeAmount);
                }
            }
            StringBuilder tip = new StringBuilder();
            if (redPacketInfoPO != null) {
                // If the number of records reaches the parsed total packet count, the packet
                // counts as fully claimed. The tip then has the form total + R.string.ghb + "，" +
                // secToHms(spendTime) + R.string.bqg.
                if (redPacketRecordPOS.size() >= ParseUtil.parseLong(redPacketInfoPO.getTotalPacket())) {//领完了
                    int time = ParseUtil.parseInt(redPacketInfoPO.getSpendTime());
                    tip.append(ParseUtil.parseLong(redPacketInfoPO.getTotalPacket())).append(ResourceUtil.getString(getContext(), R.string.ghb)).append("，")
                            .append(DateUtil.secToHms(time)).append(ResourceUtil.getString(getContext(), R.string.bqg));
                    if (maxJewelIndex >= 0) {
                        // The best flag is set only when the packet is fully claimed. It is set
                        // before setList, so the adapter receives the flagged record.
                        redPacketRecordPOS.get(maxJewelIndex).setBest(true);
                    }
                } else {
                    // The partial form, e.g. 3 records of a 10-packet total, gives R.string.ylq +
                    // "3/10" + R.string.ghb.
                    tip.append(ResourceUtil.getString(getContext(), R.string.ylq)).append(redPacketRecordPOS.size()).append("/").append(ParseUtil.parseLong(redPacketInfoPO.getTotalPacket())).append(ResourceUtil.getString(getContext(), R.string.ghb));
                }
                ViewUtil.setText(tvRedEnvelopeTip, tip.toString());
            }
            mAdapter.setList(redPacketRecordPOS);
            // The tip is shown even when redPacketInfoPO is null, and in that case its text was
            // not set here.
            ViewUtil.showViews(tvRedEnvelopeTip);
        } else {
            // With no records, the tip is hidden and the adapter's list is left as it was.
            ViewUtil.goneViews(tvRedEnvelopeTip);
        }
    }

    @Override
    public void onError(int reqCode) {
        dismissLoadingDialog();
    }

    @Override
    public void getDataSuccess(Object object, int reqCode) {
        dismissLoadingDialog();
        // The reply is cast without checking reqCode, so this relies on the detail request being
        // the only one this fragment issues.
        setDataInfo((LiveGetRedPacketBean) object);
    }

    @Override
    protected void initListener() {
        fl_header_back.setOnClickListener(this);
        llGoMoneyPacket.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llGoMoneyPacket) {
            // Tapping the header's money-packet row calls PlatformUtil.goStorePerformance, and
            // tapping back finishes the host activity.
            PlatformUtil.goStorePerformance();
        } else if (v.getId() == R.id.fl_header_back) {
            getActivity().finish();
        }

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_red_envelope_result;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
