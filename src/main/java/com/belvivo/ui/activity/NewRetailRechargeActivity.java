/*
 * Recharge screen where the user picks a member to recharge and a rule (level with an activity
 * count), optionally turns on stock deduction, sees the calculated amount, then creates an order
 * and pays through WeChat. initData asks the presenter for the rule list, and every presenter
 * reply comes back through getDataSuccess or onError, switched on the request type. phone,
 * levelId, num and isDeduction are shared by all requests and are changed by the picker, the
 * deduction toggle and member events. The rule list should load before the cached member is
 * restored, because member level names are looked up in it. A WxPayResultEvent closes the screen.
 */
package com.belvivo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CalculateNewRetailBean;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.bean.NewRetailIsDeductionBean;
import com.belvivo.bean.NewRetailRechargeBean;
import com.belvivo.bean.NewRetailRuleListBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.msg.ChooseNewRetailUserEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.NewRetailRechargePresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.util.WxMiniProgramUtil;
import com.belvivo.util.YgWxUtil;
import com.belvivo.view.ResizableCheckBox;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewRetailRechargeActivity extends AppBaseActivity implements View.OnClickListener,
    IAppStringContract.IView {

  /**
   * Loaded rules. mNewRetailNameList holds their level names in the same order, so a picker index
   * is also an index into this list.
   */
  private List<NewRetailRuleListBean> mNewRetailRuleList = new ArrayList<>();
  private ArrayList<String> mNewRetailNameList = new ArrayList<>();
  private IAppStringContract.IPresenter mNewRetailRechargePresenter;
  /**
   * Order id from the recharge response, used only by payWx.
   */
  private String mOrderId;
  private FrameLayout fl_header_back;
  private TextView tv_header_title;
  private FrameLayout flIsDeduction;
  private TextView tvDeductionNum;
  private ResizableCheckBox rczDeduction;
  private TextView tvNewRetailRecharge;
  private TextView tvNewRetailUserName;
  private TextView tvNewRetailUserPhone;
  private TextView tvNewRetailUserLevel;
  private AppCompatImageView ivUserAvatar;
  private ConstraintLayout clNewRetailUserInfo;
  private TextView tvRechargeUserInfoEmpty;
  private FrameLayout flNewRetailLevel;
  private TextView tvNewRetailLevel;
  private OptionsPickerView mRulePicker;
  private ConstraintLayout clRechargeUserInfo;
  private TextView tvNewRetailRechargePrice;
  private TextView tvNewRetailRechargeAmount;
  private TextView tvNewRetailRechargeNum;
  private TextView tvNewRetailNum;
  /**
   * Phone of the chosen member. Null or empty means no member is chosen, and the calculate,
   * deduction and recharge requests are skipped.
   */
  private String phone;
  private String levelId;
  /**
   * Sent as the text "true" or "false". It stays null until the toggle, a rule pick or an error
   * sets it.
   */
  private String isDeduction;
  private long num;
  /**
   * Starts as an empty bean from initData, so the rule-list handler can still read it when the
   * server returns no rules.
   */
  private NewRetailRuleListBean curNewRetailRule;

  @Override
  protected int initLayoutId() {
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .init();
    return R.layout.activity_new_retail_recharge;
  }

  @Override
  protected void initView() {
    // Registered here and unregistered in onDestroy. It receives the pay result and chosen-member
    // events while the screen exists.
    EventBus.getDefault().register(this);
    mNewRetailRechargePresenter = new NewRetailRechargePresenter(this, this);
    fl_header_back = findViewById(R.id.fl_header_back);
    tv_header_title = findViewById(R.id.tv_header_title);
    flIsDeduction = findViewById(R.id.flIsDeduction);
    tvDeductionNum = findViewById(R.id.tvDeductionNum);
    rczDeduction = findViewById(R.id.rczDeduction);
    tvNewRetailRecharge = findViewById(R.id.tvNewRetailRecharge);
    tvNewRetailUserName = findViewById(R.id.tvNewRetailUserName);
    tvNewRetailUserPhone = findViewById(R.id.tvNewRetailUserPhone);
    tvNewRetailUserLevel = findViewById(R.id.tvNewRetailUserLevel);
    ivUserAvatar = findViewById(R.id.ivUserAvatar);
    clNewRetailUserInfo = findViewById(R.id.clNewRetailUserInfo);
    tvRechargeUserInfoEmpty = findViewById(R.id.tvRechargeUserInfoEmpty);
    flNewRetailLevel = findViewById(R.id.flNewRetailLevel);
    clRechargeUserInfo = findViewById(R.id.clRechargeUserInfo);
    tvNewRetailRechargePrice = findViewById(R.id.tvNewRetailRechargePrice);
    tvNewRetailRechargeAmount = findViewById(R.id.tvNewRetailRechargeAmount);
    tvNewRetailRechargeNum = findViewById(R.id.tvNewRetailRechargeNum);
    tvNewRetailLevel = findViewById(R.id.tvNewRetailLevel);
    tvNewRetailNum = findViewById(R.id.tvNewRetailNum);

    tv_header_title.setText(ResourceUtil.getString(this, R.string.xlscz));
  }

  @Override
  protected void initData() {
    curNewRetailRule = new NewRetailRuleListBean();
    // One loading dialog covers both requests. The first reply that arrives, success or error,
    // dismisses it.
    showLoadingDialog();
    mNewRetailRechargePresenter.getData(NewRetailRechargePresenter.TYPE_NEW_RETAIL_RULE_LIST);
    mNewRetailRechargePresenter.getData(NewRetailRechargePresenter.TYPE_WX_PAY_4_WX_SDK);
  }

  @Override
  public void initListener() {
    fl_header_back.setOnClickListener(this);
    tvNewRetailRecharge.setOnClickListener(this);
    clNewRetailUserInfo.setOnClickListener(this);
    flIsDeduction.setOnClickListener(this);
    flNewRetailLevel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_header_back:
        finish();
        KeyboardUtil.hideKeyboard(fl_header_back);
        break;
      case R.id.clNewRetailUserInfo:
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
          return;
        }

        Bundle bundle = new Bundle();
        // The current phone goes to the chooser. The chosen member comes back as a
        // ChooseNewRetailUserEvent, not as an activity result.
        bundle.putSerializable("key_phone", phone);
        ARouterUtils.navigation("/app/yjg/ChooseNewRetailUserActivity", bundle);
        break;
      case R.id.tvNewRetailRecharge:
        // Taps on the recharge button within 500 ms of the last one are dropped, which helps avoid
        // creating duplicate orders.
        if (ButtonUtil.isFastDoubleClick(v.getId(), 500L)) {
          return;
        }

        if (TextUtils.isEmpty(phone)) {
          ToastUtils.getInstance()
              .show(ResourceUtil.getString(this, R.string.please_choose_recharge_user));
          return;
        }
        newRetailRechargeApi();
        break;
      case R.id.flNewRetailLevel:
        // If the rule list never filled the name list, the picker is rebuilt from whatever rules
        // are loaded now.
        if (ListUtil.isEmpty(mNewRetailNameList)) {
          initRulePicker(new AddressOnOptionsSelectListener(), true);
        }
        mRulePicker.show();
        break;
      case R.id.flIsDeduction:
        // The flag and the checkbox are flipped together, then the amount is recalculated. The
        // recalculation is a no-op until a member is chosen.
        if (rczDeduction.isChecked()) {
          isDeduction = "false";
          rczDeduction.setChecked(false);
        } else {
          isDeduction = "true";
          rczDeduction.setChecked(true);
        }
        calculateApi();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onWxPayResultEvent(WxPayResultEvent event) {
    // Any non-null pay result closes the screen; the event's contents are not inspected.
    if (event != null) {
      finish();
    }
  }

  @Subscribe
  public void onEventChooseNewRetailUser(ChooseNewRetailUserEvent event) {
    if (event != null && event.getRecordsBean() != null) {
      LowerLeverMembersBean.RecordsBean recordsBean = event.getRecordsBean();
      // The chosen member is cached, so checkSetDefaultUserInfo restores it the next time the
      // screen loads its rules.
      RxCacheDataUtil.getInstance().saveLowerLeverMembers(recordsBean);
      phone = recordsBean.getPhone();
      String levelName;
      // If the member has no level name, its level id is matched against the loaded rules.
      if (TextUtils.isEmpty(recordsBean.getLevelName())) {
        levelName = getLevelName(recordsBean.getLevel());
      } else {
        levelName = recordsBean.getLevelName();
      }
      String avatar = recordsBean.getAvatar();
      setUserInfo(recordsBean.getNickname(), levelName, avatar);
      isDeductionApi();
      calculateApi();
    }
  }

  /**
   * Hides the "no member" prompt and shows the info panel. The phone shown comes from the field,
   * so callers set phone before calling this.
   */
  private void setUserInfo(String name, String levelName, String avatar) {
    ViewUtil.goneViews(tvRechargeUserInfoEmpty);
    ViewUtil.showViews(clRechargeUserInfo);
    if (TextUtils.isEmpty(name)) {
      ViewUtil.goneViews(tvNewRetailUserName);
    } else {
      ViewUtil.showViews(tvNewRetailUserName);
      ViewUtil.setText(tvNewRetailUserName, name);
    }
    ViewUtil.setText(tvNewRetailUserPhone, phone);
    ViewUtil.setText(tvNewRetailUserLevel, levelName);
    GlideUtil.loadCircle(this, avatar, ivUserAvatar, R.drawable.bg_default_user_icon);
  }

  /**
   * Linear scan by id. For example, id "3" returns the level of the rule whose getId is "3". With
   * no match or no loaded rules the result is an empty string, and the level label shows blank.
   */
  private String getLevelName(String id) {
    for (int i = 0; i < mNewRetailRuleList.size(); i++) {
      if (StringUtil.equals(id, mNewRetailRuleList.get(i).getId())) {
        return mNewRetailRuleList.get(i).getLevel();
      }
    }
    return "";
  }

  @Override
  public void getDataSuccess(Object t, int type) {
    // Dismissed for every reply type, including ones this switch ignores.
    dismissLoadingDialog();
    switch (type) {
      case NewRetailRechargePresenter.TYPE_NEW_RETAIL_PAY:
        if (t instanceof PayTypeBean) {
          YgWxUtil.wxPay4Charge(this, (PayTypeBean) t);
        }
        break;
      case NewRetailRechargePresenter.TYPE_NEW_RETAIL_RECHARGE:
        NewRetailRechargeBean bean = (NewRetailRechargeBean) t;
        // A successful recharge stores the new order id and moves straight to payment.
        mOrderId = bean.getId();
        payWx();
        break;
      case NewRetailRechargePresenter.TYPE_CALCULATE_NEW_RETAIL:
        CalculateNewRetailBean calculateNewRetailBean = (CalculateNewRetailBean) t;
        ViewUtil.setPriceText(tvNewRetailRechargePrice, calculateNewRetailBean.getAmount());
        ViewUtil.setPriceTextNoSpace(tvNewRetailRechargeAmount, calculateNewRetailBean.getAmount());
        // Shows the count as a prefix string, then the parsed number, then a unit string. For
        // example, getNum "12" is shown as the prefix plus "12" plus the unit.
        ViewUtil.setText(tvNewRetailRechargeNum, ResourceUtil.getString(this, R.string.gong),
            ParseUtil.parseLong(calculateNewRetailBean.getNum()) + ResourceUtil
                .getString(this, R.string.jian));
        break;
      case NewRetailRechargePresenter.TYPE_IS_DEDUCTION:
        // The deduction row is shown only after a successful check; ERROR_IS_DEDUCTION hides it
        // again.
        ViewUtil.showViews(flIsDeduction);
        NewRetailIsDeductionBean isDeductionBean = (NewRetailIsDeductionBean) t;
        if (isDeductionBean != null) {
          // Appends the parsed stock count to a fixed suffix text.
          ViewUtil.setText(tvDeductionNum, ResourceUtil.getString(this, R.string.dqzykc)
              + ParseUtil.parseLong(isDeductionBean.getNum()) + "盒，允许抵扣货量");
        }
        break;
      case NewRetailRechargePresenter.TYPE_NEW_RETAIL_RULE_LIST:
        mNewRetailRuleList.clear();
        mNewRetailRuleList.addAll((List<NewRetailRuleListBean>) t);
        // Rebuilds the picker from the new rules without showing it.
        initRulePicker(new AddressOnOptionsSelectListener(), false);
        // The first rule becomes the default. With an empty list the placeholder bean from
        // initData stays current.
        NewRetailRuleListBean newRetailRule = ListUtil.getItem(mNewRetailRuleList, 0);
        if (newRetailRule != null) {
          curNewRetailRule = newRetailRule;
        }
        num = ParseUtil.parseLong(curNewRetailRule.getActivityNum());
        levelId = curNewRetailRule.getId();

        ViewUtil.setText(tvNewRetailLevel, curNewRetailRule.getLevel());
        ViewUtil.setText(tvNewRetailNum, String.valueOf(num));
        // This may be a no-op if no phone is known yet. checkSetDefaultUserInfo repeats the
        // request once it restores a cached member.
        isDeductionApi();
        checkSetDefaultUserInfo();
        break;
      default:
        break;
    }
  }

  private void payWx() {
    // Does nothing without network. With the YgWxUtil.isWxMiniPay flag the order is paid through
    // the mini program; otherwise payment parameters are requested, and that reply goes to
    // YgWxUtil.wxPay4Charge.
    if (PlatformUtil.checkNetworkIsOk()) {
      if (YgWxUtil.isWxMiniPay) {
        WxMiniProgramUtil.wxMiniProgramPay4NewRetailCharge(this, mOrderId);
      } else {
        showLoadingDialog();
        mNewRetailRechargePresenter.getData(NewRetailRechargePresenter.TYPE_NEW_RETAIL_PAY, mOrderId);
      }
    }
  }

  /**
   * Restores the cached member and refreshes deduction and amount. With no cache it clears phone
   * and shows the empty prompt. It also runs when the rule list fails, so the member panel is set
   * up in either case.
   */
  private void checkSetDefaultUserInfo() {
    LowerLeverMembersBean.RecordsBean recordsBean = RxCacheDataUtil.getInstance().getLowerLeverMembers();
    if (recordsBean != null) {
      phone = recordsBean.getPhone();
      String levelName;
      if (TextUtils.isEmpty(recordsBean.getLevelName())) {
        levelName = getLevelName(recordsBean.getLevel());
      } else {
        levelName = recordsBean.getLevelName();
      }
      setUserInfo(recordsBean.getNickname(), levelName, recordsBean.getAvatar());
      isDeductionApi();
      calculateApi();
    } else {
      phone = "";
      ViewUtil.showViews(tvRechargeUserInfoEmpty);
      ViewUtil.goneViews(clRechargeUserInfo);
    }
  }

  private void isDeductionApi() {
    if (!TextUtils.isEmpty(phone)) {
      showLoadingDialog();
      mNewRetailRechargePresenter
          .getData(NewRetailRechargePresenter.TYPE_IS_DEDUCTION, isDeduction, levelId,
              String.valueOf(num), phone);
    }
  }

  /**
   * No phone check here; the click handler rejects an empty phone before calling this.
   */
  private void newRetailRechargeApi() {
    if (PlatformUtil.checkNetworkIsOk()) {
      showLoadingDialog();
      mNewRetailRechargePresenter
          .getData(NewRetailRechargePresenter.TYPE_NEW_RETAIL_RECHARGE, isDeduction, levelId, String.valueOf(num),
              phone);
    }
  }

  private void calculateApi() {
    if (!TextUtils.isEmpty(phone)) {
      showLoadingDialog();
      mNewRetailRechargePresenter
          .getData(NewRetailRechargePresenter.TYPE_CALCULATE_NEW_RETAIL, isDeduction, levelId, String.valueOf(num),
              phone);
    }
  }

  /**
   * A calculate failure turns deduction off without recalculating. A rule-list failure still
   * restores the cached member. A deduction-check failure hides the row and turns deduction off.
   */
  @Override
  public void onError(int code) {
    dismissLoadingDialog();
    switch (code) {
      case NewRetailRechargePresenter.ERROR_CALCULATE_NEW_RETAIL:
        isDeduction = "false";
        rczDeduction.setChecked(false);
        break;
      case NewRetailRechargePresenter.ERROR_NEW_RETAIL_RULE_LIST:
        checkSetDefaultUserInfo();
        break;
      case NewRetailRechargePresenter.ERROR_IS_DEDUCTION:
        ViewUtil.goneViews(flIsDeduction);
        isDeduction = "false";
        rczDeduction.setChecked(false);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including when returning from the member chooser or payment.
    AliUtil.showNetError(this);
  }

  class AddressOnOptionsSelectListener implements OnOptionsSelectListener {

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
      // Only the first column index is used, because the picker is given a single list.
      chooseRuleResult(options1);
    }
  }

  /**
   * Changing the rule always resets deduction to off before asking for the deduction check and a
   * new amount. An index with no rule is ignored.
   */
  private void chooseRuleResult(int position) {
    NewRetailRuleListBean ruleListBean = ListUtil.getItem(mNewRetailRuleList, position);
    if (ruleListBean != null) {
      levelId = ruleListBean.getId();
      num = ParseUtil.parseLong(ruleListBean.getActivityNum());
      ViewUtil.setText(tvNewRetailLevel, ruleListBean.getLevel());
      ViewUtil.setText(tvNewRetailNum, String.valueOf(num));
      isDeduction = "false";
      rczDeduction.setChecked(false);
      isDeductionApi();
      calculateApi();
    }
  }

  /**
   * 选择规格
   */
  private void initRulePicker(OnOptionsSelectListener listener, boolean isShow) {
    // Names are rebuilt in rule-list order, so a picker index matches a rule index.
    mNewRetailNameList.clear();
    for (int i = 0; i < mNewRetailRuleList.size(); i++) {
      NewRetailRuleListBean bean = mNewRetailRuleList.get(i);
      mNewRetailNameList.add(bean.getLevel());
    }
    // Each call makes a new picker and replaces mRulePicker. The button handlers below read the
    // field, so they act on the newest picker.
    mRulePicker = getTextOptionsPickerView(listener);
    mRulePicker.setPicker(mNewRetailNameList);
    if (isShow) {
      mRulePicker.show();
    }
  }

  public OptionsPickerView getTextOptionsPickerView(OnOptionsSelectListener listener) {
    OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
    builder.isDialog(true);
    builder.setTextColorCenter(0xFF303233);  //设置选中项的颜色
    builder.setTextColorOut(0xFFA3AAAD);
    builder.setContentTextSize(18);
    builder.setLineSpacingMultiplier(2.0f);
    builder.setDividerColor(0xffdddddd);
    builder.setLabels("", "", "");
    // The picker starts on the first rule, not on the current one.
    builder.setSelectOptions(0);
    builder.setLayoutRes(R.layout.picker_view_new_retail_user_list, new CustomListener() {
      @Override
      public void customLayout(View v) {
        final TextView tvFinish = v.findViewById(R.id.tv_finish);
        final TextView tvCancel = v.findViewById(R.id.iv_cancel);
        tvFinish.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // returnData passes the highlighted row to AddressOnOptionsSelectListener, then the
            // dialog closes. Cancel closes without selecting.
            mRulePicker.returnData();
            mRulePicker.dismiss();
          }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mRulePicker.dismiss();
          }
        });
      }
    });
    OptionsPickerView build = builder.build();
    //底部弹出样式
    Dialog mDialog = build.getDialog();
    // isDialog(true) makes the picker a dialog. Its container is stretched to full width and
    // pinned to the bottom.
    if (mDialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT,
          Gravity.BOTTOM);
      params.leftMargin = 0;
      params.rightMargin = 0;
      build.getDialogContainerLayout().setLayoutParams(params);
      Window dialogWindow = mDialog.getWindow();
      params.width = DisplayUtil.getScreenWidth();
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      if (dialogWindow != null) {
        // The window slides in from the bottom over a half-dimmed background.
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.5f);
      }
    }
    return build;
  }

  @Override
  public void initBundleData(Intent intent) {

  }

}
