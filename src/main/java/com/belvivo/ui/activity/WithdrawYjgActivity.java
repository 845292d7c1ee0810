/*
 * Shows one WithdrawYjgFragment, built from the amount passed in the intent, inside a one-page
 * pager under a header with a title and a back button. start() places the amount under the
 * "amount" key, initBundleData reads it back, and initData creates the single page from it.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.ui.fragment2.WithdrawYjgFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawYjgActivity extends AppBaseActivity implements View.OnClickListener {
    private CanScrollViewPager vpWithdraw;
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;

    private TextView tv_header_title;
    private FrameLayout fl_header_back;

    private String amount;

    /**
     * Launcher for this screen; the extra key must match the one initBundleData reads, or amount
     * arrives as null.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, WithdrawYjgActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_yjg;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);

        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);

        vpWithdraw = findViewById(R.id.vpWithdraw);

        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.yjgsy));

    }

    @Override
    protected void initData() {

        // The only page is built from amount, so initBundleData must have stored it before this
        // runs.
        lazyFragments.add(WithdrawYjgFragment.newInstance(amount));

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);

        vpWithdraw.setAdapter(mSectionsPagerAdapter);
        // The list holds a single fragment, so the limit here is 1.
        vpWithdraw.setOffscreenPageLimit(lazyFragments.size());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the header back view is registered for clicks, and clicking it closes the screen.
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }



}
