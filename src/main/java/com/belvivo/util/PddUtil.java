/*
 * Shows a non-cancelable custom dialog that asks the user to authorize and then opens the given
 * authority URL in a web view. The two authorization overloads build the same layout with the same
 * handlers and differ only in the activity type. The close icon and the back key dismiss the
 * dialog. The authorize text first requires a network connection and ignores fast repeat taps,
 * then opens the URL and dismisses the dialog.
 */
package com.belvivo.util;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.belvivo.R;

/**
 * An AppCompatActivity argument selects the first overload, because it is the more specific type;
 * any other FragmentActivity uses the second.
 */
public class PddUtil {
    //拼多多授权
    public static void authorization(AppCompatActivity appCompatActivity, String authorityUrl) {
        // onBind runs once the layout is inflated, so the click handlers are wired to this
        // dialog's views and close over authorityUrl.
        FragmentCustomDialog alert = FragmentCustomDialog.build(appCompatActivity,
                R.layout.layout_pdd_authorization_dialog, new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View rootView) {
                        TextView tvPddAuthorization = rootView.findViewById(R.id.tvPddAuthorization);
                        AppCompatImageView ivCloseAuthorization = rootView.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing by the icon only dismisses; nothing is opened.
                                dialog.doDismiss();
                            }
                        });
                        tvPddAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While offline, the tap shows a toast and the dialog stays open
                                // so the user can retry.
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.wwl));
                                    return;
                                }
                                // Repeated taps on the same view id in quick succession are
                                // ignored, so only one web page is opened.
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // The web page is opened first and the dialog is dismissed
                                // afterward.
                                PlatformUtil.goWebView1CloseBtn(authorityUrl);
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        alert.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                // The back key dismisses the dialog explicitly, since it is set as not cancelable
                // below.
                alert.doDismiss();
                return false;
            }
        });
        alert.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        // Not cancelable, so the dialog closes only through the close icon, the back handler or a
        // successful authorize tap.
        alert.setCancelable(false);
        alert.show();
    }

    //拼多多授权
    public static void authorization(FragmentActivity fragmentActivity, String authorityUrl) {
        // Same dialog and handlers as the AppCompatActivity overload; the offline toast reads its
        // string from this activity.
        FragmentCustomDialog alert = FragmentCustomDialog.build(fragmentActivity,
                R.layout.layout_pdd_authorization_dialog, new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View rootView) {
                        TextView tvPddAuthorization = rootView.findViewById(R.id.tvPddAuthorization);
                        AppCompatImageView ivCloseAuthorization = rootView.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvPddAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same offline check, toast and early return as the first
                                // overload.
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.wwl));
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // Opens the URL, then closes the dialog, as in the first overload.
                                PlatformUtil.goWebView1CloseBtn(authorityUrl);
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        alert.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                alert.doDismiss();
                return false;
            }
        });
        alert.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        alert.setCancelable(false);
        alert.show();
    }
}
