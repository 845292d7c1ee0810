/*
 * Shows a fixed four-row list of message categories (system, activity, daily goods, commission),
 * each with its latest preview text. initData creates the adapter and presenter and fires two
 * requests. Results come back through getDataSuccess or onError, keyed by the presenter's type
 * constants. The list result fills the per-category preview fields and rebuilds all four rows. The
 * commission result updates its field and, once the rows exist, patches only row 3. Registering
 * with EventBus in initView and unregistering in onDestroy lets a RefreshTypeMessageEvent
 * re-request both results without a loading dialog.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.permissions.XXPermissions;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MessageTypeListInfo;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.bean.MyMessageItemData;
import com.belvivo.bean.msg.RefreshTypeMessageEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MessageTypeListPresenter;
import com.belvivo.ui.adapter2.MessageTypeListAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageTypeListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private FrameLayout flAppSetting;
    private TextView tv_header_title;
    private RecyclerView rvMessageTypeList;
    private List<MessageTypeListInfo> mList = new ArrayList<>();
    private MessageTypeListAdapter mListAdapter;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mMessageListPresenter;
    /**
     * Preview text for each category starts empty and persists across refreshes. A list entry with
     * an empty message leaves the previous value in place, and setRvDataList always builds rows
     * from these fields.
     */
    private String message_system = "";
    private String message_activity = "";
    private String message_daily_goods = "";
    private String message_commission = "";

    /**
     * Set only after setRvDataList has filled mList and attached the adapter. It keeps the
     * commission result from touching row 3 before the rows exist.
     */
    private boolean hasSetAdapter;

    @Override

    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        //注册event
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flAppSetting = findViewById(R.id.flAppSetting);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.xiaoxi));
        rvMessageTypeList = findViewById(R.id.rvMessageTypeList);
        layoutManage = new LinearLayoutManager(MessageTypeListActivity.this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvMessageTypeList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mListAdapter = new MessageTypeListAdapter();
        mMessageListPresenter = new MessageTypeListPresenter(this);
        // The first load passes true so the loading dialog is shown; event-driven refreshes pass
        // false.
        refreshList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_type_list;
    }


    /**
     * Issues both requests back to back, and their results may arrive in either order. That is why
     * the commission text is kept in a field as well as patched into the row.
     */
    private void getApiList(boolean isLoading) {
        if (isLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        mMessageListPresenter.getData(MessageTypeListPresenter.TYPE_NEW_MEMBER_MESSAGE);//获取佣金通知
        mMessageListPresenter.getData(MessageTypeListPresenter.TYPE_NEW_MESSAGE_LIST);//获取各类型消息列表
    }

    private void refreshList(boolean isLoading) {
        getApiList(isLoading);
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flAppSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.flAppSetting) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                XXPermissions.startPermissionActivity(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefreshTypeMessage(RefreshTypeMessageEvent event) { //刷新消息列表
        if (event != null) {
            refreshList(false);
        }
    }

    @Override
    public void getDataSuccess(Object object, int type) {
        // The dialog is dismissed on the first result even if the other request is still pending.
        dismissLoadingDialog();
        switch (type) {
            case MessageTypeListPresenter.TYPE_NEW_MEMBER_MESSAGE://获取我的消息-佣金通知
                MyMessageBean.MyMessageInfo.MyMessageItem messageCommissionItem = (MyMessageBean.MyMessageInfo.MyMessageItem) object;
                MyMessageItemData myMessageItemData = FastJsonUtils.parseObject(messageCommissionItem.getData(), MyMessageItemData.class);
                message_commission = myMessageItemData.getMessage();
                // Example: if the commission result arrives before the list, only
                // message_commission is stored and setRvDataList picks it up later. If it arrives
                // after, row 3 is updated in place and only that row is redrawn.
                if (hasSetAdapter && mList.size() > 3) {
                    mList.get(3).setMessage(message_commission);
                    mListAdapter.notifyItemChanged(3);
                }
                break;
            case MessageTypeListPresenter.TYPE_NEW_MESSAGE_LIST://获取各类型消息列表
                List<MessageTypeListInfo> messageTypeList = (List<MessageTypeListInfo>) object;
                // Later entries of the same category overwrite earlier ones. Types matching none
                // of the three checks are ignored, so commission text never comes from this list.
                for (int i = 0; i < messageTypeList.size(); i++) {
                    String message = messageTypeList.get(i).getMessage(); //消息内容;
                    String messageType = messageTypeList.get(i).getType(); //消息类型
                    if (!TextUtils.isEmpty(message)) {
                        if (MessageTypeListInfo.isSystemNotification(messageType)) {
                            message_system = message;
                        } else if (MessageTypeListInfo.isActivityNotification(messageType)) {
                            message_activity = message;
                        } else if (MessageTypeListInfo.isDailyGoods(messageType)) {
                            message_daily_goods = message;
                        }
                    }
                }
                setRvDataList();
                break;
        }
    }


    /**
     * Rebuilds all four rows in a fixed order, so index 3 is always the commission row that
     * getDataSuccess patches. The adapter is set again on every call, including refreshes.
     */
    private void setRvDataList() {
        mList.clear();
        MessageTypeListInfo messageSystem = new MessageTypeListInfo(R.drawable.icon_message_system, ResourceUtil.getString(this, R.string.xttz), message_system, "systemNotification", 0);
        MessageTypeListInfo messageActivity = new MessageTypeListInfo(R.drawable.icon_message_activity, ResourceUtil.getString(this, R.string.hdgg), message_activity, "activityBulletin", 1);
        MessageTypeListInfo messageDaily = new MessageTypeListInfo(R.drawable.icon_message_good_prd, ResourceUtil.getString(this, R.string.mrhh), message_daily_goods, "dailyGoods", 2);
        MessageTypeListInfo messageCommission = new MessageTypeListInfo(R.drawable.icon_message_commission, ResourceUtil.getString(this, R.string.yjtz), message_commission, "commissionNotification", 3);
        mList.add(messageSystem);
        mList.add(messageActivity);
        mList.add(messageDaily);
        mList.add(messageCommission);
        mListAdapter.setList(mList);
        rvMessageTypeList.setAdapter(mListAdapter);
        hasSetAdapter = true;
    }


    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        // Only a list failure rebuilds the rows, using whatever previews are stored (possibly all
        // empty), so the four categories still appear. A commission failure just closes the
        // dialog.
        if (code == MessageTypeListPresenter.ERROR_NEW_MESSAGE_LIST) {
            setRvDataList();
        }
    }
}
