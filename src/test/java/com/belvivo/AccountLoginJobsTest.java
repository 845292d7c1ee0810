/*
 * Robolectric UI tests that drive the login, registration and password-recovery screens by typing
 * into fields and tapping views. They then check that the screen closed, TCUserMgr's login state,
 * toasts, and the accounts in ShopServer's state. Verification codes are read back from the server
 * with codeSentTo, so each flow types exactly the code the app asked the server to send. The
 * static helpers click, type, next and accountWith are also used by other test classes.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvivo.ui.activity.EmailCodeLoginActivity;
import com.belvivo.ui.activity.LoginActivity;
import com.belvivo.ui.activity.PhoneCodeLoginActivity;
import com.belvivo.ui.activity.RegisterActivity;
import com.belvivo.ui.activity.RetrievePwdActivity;
import com.belvivo.ui.activity.UserPwdLoginActivity;
import com.belvivo.ui.activity2.RetrievePwdNewActivity;
import com.belvivo.ui.fragment2.EmailRetrievePwdFragment;
import com.belvivo.ui.fragment2.PhoneRetrievePwdFragment;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ShopServer;

/** The login screens, register and retrieve password, against the stand-in server. */
public class AccountLoginJobsTest extends ShopTest {

    /** One-click login answers "not available", so the app opens its own phone-code login. */
    @Test
    public void loginFallsBackToPhoneCodeLogin() {
        MainActivity main = start(MainActivity.class);
        // Opening the Mine tab with nobody logged in makes the app start LoginActivity, which
        // next() then asserts.
        main.changePage(main.findViewById(R.id.btnTabMine));
        idle();
        LoginActivity login = start(LoginActivity.class, next(LoginActivity.class));
        click(login, R.id.flLoginTypePhoneCode);
        // The phone-code option first shows an agreement dialog; only after agreeing does the app
        // start PhoneCodeLoginActivity, which next() checks.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree));
        next(PhoneCodeLoginActivity.class);
    }

    /** The code the server sent logs Alice in and closes the screen. */
    @Test
    public void phoneCodeLogin() {
        PhoneCodeLoginActivity a = start(PhoneCodeLoginActivity.class);
        type(a, R.id.etUserPhone, "13800000001");
        click(a, R.id.tvSendPhoneCode);
        // The code is available only because tvSendPhoneCode made the app ask the server to send
        // one to this number.
        type(a, R.id.etPhoneCode, server.codeSentTo("13800000001"));
        click(a, R.id.tvPhoneCodeLogin);
        assertTrue(a.isFinishing());
        // Alice is the nickname the server holds for 13800000001, so this proves the login used
        // the server's answer.
        assertEquals("Alice", TCUserMgr.getInstance().getNickname());
    }

    /**
     * Whatever code was sent, appending a 0 makes it no longer match, so the screen stays open,
     * nobody is logged in and the refusal toast shows.
     */
    @Test
    public void wrongPhoneCodeIsRefused() {
        PhoneCodeLoginActivity a = start(PhoneCodeLoginActivity.class);
        type(a, R.id.etUserPhone, "13800000001");
        click(a, R.id.tvSendPhoneCode);
        type(a, R.id.etPhoneCode, server.codeSentTo("13800000001") + "0");
        click(a, R.id.tvPhoneCodeLogin);
        assertFalse(a.isFinishing());
        assertFalse(TCUserMgr.getInstance().isLogin());
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
    }

    /** From the login screen to account and password login. */
    @Test
    public void passwordLogin() {
        LoginActivity login = start(LoginActivity.class);
        // The privacy agreement is ticked here and again on the password screen before the login
        // button is tapped.
        click(login, R.id.btnAgreePrivacyPolicy);
        click(login, R.id.flLoginTypeUserPwd);
        // The intent captured by next() is passed to start, so the activity is created from the
        // intent the app actually sent.
        UserPwdLoginActivity a = start(UserPwdLoginActivity.class, next(UserPwdLoginActivity.class));
        type(a, R.id.etPhone, "13800000002");
        type(a, R.id.etUserPwd, "bobpass1");
        click(a, R.id.btnAgreePrivacyPolicy);
        click(a, R.id.tvUserPwdLogin);
        assertTrue(a.isFinishing());
        assertEquals("Bob", TCUserMgr.getInstance().getNickname());
    }

    /** E-mail code login. */
    @Test
    public void emailCodeLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btnAgreePrivacyPolicy);
        click(login, R.id.flLoginTypeEmail);
        EmailCodeLoginActivity a = start(EmailCodeLoginActivity.class, next(EmailCodeLoginActivity.class));
        type(a, R.id.etEmail, "bob@example.com");
        click(a, R.id.tvSendEmailCode);
        // The e-mail flow works like the phone one: the code is fetched from the server for the
        // address typed above.
        type(a, R.id.etEmailCode, server.codeSentTo("bob@example.com"));
        click(a, R.id.tvEmailCodeLogin);
        assertTrue(a.isFinishing());
        assertEquals("Bob", TCUserMgr.getInstance().getNickname());
    }

    /** A new phone number registers with the code and an address picked from the server's region list. */
    @Test
    public void register() {
        UserPwdLoginActivity pwd = start(UserPwdLoginActivity.class);
        click(pwd, R.id.btnAgreePrivacyPolicy);
        click(pwd, R.id.tvUserPwdRegister);
        RegisterActivity a = start(RegisterActivity.class, next(RegisterActivity.class));
        type(a, R.id.etUserPhone, "13800000009");
        click(a, R.id.tvSendPhoneCode);
        type(a, R.id.etPhoneCode, server.codeSentTo("13800000009"));
        // Tapping the address opens a country dialog; its OK, tapped without picking another
        // country, opens a wheel picker for the region.
        click(a, R.id.tvUserAddress);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup wheels = (ViewGroup) find(picker, NumberPicker.class).getParent();
        // The last child of the wheels' parent is the street wheel, the deepest level of the
        // region.
        NumberPicker street = (NumberPicker) wheels.getChildAt(wheels.getChildCount() - 1);
        // The street wheel fills later, so the test waits until it has displayed values before
        // confirming.
        until(() -> street.getDisplayedValues() != null);
        click(withText(picker, "OK"));
        // The chosen region appears on the screen as province, city, district and street joined by
        // commas, and the same string is stored on the server.
        assertEquals("广东省,广州市,天河区,石牌街道", ((TextView) a.findViewById(R.id.tvUserAddress)).getText().toString());
        click(a, R.id.tvRegister);
        assertTrue(a.isFinishing());
        assertEquals("13800000009", TCUserMgr.getInstance().getUserPhone());
        assertEquals("广东省,广州市,天河区,石牌街道", accountWith(server, "phone", "13800000009").get("address").getAsString());
        // No other country was chosen in the dialog, and the new account ends up with countryId 1.
        assertEquals("1", accountWith(server, "phone", "13800000009").get("countryId").getAsString());
    }

    /**
     * With the address blank, tapping register shows the qxzzcdz string as a toast and no account
     * with this phone exists on the server afterwards.
     */
    @Test
    public void registerNeedsAnAddress() {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.etUserPhone, "13800000009");
        // No code was ever sent, yet the toast is about the address, so the address is checked
        // before anything is registered.
        type(a, R.id.etPhoneCode, "123456");
        type(a, R.id.tvUserAddress, "");
        click(a, R.id.tvRegister);
        assertEquals(a.getString(R.string.qxzzcdz), ShadowToast.getTextOfLatestToast());
        assertNull(accountWith(server, "phone", "13800000009"));
    }

    /** A forgotten password is reset with the code sent to the phone. */
    @Test
    public void retrievePasswordByPhone() {
        UserPwdLoginActivity pwd = start(UserPwdLoginActivity.class);
        click(pwd, R.id.tvForgetPwd);
        RetrievePwdNewActivity a = start(RetrievePwdNewActivity.class, next(RetrievePwdNewActivity.class));
        // RetrievePwdNewActivity shows its phone and e-mail pages as fragments, so the phone
        // page's view is found by fragment type; its fields are then set with setText because
        // type() needs an Activity.
        View page = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhoneRetrievePwdFragment).findFirst().get().getView();
        ((TextView) page.findViewById(R.id.etUserPhone)).setText("13800000002");
        click(page.findViewById(R.id.tvSendPhoneCode));
        ((TextView) page.findViewById(R.id.etPhoneCode)).setText(server.codeSentTo("13800000002"));
        ((TextView) page.findViewById(R.id.etNewPwd)).setText("bobnew22");
        click(page.findViewById(R.id.tvModifyBtn));
        assertTrue(a.isFinishing());
        // The server stores the new password as typed, which the test reads straight from the
        // account.
        assertEquals("bobnew22", accountWith(server, "phone", "13800000002").get("password").getAsString());
    }

    /**
     * The trailing space does not break the flow: the code sent to 13800000002 is accepted and
     * that account's password changes.
     */
    @Test
    public void retrievePasswordWithASpaceAfterThePhone() {
        RetrievePwdActivity a = start(RetrievePwdActivity.class);
        type(a, R.id.etUserPhone, "13800000002 ");
        click(a, R.id.tvSendPhoneCode);
        type(a, R.id.etPhoneCode, server.codeSentTo("13800000002"));
        type(a, R.id.etNewPwd, "bobnew22");
        click(a, R.id.tvModifyBtn);
        assertTrue(a.isFinishing());
        assertEquals("bobnew22", accountWith(server, "phone", "13800000002").get("password").getAsString());
    }

    /** A sub-account's forgotten password is reset with the code sent to its e-mail address. */
    @Test
    public void retrievePasswordByEmail() {
        RetrievePwdNewActivity a = start(RetrievePwdNewActivity.class);
        // The e-mail page is chosen by tapping the parent of the tab label whose text is the Email
        // string.
        click((View) withText(a.findViewById(R.id.detailTab), a.getString(R.string.Email)).getParent());
        View page = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EmailRetrievePwdFragment).findFirst().get().getView();
        ((TextView) page.findViewById(R.id.etEmail)).setText("alice.sub@example.com");
        click(page.findViewById(R.id.tvSendEmailCode));
        ((TextView) page.findViewById(R.id.etEmailCode)).setText(server.codeSentTo("alice.sub@example.com"));
        ((TextView) page.findViewById(R.id.etNewPwd)).setText("subnew33");
        click(page.findViewById(R.id.tvModifyBtn));
        assertTrue(a.isFinishing());
        // Account 1004 is the one with this e-mail address, so the reset reached the sub-account.
        assertEquals("subnew33", accountWith(server, "id", "1004").get("password").getAsString());
        RetrievePwdNewActivity again = start(RetrievePwdNewActivity.class);
        // On a fresh screen, the header back button inside the first child of vpYjgFans closes it.
        click(((ViewGroup) again.findViewById(R.id.vpYjgFans)).getChildAt(0).findViewById(R.id.fl_header_back));
        assertTrue(again.isFinishing());
    }

    // ---- helpers ----

    /** The server's account whose field has the value (null when none). */
    static JsonObject accountWith(ShopServer server, String field, String value) {
        // Walks the accounts array in server.state(); accounts where the field is missing or JSON
        // null are skipped, and the first match is returned.
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Returning null lets tests assert that an account was removed or never created.
        return null;
    }

    /** The view under root showing exactly this text. */
    static View withText(View root, String text) {
        // The whole text must match exactly; a view whose text only contains it does not count.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps a view as the user does: a second later than the last tap (the app drops double taps). */
    static void click(View v) {
        // Idling the main looper for one second also runs any delayed main-thread work that falls
        // due in that time before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(v);
        // performClick returns false when the view has no click listener, so tapping a view that
        // does nothing fails the test.
        assertTrue(v.performClick());
        // Runs the work the click posted, so callers can assert its results straight away.
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still see the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The next screen the app started, which must be the given one (ARouter starts it from a worker thread). */
    static Intent next(Class<? extends Activity> type) {
        // A one-element array lets the lambda store the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // until keeps polling until some start shows up.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Comparing class names fails the test if a different screen was started first.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
