/*
 * Lists the paid upgrade tiers the current user can still buy. Each tier's panel and button open
 * the recharge route with a fixed amount: 399, 3999 or 29800. Visibility comes from two inputs:
 * the user's current member rule id from TCUserMgr, and a minimum level passed in the intent.
 * setData shows only tiers above the current level that are also at or above that minimum. It runs
 * once in initData and again whenever a UserUpdateSuccessEvent arrives, so the choices shrink
 * after an upgrade.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserChooseChargeActivity extends AppBaseActivity implements View.OnClickListener {

  private FrameLayout fl_header_back;
  private ConstraintLayout clRechargeType1;
  private ConstraintLayout clRechargeType2;
  private ConstraintLayout clRechargeType3;
  private TextView tvRechargeType1Btn;
  private TextView tvRechargeType2Btn;
  private TextView tvRechargeType3Btn;
  /**
   * Lowest tier the caller allows. Tiers whose number is below this value stay hidden.
   */
  private int minUpdateLevel;

  /**
   * The extra is read with getStringExtra, so callers must put it as a String, not an int.
   */
  public static final String KEY_MIN_UPDATE_LEVEL = "key_min_update_level";

  /**
   * Highest tier number. A user whose rule id is at or above this value sees no tier.
   */
  public static final int MAX_UPDATE_USER_LEVEL = 3;

  @Override
  public void initBundleData(Intent intent) {
    minUpdateLevel = ParseUtil.parseInt(intent.getStringExtra(KEY_MIN_UPDATE_LEVEL));
  }

  @Override
  protected void initView() {

    EventBus.getDefault().register(UserChooseChargeActivity.this);

    fl_header_back = findViewById(R.id.fl_header_back);
    tvRechargeType1Btn = findViewById(R.id.tvRechargeType1Btn);
    tvRechargeType2Btn = findViewById(R.id.tvRechargeType2Btn);
    tvRechargeType3Btn = findViewById(R.id.tvRechargeType3Btn);

    clRechargeType1 = findViewById(R.id.clRechargeType1);
    clRechargeType2 = findViewById(R.id.clRechargeType2);
    clRechargeType3 = findViewById(R.id.clRechargeType3);
  }

  private void setData() {
    // Hiding all three panels first lets each call rebuild visibility from scratch, so a repeat
    // after an upgrade clears panels that were shown before.
    ViewUtil.goneViews(clRechargeType1, clRechargeType2, clRechargeType3);

    int memberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
    // Example: a rule id of 0 and a minimum level of 2 first show tiers 1 to 3, then hide tier 1,
    // leaving tiers 2 and 3.
    if (memberFeeRuleId < 1) {
      ViewUtil.showViews(clRechargeType1, clRechargeType2, clRechargeType3);

      if (minUpdateLevel > 1) {
        ViewUtil.goneViews(clRechargeType1);
      }
      if (minUpdateLevel > 2) {
        ViewUtil.goneViews(clRechargeType2);
      }
      if (minUpdateLevel > MAX_UPDATE_USER_LEVEL) {
        ViewUtil.goneViews(clRechargeType3);
      }
    } else if (memberFeeRuleId < 2) {
      ViewUtil.showViews(clRechargeType2, clRechargeType3);

      if (minUpdateLevel > 2) {
        ViewUtil.goneViews(clRechargeType2);
      }
      if (minUpdateLevel > MAX_UPDATE_USER_LEVEL) {
        ViewUtil.goneViews(clRechargeType3);
      }
    } else if (memberFeeRuleId < MAX_UPDATE_USER_LEVEL) {
      ViewUtil.showViews(clRechargeType3);

      if (minUpdateLevel > MAX_UPDATE_USER_LEVEL) {
        ViewUtil.goneViews(clRechargeType3);
      }
    }
  }

  @Override
  protected void initData() {
    setData();
  }

  @Override
  public void initListener() {
    fl_header_back.setOnClickListener(this);
    tvRechargeType1Btn.setOnClickListener(this);
    tvRechargeType2Btn.setOnClickListener(this);
    tvRechargeType3Btn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_header_back:
        finish();
        break;
      // The three buttons differ only in the amount string they send, and each also sets
      // key_boolean_value to true.
      case R.id.tvRechargeType1Btn:
        Bundle bundle1 = new Bundle();
        bundle1.putString("key_recharge_amount", "399");
        bundle1.putBoolean("key_boolean_value", true);
        ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle1);
        break;
      case R.id.tvRechargeType2Btn:
        Bundle bundle2 = new Bundle();
        bundle2.putString("key_recharge_amount", "3999");
        bundle2.putBoolean("key_boolean_value", true);
        ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle2);
        break;
      case R.id.tvRechargeType3Btn:
        Bundle bundle3 = new Bundle();
        bundle3.putString("key_recharge_amount", "29800");
        bundle3.putBoolean("key_boolean_value", true);
        ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle3);
        break;
    }
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_user_charge;
  }

  @Subscribe
  public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
    if (event != null) {
      setData();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Ends the subscription made in initView, so events stop reaching this instance once it is
    // destroyed.
    EventBus.getDefault().unregister(UserChooseChargeActivity.this);
  }
}
