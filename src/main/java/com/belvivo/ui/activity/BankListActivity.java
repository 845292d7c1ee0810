/*
 * Shows the bank cards bound to the current account in a swipe-menu list, and lets the user set a
 * default card, unbind a card or go on to add one. Every request goes through the presenter with a
 * request-type code, and the result comes back in getDataSuccess, which switches on that code. A
 * successful set-default or unbind posts RefreshSettingEvent on EventBus. This activity receives
 * that event itself and reloads the list, so it registers in initView and unregisters in
 * onDestroy. When opened with key_is_choose_item set, each list load also posts the default card
 * as a ChooseBankListItemEvent.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.BindBankParam;
import com.belvivo.bean.msg.ChooseBankListItemEvent;
import com.belvivo.bean.msg.ReLoginEvent;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.IBindBankContract;
import com.belvivo.contract2.BankListPresenter;
import com.belvivo.databinding.ActivityBankListBinding;
import com.belvivo.dialog.OneBtnSureDialog;
import com.belvivo.swipe.recyclerview.OnItemMenuClickListener;
import com.belvivo.swipe.recyclerview.SwipeMenu;
import com.belvivo.swipe.recyclerview.SwipeMenuBridge;
import com.belvivo.swipe.recyclerview.SwipeMenuCreator;
import com.belvivo.swipe.recyclerview.SwipeMenuItem;
import com.belvivo.ui3.BankListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankListActivity extends AppBaseActivity implements View.OnClickListener, IBindBankContract.IView {

    private ActivityBankListBinding mBinding;
    private IBindBankContract.IPresenter mBankListPresenter;
    private BankListAdapter mBankListAdapter;
    /**
     * A new dialog is built for each unbind tap, and getDataSuccess cancels it after a delete
     * succeeds.
     */
    private OneBtnSureDialog mOneBtnSureDialog;

    /**
     * Set in the menu click listener so that getDataSuccess can close that row's menu once the
     * request succeeds.
     */
    private SwipeMenuBridge menuBridge;//左右按钮的实例
    /**
     * Read in initBundleData; when true, every successful list load posts the default card.
     */
    private boolean is_choose_item;//表明是否是选择对应的银行卡


    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // Defaults to false, so opening the screen without the extra only shows the list.
        is_choose_item = intent.getBooleanExtra("key_is_choose_item", false);
    }

    @Override
    protected void initView() {
        // Registering here lets onRefreshSettingEvent receive the events this screen posts after
        // set-default and unbind; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The refresh listener below and initData both call this presenter, so it is created
        // before either can run.
        mBankListPresenter = new BankListPresenter(this, this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.yhk));
        mBinding.rvCartList.setLayoutManager(new LinearLayoutManager(this));
        // 设置菜单创建器。
        mBinding.rvCartList.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mBinding.rvCartList.setOnItemMenuClickListener(mMenuItemClickListener);
        mBinding.mRefreshLayout.setEnableRefresh(true);
        mBinding.mRefreshLayout.setEnableLoadMore(false);
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is finished at once rather than when the reply arrives. With
                // no network nothing is requested and the list keeps its current rows.
                refreshLayout.finishRefresh();
                //刷新操作写到下面
                if (AliUtil.isNetworkConnected()) {
                    mBankListPresenter.getData(BankListPresenter.TYPE_DATA_LIST, null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void initData() {
        // The swipe menu creator reads this adapter's data, so rows only get menus for positions
        // the adapter holds.
        mBankListAdapter = new BankListAdapter();
        mBinding.rvCartList.setAdapter(mBankListAdapter);
        showLoadingDialog();
        // The loading dialog shown here is dismissed in getDataSuccess or onError, whichever reply
        // comes.
        mBankListPresenter.getData(BankListPresenter.TYPE_DATA_LIST, null);

    }

    /**
     * Receives the events posted in getDataSuccess after a set-default or delete, and reloads the
     * list behind a loading dialog.
     */
    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent refreshSettingEvent) {
        if (refreshSettingEvent != null) {
            showLoadingDialog();
            mBankListPresenter.getData(BankListPresenter.TYPE_DATA_LIST, null);
        }

    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.addBank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.addBank.getId()) {
            // An empty country id posts ReLoginEvent instead of opening a bind page. Id "1" routes
            // to the domestic bind page, and any other id opens BindBankCardActivityWorld.
            if (TextUtils.isEmpty(TCUserMgr.getInstance().getCountryId())) {
                EventBus.getDefault().post(new ReLoginEvent());
            } else if ("1".equals(TCUserMgr.getInstance().getCountryId())) {
                ARouterUtils.navigation("/app/yjg/BindBankCardActivityNew2");
            } else {
                BindBankCardActivityWorld.start(BankListActivity.this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through onClickBack and still passes the event on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bank_list;
    }


    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Dismissed before the switch, so every request type closes the loading dialog on success.
        dismissLoadingDialog();
        switch (requestCode) {
            case BankListPresenter.TYPE_DATA_LIST://展示当前当前账号的绑定的银行卡绑卡
                List<BankListBean.BankListInfo> list = (List<BankListBean.BankListInfo>) data;
                mBankListAdapter.setList(list);

                if (is_choose_item) {//是选择银行卡
                    // The first card whose isDefault is "1" wins. If none matches, or the list is
                    // empty, an empty BankListInfo is posted instead of null.
                    BankListBean.BankListInfo defaultBean = new BankListBean.BankListInfo();
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getIsDefault())) {
                            defaultBean = list.get(i);
                            break;
                        }
                    }
                    EventBus.getDefault().post(new ChooseBankListItemEvent(defaultBean));
                }
                showRvList();
                break;
            case BankListPresenter.TYPE_DEFAULT_MEMBER_BANK://设置默认的银行卡绑卡

                // This event comes back to onRefreshSettingEvent, which reloads the list so the
                // new default shows.
                EventBus.getDefault().post(new RefreshSettingEvent());
                if(menuBridge!=null){
                    menuBridge.closeMenu();
                }
                break;
            case BankListPresenter.TYPE_DELETE_BIND_BANK://删除银行卡
            case BankListPresenter.TYPE_DELETE_BIND_BANK_WORLD://海外用户---删除银行卡
                EventBus.getDefault().post(new RefreshSettingEvent());
                if(menuBridge!=null){
                    menuBridge.closeMenu();
                }
                // Delete requests start only from this dialog's sure button, so the dialog has
                // been built by the time a delete result arrives.
                mOneBtnSureDialog.cancel();

                break;
            default:
                break;
        }
    }

    private void showRvList() {
        ViewUtil.showViews(mBinding.rvCartList);
    }

    /**
     * A failure only dismisses the loading dialog; any open swipe menu and the current rows stay
     * as they are.
     */
    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
    }


    /**
     * Adds two right-side items to each row: "default" at menu position 0 and "unbind" at position
     * 1, matching the switch in mMenuItemClickListener. Positions past the adapter's data get no
     * menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Item width and height come from dimension resources, in pixels.
            int swipeSpace = ResourceUtil.getPx(R.dimen.sw_px_80);
            int height = ResourceUtil.getPx(R.dimen.sw_px_120);
            if (ListUtil.isNotEmpty(mBankListAdapter.getData()) && mBankListAdapter.getData().size() > position) {

                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(BankListActivity.this)
                        .setBackgroundColor(0xfff79543)
                        .setText(ResourceUtil.getString(BankListActivity.this, R.string.moren))
                        .setTextColor(0xffffffff)
                        .setGravity(Gravity.TOP)
                        .setWidth(swipeSpace)
                        .setHeight(height);
                rightMenu.addMenuItem(swipeMenuItem);

                SwipeMenuItem swipeMenuItemDelete = new SwipeMenuItem(BankListActivity.this)
                        .setBackgroundColor(0xfff24343)
                        .setText(ResourceUtil.getString(BankListActivity.this, R.string.jiebang))
                        .setTextColor(0xffffffff)
                        .setGravity(Gravity.TOP)
                        .setWidth(swipeSpace)
                        .setHeight(height);
                rightMenu.addMenuItem(swipeMenuItemDelete);

            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // Stored in the activity field so the reply handler can close this menu later.
            BankListActivity.this.menuBridge = menuBridge;
            int direction = BankListActivity.this.menuBridge.getDirection(); // 左侧还是右侧menu。
            int menuPosition = BankListActivity.this.menuBridge.getPosition(); // Menu在RecyclerView的Item中的Position。
            // -1 为右侧菜单
            if (direction == -1 && ListUtil.isNotEmpty(mBankListAdapter.getData()) && mBankListAdapter.getData().size() > position) {
                switch (menuPosition) {
                    case 0://设置默认的
                        // The card id is read when the item is tapped and sent as a BindBankParam.
                        String bankcardid = mBankListAdapter.getData().get(position).getId();
                        showLoadingDialog();
                        mBankListPresenter.getData(BankListPresenter.TYPE_DEFAULT_MEMBER_BANK, new BindBankParam(bankcardid));

                        break;
                    case 1://解绑
                        // With no network the method returns before the confirm dialog is built.
                        if (!PlatformUtil.checkNetworkIsOk()) {
                            return;
                        }
                        mOneBtnSureDialog = new OneBtnSureDialog(BankListActivity.this, ResourceUtil.getString(BankListActivity.this, R.string.yjbyhkm), new OneBtnSureDialog.OnSureDialogListener() {
                            @Override
                            public void onClickSure() {
                                // The row index is captured when the dialog is built and the card
                                // is read again on confirm. If the list has reloaded in between,
                                // the card now at that index is used.
                                String bankcardid = mBankListAdapter.getData().get(position).getId();
                                String countId = mBankListAdapter.getData().get(position).getCountryId();
                                showLoadingDialog();
                                // A card whose country id is empty or "1" uses the domestic delete
                                // request; any other id uses the world one. getDataSuccess handles
                                // both codes the same way.
                                if ("1".equals(countId) || TextUtils.isEmpty(countId)) {
                                    mBankListPresenter.getData(BankListPresenter.TYPE_DELETE_BIND_BANK, new BindBankParam(bankcardid));
                                } else {
                                    showLoadingDialog();
                                    mBankListPresenter.getData(BankListPresenter.TYPE_DELETE_BIND_BANK_WORLD, new BindBankParam(bankcardid));
                                }

                            }
                        });
                        mOneBtnSureDialog.show();
                        break;
                }
            }
        }
    };


}
