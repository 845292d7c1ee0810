/*
 * Shows the upgrade-to-shopkeeper offer with the current user's avatar, display name and member
 * level, all read from TCUserMgr. Tapping the card or the button opens the recharge route with a
 * fixed amount. The screen subscribes to EventBus from initView until onDestroy and closes itself
 * when a UserUpdateSuccessEvent arrives.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 成为店主
 */
public class UpdateToShopkeeperActivity extends AppBaseActivity implements View.OnClickListener {

  private FrameLayout fl_header_back;
  private TextView tv_header_title;
  private AppCompatImageView bg_shopkeeper_top;
  private AppCompatImageView ivUserIcon;
  private AppCompatImageView img_card_shopkeeper;
  private TextView tvUserLevel;
  private AppCompatImageView img_btn_shopkeeper;
  private AutofitTextView tvUserNickName;

  @Override
  protected void initView() {
    // Logs the page view once, when the views are set up.
    LogStatisticsUtils.pageLog(UpdateToShopkeeperActivity.this);

    // This registration is paired with the unregister in onDestroy. Without the unregister, the
    // bus would keep a reference to the finished activity and keep delivering events to it.
    EventBus.getDefault().register(UpdateToShopkeeperActivity.this);

    fl_header_back = findViewById(R.id.fl_header_back);
    tv_header_title = findViewById(R.id.tv_header_title);

    tv_header_title.setText(ResourceUtil.getString(UpdateToShopkeeperActivity.this, R.string.sjdz));
    img_card_shopkeeper = findViewById(R.id.img_card_shopkeeper);
    tvUserLevel = findViewById(R.id.tvUserLevel);
    img_btn_shopkeeper = findViewById(R.id.img_btn_shopkeeper);
    bg_shopkeeper_top = findViewById(R.id.bg_shopkeeper_top);
    ivUserIcon = findViewById(R.id.ivUserIcon);
    tvUserNickName = findViewById(R.id.tvUserNickName);
  }

  @Override
  protected void initData() {
    // If the nickname is empty, the phone number is shown instead, so the name field is filled
    // whenever either value is set.
    if (TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
      ViewUtil.setText(tvUserNickName, TCUserMgr.getInstance().getUserPhone());
    } else {
      ViewUtil.setText(tvUserNickName, TCUserMgr.getInstance().getNickname());
    }
    // The member rule id is stored as a string and parsed to an int before AliUtil maps it to the
    // level text shown.
    int memberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
    ViewUtil.setText(tvUserLevel, AliUtil.getUserLevel(memberFeeRuleId));

    GlideUtil.loadCircle(UpdateToShopkeeperActivity.this, TCUserMgr.getInstance().getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon);
    // The static card, button and header images are loaded from drawables through Glide rather
    // than set directly on the views.
    GlideUtil.load(UpdateToShopkeeperActivity.this, R.drawable.img_card_shopkeeper_v5, img_card_shopkeeper);
    GlideUtil.load(UpdateToShopkeeperActivity.this, R.drawable.img_btn_shopkeeper, img_btn_shopkeeper);
    GlideUtil.load(this, R.drawable.bg_shopkeeper_top, bg_shopkeeper_top);
  }

  @Override
  public void initListener() {
    fl_header_back.setOnClickListener(this);
    img_card_shopkeeper.setOnClickListener(this);
    img_btn_shopkeeper.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_header_back:
        finish();
        break;
      // The card and the button share one action, so tapping either opens the same recharge page
      // with the same bundle.
      case R.id.img_card_shopkeeper:
      case R.id.img_btn_shopkeeper:
        Bundle bundle = new Bundle();
        // The amount is sent as the string "399", and key_boolean_value is set to true for the
        // recharge page.
        bundle.putString("key_recharge_amount", "399");
        bundle.putBoolean("key_boolean_value", true);
        ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle);
        break;
    }
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_update_to_shopkeeper;
  }

  @Override
  public void initBundleData(Intent intent) {
  }

  /**
   * Any non-null update event closes the offer screen, so after a successful upgrade the user does
   * not come back to it.
   */
  @Subscribe
  public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
    if (event != null) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(UpdateToShopkeeperActivity.this);
  }
}
