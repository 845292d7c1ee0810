/*
 * A bare host screen whose pager is backed by a fragment list through BasePagerAdapter and always
 * starts on the first page. It overrides the back key so the keyboard is hidden before the screen
 * closes.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;

import java.util.ArrayList;
import java.util.List;

public class TestUiFragmentActivity extends AppBaseActivity implements View.OnClickListener {

  private ViewPager vpTestUiFragment;
  private BasePagerAdapter mSectionsPagerAdapter;

  private List<LazyFragment> lazyFragments = new ArrayList<>();

  @Override
  protected void initView() {
    vpTestUiFragment = findViewById(R.id.vpTestUiFragment);
  }

  @Override
  protected void initData() {
    // initView must run first, because this method uses vpTestUiFragment.
    mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
    vpTestUiFragment.setAdapter(mSectionsPagerAdapter);
    vpTestUiFragment.setOffscreenPageLimit(lazyFragments.size());
    vpTestUiFragment.setCurrentItem(0);
  }

  @Override
  public void initListener() {

  }

  @Override
  public void onClick(View view) {
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_test_ui_fragment;
  }

  @Override
  public void initBundleData(Intent intent) {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Only the first back-key event is routed to onBackPressed and consumed. Auto-repeat
        // events from a held key go to the default handling.
        if (event.getRepeatCount() == 0) {
          onBackPressed();
          return true;
        }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    onClickBack();
    super.onBackPressed();
  }

  /**
   * The keyboard is hidden before finish so the IME does not stay open over the screen underneath.
   */
  private void onClickBack() {
    KeyboardUtil.hideKeyboard(vpTestUiFragment);
    TestUiFragmentActivity.this.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
