/*
 * Shows a wallet screen with a grid of service shortcuts, several balance labels and a three-row
 * money list. All of it is filled from a PursePresenter that reports back through getDataSuccess
 * and onError, keyed by request type. initView builds the presenter and the fixed service grid,
 * and initData shows a loading dialog and seeds every balance with "0". Each onResume requests the
 * total money and four separate balances. A money result is read from one of two field sets
 * depending on AppSpUtils.isAppWorld and passed to setMyMoneyData, which rebuilds the money list
 * and requests the value for that list's third row.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.PursePresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.mine.bean.MineMoneyBean;
import com.belvivo.ui.activity2.CloudsBuyDhqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyFeDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyGwqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySzqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZzqDetailActivity;
import com.belvivo.ui.adapter2.PurseServerAdapter;
import com.belvivo.ui.adapter2.YjgCenterMoneyAdapter;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of IAppStringContract, so every presenter result arrives in getDataSuccess
 * or onError on this activity.
 */
public class PurseHomeActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView {

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private AppCompatImageView qb_bg_kp_n, qb_bg_top_n;
    private TextView tv_purse_title;
    private DrawableTextView tv_szq_title, tv_ye_title, tv_gwq_title, tv_zzq_title, tv_dhq_title;
    private TextView tv_fenee, tv_purse_data, tv_ye_data;
    private FamiliarRecyclerView rvMyServer, rvMyMoney;
    /**
     * Built once in setMyServerData and handed to mPurseServerAdapter; the rows are never changed
     * after that.
     */
    private List<MineIconBean> myServerList = new ArrayList<>();
    private PurseServerAdapter mPurseServerAdapter;
    /**
     * Rows for rvMyMoney. After setMyMoneyData it holds exactly three entries, and the
     * TYPE_LTQ_INFO handler writes into index 2, so the order of the adds in setMyMoneyData must
     * stay in step with that index.
     */
    private List<MineMoneyBean> moneyList = new ArrayList<>();
    /**
     * Stays null until the first TYPE_LTQ_INFO success or ERROR_LTQ_INFO, and is replaced by a new
     * instance on each of them.
     */
    private YjgCenterMoneyAdapter mYjgCenterMoneyAdapter;
    private IAppStringContract.IPresenter mPursePresenter;

    /**
     * Last exchange-certificate amount shown on tv_dhq_title and passed to
     * CloudsBuyDhqDetailActivity on tap; setMyMoneyData turns a null or empty value into "0".
     */
    private String dhq = "0";

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PurseHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_purse_home;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        // Created before any request is made, because initData and onResume both call it and so
        // depend on initView having run first.
        mPursePresenter = new PursePresenter(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        qb_bg_kp_n = findViewById(R.id.qb_bg_kp_n);
        qb_bg_top_n = findViewById(R.id.qb_bg_top_n);
        tv_purse_title = findViewById(R.id.tv_purse_title);
        tv_szq_title = findViewById(R.id.tv_szq_title);
        tv_ye_title = findViewById(R.id.tv_ye_title);
        tv_gwq_title = findViewById(R.id.tv_gwq_title);
        tv_zzq_title = findViewById(R.id.tv_zzq_title);
        tv_dhq_title = findViewById(R.id.tv_dhq_title);
        tv_fenee = findViewById(R.id.tv_fenee);
        tv_purse_data = findViewById(R.id.tv_purse_data);
        tv_ye_data = findViewById(R.id.tv_ye_data);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.qianbao));
        rvMyServer = findViewById(R.id.rvMyServer);
        rvMyMoney = findViewById(R.id.rvMyMoney);
        GlideUtil.load(this, R.drawable.qb_bg_kp_n2, qb_bg_kp_n);
        GlideUtil.load(this, R.drawable.qb_bg_top_n2, qb_bg_top_n);
        // Must come after rvMyServer is looked up, since it sets the grid's adapter on that view.
        setMyServerData();
    }

    /**
     * Rebuilds moneyList and the balance labels from one money result, then asks the presenter for
     * the third row's value. It is called with all "0" from initData and with real amounts from
     * setMoneyInfo or setMoneyInfoWorld.
     */
    private void setMyMoneyData(String xfjAmount, String dhqAmount, String purseAmount, String thqAmount, String feneAmount) {
        dhq = dhqAmount;
        moneyList.clear();
        moneyList.add(new MineMoneyBean(ResourceUtil.getString(this, R.string.xfj), xfjAmount));
        moneyList.add(new MineMoneyBean(ResourceUtil.getString(this, R.string.thq), thqAmount));
        // Placeholder for the third row; the TYPE_LTQ_INFO result overwrites it, and on
        // ERROR_LTQ_INFO it stays "0".
        moneyList.add(new MineMoneyBean(ResourceUtil.getString(this, R.string.liutongquan), "0"));

        ViewUtil.setPriceTextNoRmb(tv_purse_data, purseAmount);
        // TextUtils.isEmpty is true for both null and "", so a missing amount from setMoneyInfo
        // shows as the label followed by " 0". A present value is first normalized by
        // StringUtil.replaceSurplusZeroPrice.
        if (TextUtils.isEmpty(dhq)) {
            dhq = "0";
            ViewUtil.setPriceTextNoRmb(tv_dhq_title, ResourceUtil.getString(this, R.string.dhq) + " " + dhq);
        } else {
            dhq = StringUtil.replaceSurplusZeroPrice(dhq);
            ViewUtil.setText(tv_dhq_title, ResourceUtil.getString(this, R.string.dhq) + " " + dhq);
        }
        ViewUtil.setText(tv_fenee, ResourceUtil.getString(this, R.string.fene) + " " + feneAmount);
        // Requested only after the list is rebuilt, so index 2 exists when the result is written
        // into it. Each money result therefore also triggers a fresh third-row request.
        mPursePresenter.getData(PursePresenter.TYPE_LTQ_INFO);

    }

    private void setMyServerData() {
        myServerList.clear();
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.zengsong), "", R.drawable.my_icon_zhhz_n));
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.shengji), "", R.drawable.my_icon_sj_n));
        // The conversion entry is added only when isAppWorld is false, so the grid has eight
        // entries in that case and seven otherwise.
        if (!AppSpUtils.getInstance().isAppWorld()) {
            myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.zhuanhua), "", R.drawable.my_icon_xfj_n));
        }
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.ExchangeValueAddedVoucher), "", R.drawable.common_icon_zzqzh));

        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.TransferValueAddedVoucher), "", R.drawable.common_icon_zzqzs));
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.liutongquandh), "", R.drawable.common_icon_ltqdh));
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.duihuan), "", R.drawable.common_icon_duihuan));
        myServerList.add(new MineIconBean(ResourceUtil.getString(this, R.string.ltqzs), "", R.drawable.common_icon_ltqzs));

        // The adapter is attached once here; later changes reach the grid only through
        // mPurseServerAdapter.setThqAmount.
        rvMyServer.setHasFixedSize(true);
        rvMyServer.setItemAnimator(null);
        mPurseServerAdapter = new PurseServerAdapter();
        rvMyServer.setAdapter(mPurseServerAdapter);
        mPurseServerAdapter.setList(myServerList);
    }


    @Override
    protected void initData() {
        // The loading dialog is dismissed only by a TYPE_QUERY_MONEY success or an ERROR_SZQ_INFO.
        showLoadingDialog();
        // Seeds every balance with "0" so the labels and the money list have values before any
        // request returns.
        setMyMoneyData("0", "0", "0", "0", "0");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_purse_title.setOnClickListener(this);
        tv_szq_title.setOnClickListener(this);
        tv_ye_title.setOnClickListener(this);
        tv_gwq_title.setOnClickListener(this);
        tv_zzq_title.setOnClickListener(this);
        tv_dhq_title.setOnClickListener(this);
        tv_fenee.setOnClickListener(this);
        tv_purse_data.setOnClickListener(this);
        tv_ye_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tv_purse_title:
            case R.id.tv_purse_data:
                // Each launch below is gated by ButtonUtil.noFastDoubleClick, keyed on the tapped
                // view's id. The title and data views of a pair share one case but have different
                // ids.
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    WalletYjgActivity.start(this);
                }
                break;
            case R.id.tv_szq_title:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    CloudsBuySzqDetailActivity.start(this);
                }
                break;
            case R.id.tv_ye_title:
            case R.id.tv_ye_data:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    WalletYeActivity.start(this);
                }
                break;
            case R.id.tv_gwq_title:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    CloudsBuyGwqDetailActivity.start(this);
                }
                break;
            case R.id.tv_zzq_title:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    CloudsBuyZzqDetailActivity.start(this);
                }
                break;
            case R.id.tv_dhq_title:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Passes the normalized amount last stored by setMyMoneyData, or "0" before
                    // any money result.
                    CloudsBuyDhqDetailActivity.start(this, dhq);
                }
                break;
            case R.id.tv_fenee:
                // Unlike the other detail screens, this launch has no double-click gate.
                CloudsBuyFeDetailActivity.start(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so all balances refresh each time. The
        // TYPE_QUERY_MONEY result goes through setMyMoneyData and in turn re-requests the third
        // row.
        mPursePresenter.getData(PursePresenter.TYPE_QUERY_MONEY);
        mPursePresenter.getData(PursePresenter.TYPE_SZQ_INFO);
        mPursePresenter.getData(PursePresenter.TYPE_ZZQ_INFO);
        mPursePresenter.getData(PursePresenter.TYPE_GWQ_INFO);
        mPursePresenter.getData(PursePresenter.TYPE_YE_INFO);

    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        // Shared by the four balance cases. It starts as null, so a bean whose getAmount is null
        // leaves it null, and the empty check that follows then maps it to "0".
        String amount = null;
        switch (type) {
            case PursePresenter.TYPE_QUERY_MONEY:
                dismissLoadingDialog();
                if (AppSpUtils.getInstance().isAppWorld()) {
                    // The two branches read different getters of the same bean type but feed
                    // setMyMoneyData the same way.
                    setMoneyInfoWorld(obj);
                } else {
                    setMoneyInfo(obj);
                }
                break;
            case PursePresenter.TYPE_SZQ_INFO:
                CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) obj;
                // Same pattern in each balance case: null or empty becomes "0", and anything else
                // is normalized by StringUtil.replaceSurplusZeroPrice before it is appended to the
                // label after a space.
                if (yjgCouponWalletsBean.getAmount() != null) {
                    amount = yjgCouponWalletsBean.getAmount();
                }
                if (!TextUtils.isEmpty(amount)) {
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                } else {
                    amount = "0";
                }
                ViewUtil.setText(tv_szq_title, ResourceUtil.getString(this, R.string.szq) + " " + amount);
                break;
            case PursePresenter.TYPE_YE_INFO:
                CloudsBuyYeBean.CloudsBuyYeInfo cloudsBuyYeInfo = (CloudsBuyYeBean.CloudsBuyYeInfo) obj;
                if (cloudsBuyYeInfo.getAmount() != null) {
                    amount = cloudsBuyYeInfo.getAmount();
                }
                if (!TextUtils.isEmpty(amount)) {
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                } else {
                    amount = "0";
                }
                // The balance shows the bare amount on tv_ye_data without a label, unlike the
                // other cases.
                ViewUtil.setText(tv_ye_data, amount);
                break;
            case PursePresenter.TYPE_ZZQ_INFO:
                CloudsBuySzqBean.YjgCouponWalletsBean zzqWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) obj;
                if (zzqWalletsBean.getAmount() != null) {
                    amount = zzqWalletsBean.getAmount();
                }
                if (!TextUtils.isEmpty(amount)) {
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                } else {
                    amount = "0";
                }
                ViewUtil.setText(tv_zzq_title, ResourceUtil.getString(this, R.string.ValueAddedVoucher) + " " + amount);
                break;
            case PursePresenter.TYPE_GWQ_INFO:
                CloudsBuySzqBean.YjgCouponWalletsBean gwqWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) obj;
                if (gwqWalletsBean.getAmount() != null) {
                    amount = gwqWalletsBean.getAmount();
                }
                if (!TextUtils.isEmpty(amount)) {
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                } else {
                    amount = "0";
                }
                ViewUtil.setText(tv_gwq_title, ResourceUtil.getString(this, R.string.ShoppingVoucher) + " " + amount);
                break;
            case PursePresenter.TYPE_LTQ_INFO:
                CloudsBuySzqBean.YjgCouponWalletsBean ltqWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) obj;
                String ltqAmount = null;
                if (ltqWalletsBean.getAmount() != null) {
                    ltqAmount = ltqWalletsBean.getAmount();
                }
                if (!TextUtils.isEmpty(ltqAmount)) {
                    ltqAmount = StringUtil.replaceSurplusZeroPrice(ltqAmount);
                } else {
                    ltqAmount = "0";
                }
                // A new adapter is built and attached on every result, so the list is shown only
                // after this request finishes.
                rvMyMoney.setHasFixedSize(true);
                rvMyMoney.setItemAnimator(null);
                mYjgCenterMoneyAdapter = new YjgCenterMoneyAdapter();
                rvMyMoney.setAdapter(mYjgCenterMoneyAdapter);

                // Index 2 is the third-row placeholder added in setMyMoneyData. The list is
                // rebuilt before each request, so this write cannot go out of range.
                moneyList.get(2).setMoney(ltqAmount);
                mYjgCenterMoneyAdapter.setList(moneyList);
                break;
        }
    }

    @Override
    public void onError(int code) {
        // Only these two codes are handled, and any other error code does nothing here.
        if (code == PursePresenter.ERROR_SZQ_INFO) {
            dismissLoadingDialog();
        } else if (code == PursePresenter.ERROR_LTQ_INFO) {
            // Attaches the list with the "0" placeholder from setMyMoneyData still in the third
            // row, so the money list still appears when that request fails.
            rvMyMoney.setHasFixedSize(true);
            rvMyMoney.setItemAnimator(null);
            mYjgCenterMoneyAdapter = new YjgCenterMoneyAdapter();
            rvMyMoney.setAdapter(mYjgCenterMoneyAdapter);
            mYjgCenterMoneyAdapter.setList(moneyList);
        }
    }

    /**
     * Reads the non-world wallet fields and hands them to setMyMoneyData. Any missing wallet
     * leaves its amount null.
     */
    private void setMoneyInfo(Object obj) {
        CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) obj;
        String xfjAmount = null, purseAmount = null, thqAmount = null, feneAmount = null, dhqAmount = null;
        if (cloudsBuyCenterInfo.getYjgConsumptionGoldWallets() != null) {
            xfjAmount = cloudsBuyCenterInfo.getYjgConsumptionGoldWallets().getAmount();
        }
        //钱包
        if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets() != null) {
            purseAmount = cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount();
        }
        //份额
        feneAmount = cloudsBuyCenterInfo.getYjgPortion();

        // Null when the exchange-certificate wallet is absent; setMyMoneyData then shows and
        // stores "0".
        dhqAmount = cloudsBuyCenterInfo.getYjgExchangeCertificateWallets() != null ? cloudsBuyCenterInfo.getYjgExchangeCertificateWallets().getAmount() : null;

        // Only this amount is normalized here, because it also goes to the service grid. If the
        // coupon wallet is absent, thqAmount stays null and the grid adapter keeps its previous
        // value.
        if (cloudsBuyCenterInfo.getYjgConsumptionCouponWallets() != null) {
            thqAmount = cloudsBuyCenterInfo.getYjgConsumptionCouponWallets().getAmount();
            if (!TextUtils.isEmpty(thqAmount)) {
                thqAmount = StringUtil.replaceSurplusZeroPrice(thqAmount);
            } else {
                thqAmount = "0";
            }
            // Guards against a missing grid adapter, which is built in initView.
            if (mPurseServerAdapter != null) {
                mPurseServerAdapter.setThqAmount(thqAmount);
            }
        }
        setMyMoneyData(xfjAmount, dhqAmount, purseAmount, thqAmount, feneAmount);
    }


    /**
     * Same steps as setMoneyInfo, but reading the foreign-wallet getters, and chosen when
     * AppSpUtils reports isAppWorld.
     */
    private void setMoneyInfoWorld(Object obj) {
        CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) obj;
        String xfjAmount = null, purseAmount = null, thqAmount = null, feneAmount = null, dhqAmount = null;
        if (cloudsBuyCenterInfo.getYjgForeignConsumptionGoldWallets() != null) {
            xfjAmount = cloudsBuyCenterInfo.getYjgForeignConsumptionGoldWallets().getAmount();
        }
        //钱包
        if (cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets() != null) {
            purseAmount = cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets().getAmount();
        }
        //份额
        feneAmount = cloudsBuyCenterInfo.getYjgForeignPortion();

        dhqAmount = cloudsBuyCenterInfo.getYjgForeignExchangeCertificateWallets() != null ? cloudsBuyCenterInfo.getYjgForeignExchangeCertificateWallets().getAmount() : null;

        if (cloudsBuyCenterInfo.getYjgForeignConsumptionCouponWallets() != null) {
            thqAmount = cloudsBuyCenterInfo.getYjgForeignConsumptionCouponWallets().getAmount();
            if (!TextUtils.isEmpty(thqAmount)) {
                thqAmount = StringUtil.replaceSurplusZeroPrice(thqAmount);
            } else {
                thqAmount = "0";
            }
            if (mPurseServerAdapter != null) {
                mPurseServerAdapter.setThqAmount(thqAmount);
            }
        }
        setMyMoneyData(xfjAmount, dhqAmount, purseAmount, thqAmount, feneAmount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the header back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        // The superclass still receives the event after onClickBack, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the soft keyboard before the activity finishes.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }
}
