/*
 * Lists the user's handbag fans in two tabs, VIP fans and ordinary fans, each shown by a list
 * fragment in a ViewPager driven by a SlidingTabLayout. Counts arrive over EventBus as
 * HandbagFansNumEvent. The activity caches them in fields and displays the set that matches
 * currentTabIndex, redrawing the header whenever the tab changes. On the ordinary tab, a header
 * button opens a phone-search dialog whose confirmation posts SearchHandbagFansEvent. The EventBus
 * registration in initView is paired with the unregistration in onDestroy.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.HandbagFansNumEvent;
import com.belvivo.bean.msg.SearchHandbagFansEvent;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment2.HandbagFansListFragment;
import com.belvivo.ui.fragment2.HandbagVipFansListFragment;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的包会员粉丝
 */
public class HandbagVipFansActivity extends AppBaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private AppCompatImageView iv_header_btn;
    private CanScrollViewPager vpMyHandbagFans;
    private SlidingTabLayout handbagFansLayout;
    private TextView tv_header_title, tvFansNum, tvFansCount, tvFansDesc;
    /**
     * Index 0 holds the VIP fan list and index 1 the ordinary one, matching the order of the tab
     * titles.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Starts at 0, so the VIP tab opens first. It is updated on every tab change and decides which
     * incoming counts are shown.
     */
    private int currentTabIndex;
    /**
     * fansCount is shared by both kinds of event, so the latest event of either kind sets it;
     * vipFansNum and fansNum are kept separate.
     */
    private String fansCount, vipFansNum, fansNum;
    /**
     * Reassigned each time the search dialog binds its view.
     */
    private EditText etFansPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagVipFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_hangbad_fans;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvFansNum = findViewById(R.id.tvFansNum);
        tvFansCount = findViewById(R.id.tvFansCount);
        tvFansDesc = findViewById(R.id.tvFansDesc);
        iv_header_btn = findViewById(R.id.iv_header_btn);
        fl_header_back = findViewById(R.id.fl_header_back);
        handbagFansLayout = findViewById(R.id.handbagFansLayout);
        vpMyHandbagFans = findViewById(R.id.vpMyHandbagFans);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.my_fans));
    }

    @Override
    protected void initData() {
        // The header button starts hidden because tab 0 is selected; it appears only on the
        // ordinary tab.
        ViewUtil.goneViews(iv_header_btn);
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.vfs)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.ptfs)));
        // Builds fragments and titles in step, so tab i always shows fragment i.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabStringBean = mTitleIds.get(i);
            if (i == 0) {
                lazyFragments.add(HandbagVipFansListFragment.newInstance());
            } else {
                lazyFragments.add(HandbagFansListFragment.newInstance());
            }
            mTitleStringList.add(tabStringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMyHandbagFans.setAdapter(mSectionsPagerAdapter);
        vpMyHandbagFans.setOffscreenPageLimit(lazyFragments.size());
        vpMyHandbagFans.setCurrentItem(currentTabIndex);

        handbagFansLayout.setViewPager(currentTabIndex, vpMyHandbagFans,
                mTitleStringList.toArray(new String[mTitleStringList.size()]));
        handbagFansLayout.setCurrentTab(currentTabIndex);
        handbagFansLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // A tab switch redraws the header from the cached counts, which show as 0 while
                // still unset. It also asks that tab's fragment to check whether its list is
                // empty.
                currentTabIndex = position;
                if (position == 0) {
                    setFansNumInfo(true, fansCount, vipFansNum);
                    ViewUtil.goneViews(iv_header_btn);
                } else {
                    setFansNumInfo(false, fansCount, fansNum);
                    ViewUtil.showViews(iv_header_btn);
                }
                BaseCheckListEmptyFragment listFragment = ListUtil.getItem(lazyFragments, position);
                if (null != listFragment) {
                    listFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        iv_header_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            this.finish();
        } else if (viewId == R.id.iv_header_btn) {
            showSearchPopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹出-搜索手机号
     */
    private void showSearchPopup() {
        // The custom dialog binds its own buttons; cancel hides the keyboard and dismisses the
        // dialog.
        FragmentCustomDialog searchDialog = FragmentCustomDialog.build(this, R.layout.layout_search_fans_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView btnNegative = v.findViewById(R.id.btn_selectNegative);// 取消按钮
                etFansPhone = v.findViewById(R.id.etFansPhone);// 输入手机号
                TextView btnPositive = v.findViewById(R.id.btn_selectPositive);// 确认按钮

                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtil.hideKeyboard(etFansPhone.getWindowToken());
                        dialog.doDismiss();
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = etFansPhone.getText().toString().trim();
                        // An empty phone number shows a hint toast and leaves the dialog open.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showBlackToast(ResourceUtil.getString(HandbagVipFansActivity.this, R.string.hint_edit_register_phone));
                            return;
                        }
                        // Without a network no search event is sent, yet the dialog still closes.
                        if (PlatformUtil.checkNetworkIsOk()) {
                            // 发出消息,搜索我的包会员
                            EventBus.getDefault().post(new SearchHandbagFansEvent(phone));
                        }
                        KeyboardUtil.hideKeyboard(etFansPhone.getWindowToken());
                        dialog.doDismiss();
                    }
                });
            }
        });
        // The back handler returns true and the dialog is set not cancelable below; the only
        // dismiss calls in this code are on its two buttons.
        searchDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        searchDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        searchDialog.setCancelable(false);
        searchDialog.show();
    }

    @Subscribe
    public void onHandbagFansNumEvent(HandbagFansNumEvent event) {
        if (null != event) {
            // Each event updates the cache for its own kind, but the header changes only when that
            // kind's tab is current. The other tab picks up the values on the next switch.
            if (event.isVip()) {
                fansCount = event.getCount();
                vipFansNum = event.getFansNum();
                if (currentTabIndex == 0) {
                    setFansNumInfo(true, fansCount, vipFansNum);
                }
            } else {
                fansCount = event.getCount();
                fansNum = event.getFansNum();
                if (currentTabIndex == 1) {
                    setFansNumInfo(false, fansCount, fansNum);
                }
            }
        }
    }

    private void setFansNumInfo(boolean vipFans, String count, String fansNum) {
        // Missing values are shown as 0 rather than left blank.
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        if (TextUtils.isEmpty(fansNum)) {
            fansNum = "0";
        }
        // The description reads VIP for the first tab and the ordinary-fans string for the second.
        if (vipFans) {
            tvFansDesc.setText("VIP");
        } else {
            tvFansDesc.setText(ResourceUtil.getString(this, R.string.putong));
        }
        tvFansCount.setText(count);
        tvFansNum.setText(fansNum);
    }
}
