/*
 * Shows a wallet screen with several balances and a two-item service grid. initView creates the
 * PursePresenter and binds the views. initData shows the loading dialog and paints zero
 * placeholders. Every onResume sends three queries (money, szq, zcb), and each result returns
 * through getDataSuccess keyed by its method constant. The money result goes through
 * setMoneyInfoWorld into setMyMoneyData, which stores fe and thq in fields; onClick later passes
 * thq on to the thq detail screen.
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
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity2.CloudsBuySzqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyThqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZcbDetailActivity;
import com.belvivo.ui.adapter2.PurseServerAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class PurseHomeActivityWorld extends AppBaseActivity implements View.OnClickListener,   IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tv_purse_data;
    private DrawableTextView tv_zcb_title,tv_thq_title,tv_szq_title;
    private TextView tv_purse_title;
    private TextView tv_thq_data;
    private TextView tv_zcb_data;
    private AppCompatImageView        qb_bg_kp_n, qb_bg_top_n;
    private FamiliarRecyclerView    rvMyServer;
    private List<MineIconBean> myServerList = new ArrayList<>();
    private PurseServerAdapter mPurseServerAdapter;
    private IAppStringContract.IPresenter mPursePresenter;
    private TextView tv_fene;
    /**
     * Hold the last normalized amounts and start at "0", so a click on the thq views before any
     * query returns passes "0".
     */
    private String fe="0", thq = "0";

    /**
     * Launches the screen with no extras, which is why initBundleData has nothing to read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PurseHomeActivityWorld.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_purse_home_world;
    }

    @Override
    protected void initView() {
        // Created here because onResume dereferences mPursePresenter on every resume.
        mPursePresenter = new PursePresenter(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        qb_bg_kp_n = findViewById(R.id.qb_bg_kp_n);
        qb_bg_top_n = findViewById(R.id.qb_bg_top_n);
        tv_purse_title = findViewById(R.id.tv_purse_title);
        tv_szq_title = findViewById(R.id.tv_szq_title);
        tv_zcb_title = findViewById(R.id.tv_zcb_title);
        tv_fene = findViewById(R.id.tv_fene);
        tv_thq_title = findViewById(R.id.tv_thq_title);
        tv_thq_data = findViewById(R.id.tv_thq_data);
        tv_zcb_data = findViewById(R.id.tv_zcb_data);
        tv_purse_data = findViewById(R.id.tv_purse_data);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.qianbao));
        rvMyServer            = findViewById(R.id.rvMyServer);
        GlideUtil.load(this, R.drawable.qb_bg_kp_n2, qb_bg_kp_n);
        GlideUtil.load(this, R.drawable.qb_bg_top_n2, qb_bg_top_n);
        // Must run after rvMyServer is bound a few lines above, since it sets the adapter on that
        // view.
        setMyServerData();
    }

    /**
     * Only fz, thqData and fe reach the screen: fz goes to tv_purse_data and the other two to
     * their labels. For example, a null fe becomes "0", and the label then reads the fene string
     * followed by " 0".
     */
    private void setMyMoneyData(String sz, String zcb, String fz,String thqData,  String fe) {
        this.fe = fe;
        this.thq = thqData;
        ViewUtil.setPriceTextNoRmb(tv_purse_data, fz);
        if (TextUtils.isEmpty(this.fe)) {
            this.fe = "0";
            ViewUtil.setPriceTextNoRmb(tv_fene,ResourceUtil.getString(this, R.string.fene)+" "+  this.fe);
        } else {
            this.fe = StringUtil.replaceSurplusZeroPrice(this.fe);
            ViewUtil.setText(tv_fene,ResourceUtil.getString(this, R.string.fene)+" "+  this.fe);
        }
        // thq follows the same rule as fe: empty becomes "0", otherwise it is trimmed by
        // replaceSurplusZeroPrice. The stored value is what the thq click handler forwards.
        if (TextUtils.isEmpty(this.thq)) {
            this.thq = "0";
            ViewUtil.setPriceTextNoRmb(tv_thq_data,  "0");
        } else {
            this.thq = StringUtil.replaceSurplusZeroPrice(this.thq);
            ViewUtil.setPriceTextNoRmb(tv_thq_data,  thq);
        }


    }


    /**
     * 设置我的服务数据
     */
    private void setMyServerData() {
        // Clearing first keeps repeated calls from stacking duplicate entries on top of the two
        // fixed items.
        myServerList.clear();
        myServerList.add(new MineIconBean(ResourceUtil.getString(this,R.string.zengsong),"", R.drawable.my_icon_zhhz_n));
        myServerList.add(new MineIconBean(ResourceUtil.getString(this,R.string.zhuce),"", R.drawable.common_icon_zc_n2));
        rvMyServer.setHasFixedSize(true);
        // 设置动画为null，可以禁用动画
        rvMyServer.setItemAnimator(null);
        // A fresh adapter is made per call; setMoneyInfoWorld later pushes the thq amount into
        // whichever instance is current.
        mPurseServerAdapter = new PurseServerAdapter();
        rvMyServer.setAdapter(mPurseServerAdapter);
        mPurseServerAdapter.setList(myServerList);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Passing all nulls makes fe and thq empty, so both labels show "0" until the money query
        // answers.
        setMyMoneyData(null, null, null, null, null);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_purse_title.setOnClickListener(this);
        tv_szq_title.setOnClickListener(this);
        tv_zcb_title.setOnClickListener(this);
        tv_purse_data.setOnClickListener(this);
        tv_thq_title.setOnClickListener(this);
        tv_thq_data.setOnClickListener(this);
        tv_zcb_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed fall through with no action. Each navigation is gated by
        // ButtonUtil.noFastDoubleClick, keyed on the clicked view's id.
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;

            case R.id.tv_purse_title:
            case R.id.tv_purse_data:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    WalletYjgActivity.start(this);
                }
                break;
            case R.id.tv_szq_title:
                if (ButtonUtil.noFastDoubleClick(v.getId()))
                    CloudsBuySzqDetailActivity.start(this,true);
                break;
            case R.id.tv_thq_title:
            case R.id.tv_thq_data:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Forwards the normalized thq from the latest money result, or "0" if none has
                    // arrived yet.
                    CloudsBuyThqDetailActivity.start(this,thq);

                }
                break;
            case R.id.tv_zcb_title:
            case R.id.tv_zcb_data:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    CloudsBuyZcbDetailActivity.start(this);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on each resume so balances refresh after returning from a detail screen;
        // answers arrive in getDataSuccess.
        mPursePresenter.getData(PursePresenter.TYPE_QUERY_MONEY);
        mPursePresenter.getData(PursePresenter.TYPE_SZQ_INFO_WORLD);  // szq
        mPursePresenter.getData(PursePresenter.TYPE_ZCB_INFO);  // zcb

    }

    public void setSzqWorld(Object o){
    }

    @Override
    public void getDataSuccess(final Object object, int method) {
        // The cast depends on method: money and szq results are CloudsBuyCenterInfo, zcb results
        // are YjgCouponWalletsBean. A mismatched payload would throw ClassCastException.
        switch (method) {
            case PursePresenter.TYPE_QUERY_MONEY:
                // Only this success branch closes the loading dialog opened in initData.
                dismissLoadingDialog();
                setMoneyInfoWorld(object);
                break;

            case PursePresenter.TYPE_ZCB_INFO: // 注册币
                String zcbAmount = null;
                CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) object;
                if(yjgCouponWalletsBean.getAmount() !=null){
                    zcbAmount = yjgCouponWalletsBean.getAmount() ;
                }
                // A null or empty amount is shown as "0"; anything else is trimmed by
                // replaceSurplusZeroPrice.
                if (!TextUtils.isEmpty(zcbAmount))
                {
                    zcbAmount = StringUtil.replaceSurplusZeroPrice(zcbAmount);
                } else {
                    zcbAmount = "0";
                }
                ViewUtil.setText( tv_zcb_data, zcbAmount);

                break;
            case PursePresenter.TYPE_SZQ_INFO_WORLD: // 升值券
                String amount = "0";
                CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) object;
                  // If the wallet object is missing, tv_szq_title keeps its previous text. If it
                  // is present with an empty amount, the label shows the szq string followed by "
                  // 0".
                  if(cloudsBuyCenterInfo.getYjgForeignAppreciationVoucherWallets() !=null ){
                    String money = cloudsBuyCenterInfo.getYjgForeignAppreciationVoucherWallets().getAmount();
                    if (!TextUtils.isEmpty(money))
                    {
                        amount = StringUtil.replaceSurplusZeroPrice(money);
                    }
                    ViewUtil.setText(tv_szq_title, ResourceUtil.getString(this, R.string.szq) + " "+amount);
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onError(int method) {
        // Only ERROR_SZQ_INFO closes the loading dialog; other error codes leave it showing.
        switch (method) {
            case PursePresenter.ERROR_SZQ_INFO:
                dismissLoadingDialog();
                break;
        }
    }
    /**
     * Each wallet object may be absent, leaving its amount null. setMyMoneyData then turns a null
     * fene or thq into "0".
     */
    private void setMoneyInfoWorld(Object object){
        String my_sgx = null;
        String my_fenz = null;
        String my_qyz = null;
        String my_thq = null;
        String my_fene = null;
        CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) object;
        if(cloudsBuyCenterInfo.getYjgForeignConsumptionGoldWallets() !=null)
            my_sgx = cloudsBuyCenterInfo.getYjgForeignConsumptionGoldWallets().getAmount();
        if(cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets() !=null)
            my_fenz = cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets().getAmount();
        my_fene = cloudsBuyCenterInfo.getYjgForeignPortion();
        if(cloudsBuyCenterInfo.getYjgForeignExchangeCertificateWallets() !=null)
            my_qyz = cloudsBuyCenterInfo.getYjgForeignExchangeCertificateWallets().getAmount();
        // thq is normalized here before going to the adapter; when the wallet object is missing,
        // the adapter is left untouched.
        if(cloudsBuyCenterInfo.getYjgForeignConsumptionCouponWallets() !=null) {
            my_thq = cloudsBuyCenterInfo.getYjgForeignConsumptionCouponWallets().getAmount();
            if (TextUtils.isEmpty(my_thq)) {
                my_thq = "0";
            } else {
                my_thq = StringUtil.replaceSurplusZeroPrice(my_thq);
            }
            // Guards the case where setMyServerData has not yet built the adapter.
            if(mPurseServerAdapter !=null){
                mPurseServerAdapter.setThqAmount(my_thq);
            }
        }


        // Argument order matters: my_fenz lands in fz, the value shown in tv_purse_data, while
        // my_sgx and my_qyz fill sz and zcb.
        setMyMoneyData(my_sgx, my_qyz, my_fenz,my_thq, my_fene);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through onClickBack and is still handed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the keyboard using the header view's window before closing.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }
}
