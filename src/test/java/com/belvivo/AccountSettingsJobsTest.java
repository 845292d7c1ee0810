/*
 * Robolectric UI tests for the settings screens before and after login, profile edits, password
 * changes, language, the About page, QR code, privacy page and sub-accounts. They reuse the tap,
 * typing and next-screen helpers of AccountLoginJobsTest. Tests that need a user first start
 * MainActivity and then log in, then check both the screens and the accounts in the server's state
 * through account(id). Codes for password changes and new sub-accounts are read back from the
 * server with codeSentTo.
 */
package com.belvivo;

import static com.belvivo.AccountLoginJobsTest.click;
import static com.belvivo.AccountLoginJobsTest.next;
import static com.belvivo.AccountLoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.ui.activity.AboutOursActivity;
import com.belvivo.ui.activity.LoginActivity;
import com.belvivo.ui.activity.ModifyChildPwdActivity;
import com.belvivo.ui.activity.ModifyNickNameActivity;
import com.belvivo.ui.activity.ModifyPwdActivity;
import com.belvivo.ui.activity.MyQrCodeActivity;
import com.belvivo.ui.activity.PrivacyServiceWebActivity;
import com.belvivo.ui.activity.SettingActivity;
import com.belvivo.ui.activity.SettingNoLoginActivity;
import com.belvivo.ui.activity3.AddChildAccountActivity;
import com.belvivo.ui.activity3.MyChildAccountActivity;
import com.belvivo.util.AppSpUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings before and after login, profile, passwords, language, about, QR code, privacy pages, sub-accounts. */
public class AccountSettingsJobsTest extends ShopTest {

    /** The login screen's settings open the tourist settings, and from there the About page. */
    @Test
    public void settingsBeforeLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tvSettingTourist);
        SettingNoLoginActivity settings = start(SettingNoLoginActivity.class, next(SettingNoLoginActivity.class));
        // The About row shows the build's version name with a leading V.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(settings.findViewById(R.id.clAboutOurs).findViewById(R.id.tvItemContent)));
        click(settings, R.id.clAboutOurs);
        next(AboutOursActivity.class);
    }

    /** The profile shows the server's data; a new nickname and region reach the server and the screen; logout. */
    @Test
    public void profileNicknameAndLogout() {
        signIn("13800000001", "pass1234");
        SettingActivity settings = start(SettingActivity.class);
        TextView nickname = settings.findViewById(R.id.clSetNickName).findViewById(R.id.tvItemContent);
        assertEquals("Alice", text(nickname));
        // After the nickname screen closes, the test checks the new name both on server account
        // 1001 and on the nickname row of the still-open settings screen, so the row must update
        // without a restart.
        click(settings, R.id.clSetNickName);
        ModifyNickNameActivity modify = start(ModifyNickNameActivity.class, next(ModifyNickNameActivity.class));
        assertEquals("Alice", text(modify.findViewById(R.id.et_nick_name)));
        type(modify, R.id.et_nick_name, "Alicia");
        click(modify, R.id.tvOk);
        assertTrue(modify.isFinishing());
        assertEquals("Alicia", account("1001").get("nickname").getAsString());
        assertEquals("Alicia", text(nickname));

        // the region moves to Malaysia (country 2), province and city from its region list
        click(settings, R.id.clSetAddress);
        Dialog countries = ShadowDialog.getLatestDialog();
        RecyclerView list = countries.findViewById(R.id.rvList);
        // Position 1 of the country list's adapter is picked by tapping its item view.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        forgetTap();   // the nickname screen's OK had the same id
        click(countries.findViewById(R.id.tvOk));
        ViewGroup[] picker = new ViewGroup[1];
        // The region picker shows up later, so the test polls the shown dialogs until one holds a
        // visible threePicker and keeps that view in the array for the next step.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> (picker[0] = d.findViewById(R.id.threePicker)) != null && picker[0].isShown()));
        click(((ViewGroup) picker[0].getChildAt(0)).getChildAt(1));   // OK, in the bar above the wheels
        assertEquals("2", account("1001").get("countryId").getAsString());
        // The address row joins province and city with no separator, as "SelangorShah Alam" shows.
        assertEquals("SelangorShah Alam", text(settings.findViewById(R.id.clSetAddress).findViewById(R.id.tvItemContent)));
        // After another SettingActivity start, TCUserMgr also reports countryId 2, not only the
        // server.
        start(SettingActivity.class);
        assertEquals("2", TCUserMgr.getInstance().getCountryId());
        // Logout is checked through TCUserMgr, not through any screen.
        click(settings, R.id.tvSetLogout);
        assertFalse(TCUserMgr.getInstance().isLogin());
    }

    /** Closing the account removes it on the server and logs out. */
    @Test
    public void closeAccount() {
        signIn("13800000003", "carolpw1");
        SettingActivity settings = start(SettingActivity.class);
        // Closing takes three taps: the row, the close-account button in the first dialog, then
        // the confirmation in the next one.
        click(settings, R.id.clCloseAccount);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCloseAccount));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure));
        // After confirming, account 1003 is gone from the server, while the final dialog is still
        // showing.
        assertNull(account("1003"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivCloseAccountDialog));
        // The user counts as logged out once that last dialog has been closed.
        assertFalse(TCUserMgr.getInstance().isLogin());
    }

    /** The main account changes its password with the code sent to its phone. */
    @Test
    public void changePassword() {
        signIn("13800000001", "pass1234");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.clModifyPwd);
        ModifyPwdActivity a = start(ModifyPwdActivity.class, next(ModifyPwdActivity.class));
        // No phone number is typed: the code goes to the logged-in account's phone, 13800000001.
        click(a, R.id.tvSendPhoneCode);
        type(a, R.id.etPhoneCode, server.codeSentTo("13800000001"));
        type(a, R.id.etNewPwd, "newpass9");
        click(a, R.id.tvModifyBtn);
        assertTrue(a.isFinishing());
        assertEquals("newpass9", account("1001").get("password").getAsString());
    }

    /** A sub-account changes its password with the code sent to its e-mail account. */
    @Test
    public void changeSubAccountPassword() {
        // Signing in with the sub-account's e-mail makes the password row open
        // ModifyChildPwdActivity instead of ModifyPwdActivity.
        signIn("alice.sub@example.com", "subpass1");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.clModifyPwd);
        ModifyChildPwdActivity a = start(ModifyChildPwdActivity.class, next(ModifyChildPwdActivity.class));
        click(a, R.id.tvSendEmailCode);
        type(a, R.id.etEmailCode, server.codeSentTo("alice.sub@example.com"));
        type(a, R.id.etNewPwd, "subpass2");
        click(a, R.id.tvModifyBtn);
        assertTrue(a.isFinishing());
        assertEquals("subpass2", account("1004").get("password").getAsString());
    }

    /** Choosing another language saves it and restarts the main screen in that language. */
    @Test
    public void switchLanguage() {
        MainActivity main = start(MainActivity.class);
        SettingNoLoginActivity settings = start(SettingNoLoginActivity.class);
        click(settings, R.id.clSetLocale);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvList);
        // The first language in the list is the one whose saved locale has the language code zh.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(dialog.findViewById(R.id.tvOk));
        assertEquals("zh", AppSpUtils.getInstance().getSaveLocale().getLanguage());
        // The restart is read from the old MainActivity's shadow, because that activity started
        // it.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restart replaces the old task instead of
        // stacking on it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity again = start(MainActivity.class, restart);
        // The home tab label in Chinese proves the new MainActivity uses the saved locale.
        assertEquals("首页", text(again.findViewById(R.id.btnTabHome)));
    }

    /** The About page shows the app's version. */
    @Test
    public void aboutShowsVersion() {
        AboutOursActivity about = start(AboutOursActivity.class);
        // Here the label is "Version " plus the version name, unlike the bare V prefix on the
        // settings row.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about.findViewById(R.id.tvAppVersionName)));
    }

    /** My QR code screen shows the invitation code and draws the code. */
    @Test
    public void myQrCode() {
        signIn("13800000001", "pass1234");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.clMyQrCode);
        MyQrCodeActivity qr = start(MyQrCodeActivity.class, next(MyQrCodeActivity.class));
        // The invitation code shown is 1001, the logged-in account's id.
        assertEquals("Invitation code:1001", text(qr.findViewById(R.id.tvMyQrCode)));
        ImageView code = qr.findViewById(R.id.ivMyQrCode);
        // The QR image is set later, so the test waits until the ImageView has a drawable.
        until(() -> code.getDrawable() != null);
    }

    /** The privacy policy opens in the app's web page screen. */
    @Test
    public void privacyPolicyPage() {
        SettingNoLoginActivity settings = start(SettingNoLoginActivity.class);
        click(settings, R.id.clPrivacyPolicy);
        PrivacyServiceWebActivity web = start(PrivacyServiceWebActivity.class, next(PrivacyServiceWebActivity.class));
        assertEquals("Privacy Policy", text(web.findViewById(R.id.tv_header_title)));
        // Only part of the URL is checked: whatever page was loaded last must contain
        // privacy_policy.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl().contains("privacy_policy"));
    }

    /** The main account lists its sub-accounts, opens a new one with an e-mail code and switches to it. */
    @Test
    public void subAccounts() {
        signIn("13800000001", "pass1234");
        MyChildAccountActivity list = start(MyChildAccountActivity.class);
        // texts collects the view texts under the window, so this checks that the existing
        // sub-account's row shows its e-mail.
        assertTrue(texts(list.getWindow().getDecorView()).contains("Sub-account: alice.sub@example.com"));
        click(list, R.id.opensubAc);
        AddChildAccountActivity add = start(AddChildAccountActivity.class, next(AddChildAccountActivity.class));
        type(add, R.id.etEmail, "alice.shop2@example.com");
        // On the add screen the button id is tvSendPhoneCode, yet the code goes to the e-mail
        // address typed into etEmail.
        click(add, R.id.tvSendPhoneCode);
        type(add, R.id.etPhoneCode, server.codeSentTo("alice.shop2@example.com"));
        click(add, R.id.tvAddChildAccount);
        assertTrue(add.isFinishing());
        // The new sub-account appears on the list screen once the add screen closes, without
        // starting the list again.
        assertTrue(texts(list.getWindow().getDecorView()).contains("Sub-account: alice.shop2@example.com"));
        RecyclerView rows = list.findViewById(R.id.rvHandbagDetail);
        // Row 1 is the account just added; after its switch button and the confirmation, the list
        // closes and TCUserMgr holds the new e-mail as its account.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvChangeAccount));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure));
        assertTrue(list.isFinishing());
        assertEquals("alice.shop2@example.com", TCUserMgr.getInstance().getYjgAccountNumber());
    }

    /** As the app: the main screen first (its start sets the request headers), then the login. */
    private void signIn(String account, String password) {
        start(MainActivity.class);
        login(account, password);
    }

    /**
     * Looks the account up by id, so a deleted account gives null.
     */
    private JsonObject account(String id) {
        return AccountLoginJobsTest.accountWith(server, "id", id);
    }

    /**
     * Takes Object so that any findViewById result can be passed in; it must be non-null and a
     * TextView, or the test fails.
     */
    private static String text(Object view) {
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
