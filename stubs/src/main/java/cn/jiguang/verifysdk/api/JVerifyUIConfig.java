// Plain stand-in of the JVerification service SDK: the sign-in page style; it is never shown here, so the builder keeps nothing.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

/**
 * Each setter returns the same builder without storing its argument, and build() returns an empty
 * config, whereas the SDK's builder keeps these settings to style its sign-in page.
 */
public class JVerifyUIConfig {
    public static class Builder {
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setNavReturnBtnOffsetX(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setPrivacyCheckboxSize(int v) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setPrivacyTextWidth(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSmsSloganOffsetY(int v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setNavTransparent(boolean v) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setPrivacyStatusBarColorWithNav(boolean v) { return this; }
        public Builder setPrivacyStatusBarDarkMode(boolean v) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean v) { return this; }
        public Builder setPrivacyWithBookTitleMark(boolean v) { return this; }
        public Builder setStatusBarColorWithNav(boolean v) { return this; }
        public Builder setStatusBarDarkMode(boolean v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setLogBtnImgPath(String v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogoImgPath(String v) { return this; }
        public Builder setNavReturnImgPath(String v) { return this; }
        public Builder setUncheckedImgPath(String v) { return this; }
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setDialogTheme(int w, int h, int x, int y, boolean bottom) { return this; }
        public Builder setPrivacyCheckboxMargin(int l, int t, int r, int b) { return this; }
        public Builder setPrivacyText(String before, String after) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }
        public JVerifyUIConfig build() { return new JVerifyUIConfig(); }
    }
}
