/*
 * Shows the tracking history of one order's shipment. The order id comes from the launching
 * intent. initData shows a loading dialog and asks LogisticsPresenter for TYPE_GET_LOGISTICS, and
 * getDataSuccess or onError closes that dialog later. A DataBeanX result fills the courier name,
 * courier number, order number and address, and lists each tracking entry through BaseRVAdapter. A
 * result of any other type, an empty entry list or an error hides clExpressInfo and shows
 * llEmptyList instead. Between initView and onDestroy the activity also listens on EventBus for
 * SetErrorMsg2TextViewEvent, which can put an error text into that empty layout.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.ExpressDetailBean;
import com.belvivo.bean.msg.SetErrorMsg2TextViewEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LogisticsPresenter;
import com.belvivo.util.AliUtil;
import com.belvivo.viewholder.ExpressListViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查看物流信息界面
 */
public class LogisticsActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvExpressList;
    private ConstraintLayout clExpressInfo;
    private TextView tvExpressName;
    private TextView tvCopyExpressNo;
    private TextView tvOrderNo;
    private TextView tvExpressNo;
    private LinearLayout llEmptyList;
    private TextView tvOrderAddress;
    private TextView tvDataEmptyTip;
    private IAppStringContract.IPresenter mLogisticsPresenter;
    private String mOrderId;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Courier number for the copy button. It starts as an empty string, and setData turns a null
     * number into an empty string, so it is never null.
     */
    private String mCourierNum = "";

    @Override
    public void initBundleData(Intent bundle) {
        // If the extra is missing, mOrderId stays null and is passed unchanged to the presenter in
        // initData.
        mOrderId = bundle.getStringExtra("key_order_id");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    @SuppressWarnings("all")
    protected void initView() {
        // Pairs with the unregister in onDestroy; without that call the default EventBus would
        // keep a reference to this finished activity.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        rvExpressList = findViewById(R.id.rvExpressList);
        clExpressInfo = findViewById(R.id.clExpressInfo);
        tvExpressName = findViewById(R.id.tvExpressName);
        tvCopyExpressNo = findViewById(R.id.tvCopyExpressNo);
        tvOrderNo = findViewById(R.id.tvOrderNo);
        tvExpressNo = findViewById(R.id.tvExpressNo);
        tvDataEmptyTip = findViewById(R.id.tvDataEmptyTip);
        llEmptyList = findViewById(R.id.llEmptyList);
        tvOrderAddress = findViewById(R.id.tvOrderAddress);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.ckwl));
    }

    @Override
    protected void initData() {
        mLogisticsPresenter = new LogisticsPresenter(this);
        // The layout manager must be set before setData attaches an adapter, or the RecyclerView
        // lays out no rows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvExpressList.setLayoutManager(manager);
        // The dialog opened here is closed by dismissLoadingDialog in both getDataSuccess and
        // onError.
        LibApplication.getInstance().showLoadingDialog(this);
        mLogisticsPresenter.getData(LogisticsPresenter.TYPE_GET_LOGISTICS, mOrderId);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyExpressNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvCopyExpressNo:
                // Copies the raw getCourierNum() value kept by setData, without the kddh label
                // that tvExpressNo displays.
                AliUtil.copyText(this, mCourierNum);
                break;

            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    @SuppressWarnings("all")
    public void getDataSuccess(Object data, int requestType) {
        // The dialog is closed before the type check, so it goes away for every requestType,
        // including ones this screen ignores.
        dismissLoadingDialog();
        if (requestType == LogisticsPresenter.TYPE_GET_LOGISTICS) {
            // A null result or any other type fails this check and falls through to the empty
            // layout.
            if (data instanceof ExpressDetailBean.DataBeanX) {
                setData((ExpressDetailBean.DataBeanX) data);
            } else {
                clExpressInfo.setVisibility(View.GONE);
                llEmptyList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The header text views are filled before the list check, so they hold the new values even
     * when the empty layout is shown instead.
     */
    private void setData(ExpressDetailBean.DataBeanX data) {
        ViewUtil.setText(tvExpressName, data.getName());
        ViewUtil.setText(tvExpressNo, ResourceUtil.getString(this, R.string.kddh), data.getCourierNum());
        mCourierNum = data.getCourierNum() == null ? "" : data.getCourierNum();
        ViewUtil.setText(tvOrderNo, ResourceUtil.getString(this, R.string.ddbh), data.getOrderSn());
        ViewUtil.setText(tvOrderAddress, data.getAddress());
        List<ExpressDetailBean.DataBeanX.DataBean> historyList = data.getData();
        if (!ListUtil.isEmpty(historyList)) {
            List holders = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                ExpressDetailBean.DataBeanX.DataBean history = historyList.get(i);
                // One view holder per tracking entry, kept in list order; for example, three
                // entries give three rows in the same sequence.
                final ExpressListViewHolder vh = new ExpressListViewHolder(this, history);
                holders.add(vh);
            }
            // Each call builds and attaches a fresh adapter, so a second result replaces the
            // earlier rows rather than adding to them.
            mBaseAdapter = new BaseRVAdapter();
            rvExpressList.setAdapter(mBaseAdapter);
            mBaseAdapter.addAll(holders);
            clExpressInfo.setVisibility(View.VISIBLE);
            llEmptyList.setVisibility(View.GONE);
        } else {
            clExpressInfo.setVisibility(View.GONE);
            llEmptyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        clExpressInfo.setVisibility(View.GONE);
        llEmptyList.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEventSetErrorMsg2TextView(SetErrorMsg2TextViewEvent event) {
        if (event == null) {
            return;
        }
        // A non-empty message switches to the empty layout and shows that message. An empty one
        // only restores the default tip text and leaves visibility as it is.
        if (!TextUtils.isEmpty(event.getErrorMsg())) {
            clExpressInfo.setVisibility(View.GONE);
            llEmptyList.setVisibility(View.VISIBLE);
            tvDataEmptyTip.setText(event.getErrorMsg());
        } else {
            tvDataEmptyTip.setText(ResourceUtil.getString(this, R.string.zwgdsj));
        }
    }
}
