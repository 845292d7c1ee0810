/*
 * Drives the store's money screens end to end under Robolectric. Each test logs a member in,
 * starts a screen, acts on it with tap, type and touch, waits with until, and then checks both the
 * views and the JSON held by server.state(). Records are seeded into or read from that JSON
 * directly through mine, wallets and fee, so a figure on screen can be traced to the record a test
 * wrote. A screen opened by a tap is taken from the started-activity queue with next and then
 * started by hand with start, so each step relies on the one before it having navigated.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivo.ui.activity.BankListActivity;
import com.belvivo.ui.activity.BindBankCardActivityNew2;
import com.belvivo.ui.activity.BindZFBActivity;
import com.belvivo.ui.activity.ChooseNewRetailUserActivity;
import com.belvivo.ui.activity.CommonFragmentActivity;
import com.belvivo.ui.activity.ECommerceGradeActivity;
import com.belvivo.ui.activity.IncomeSettlementDetailActivity;
import com.belvivo.ui.activity.MessageCommissionListActivity;
import com.belvivo.ui.activity.MessageListActivity;
import com.belvivo.ui.activity.MessageTypeListActivity;
import com.belvivo.ui.activity.MyStoreCompanyActivity;
import com.belvivo.ui.activity.NewRetailRechargeActivity;
import com.belvivo.ui.activity.NewRetailRegisterActivity;
import com.belvivo.ui.activity.PaymentBalanceActivity;
import com.belvivo.ui.activity.PreviewBigImagePathActivity;
import com.belvivo.ui.activity.RechargeActivity;
import com.belvivo.ui.activity.SettingActivity;
import com.belvivo.ui.activity.ShareYjgPosterActivity;
import com.belvivo.ui.activity.StorePerformanceActivity;
import com.belvivo.ui.activity.UpdateToShopkeeperActivity;
import com.belvivo.ui.activity.WithdrawActivity;
import com.belvivo.ui.activity.WithdrawRecordActivity;
import com.belvivo.ui3.BankListAdapter;
import com.belvivo.util.ButtonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Invitation poster, bank cards, Alipay, store income and withdrawal, recharges, shopkeeper, grade, store, messages. */
public class MoneyJobsTest extends ShopTest {

    @Test
    public void posterFromTheMineTabIsRebuiltForTheChosenNode() {
        login("13800000002", "bobpass1");
        MainActivity main = start(MainActivity.class);
        main.changePage(main.findViewById(R.id.btnTabMine));
        idle();
        tap(find(main, main.getString(R.string.invitation_poster)));
        ShareYjgPosterActivity poster = start(ShareYjgPosterActivity.class, next(ShareYjgPosterActivity.class));
        RecyclerView posters = poster.findViewById(R.id.svUserPoster);
        // Waits for the poster list to load; the preview opened next must page through the same
        // six posters.
        until(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 6);
        tap(posters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivUserPosterImage));
        PreviewBigImagePathActivity preview = start(PreviewBigImagePathActivity.class, next(PreviewBigImagePathActivity.class));
        assertEquals(6, ((ViewPager) preview.findViewById(R.id.comment_pre_pager)).getAdapter().getCount());

        // The node chooser is a dialog fragment looked up by its tag; after a node is confirmed,
        // the label shows the chosen name and the list is rebuilt with six posters again.
        tap(poster.findViewById(R.id.tvChooseNodalName));
        View dialog = poster.getSupportFragmentManager().findFragmentByTag("YjgJdFansListDialog").getView();
        until(() -> find(dialog, "Carol") != null);
        tap(find(dialog, "Carol"));
        tap(dialog.findViewById(R.id.tvOk));
        until(() -> "Carol".equals(text(poster, R.id.tvChooseNodalName)) && posters.getAdapter().getItemCount() == 6);
    }

    @Test
    public void bankCardBoundFromSettingsJoinsTheList() {
        loginAlice();
        SettingActivity settings = start(SettingActivity.class);
        tap(settings.findViewById(R.id.clBindBankCard));
        BankListActivity list = start(BankListActivity.class, next(BankListActivity.class));
        RecyclerView cards = list.findViewById(R.id.rvCartList);
        // One card is seeded for member 1001 before the add flow, so a successful bind takes both
        // the stored list and the screen from 1 to 2.
        until(() -> cards.getAdapter().getItemCount() == 1 && find(list, "Industrial and Commercial Bank") != null);
        tap(list.findViewById(R.id.addBank));
        BindBankCardActivityNew2 bind = start(BindBankCardActivityNew2.class, next(BindBankCardActivityNew2.class));
        type(bind, R.id.etBankCardUserName, "Alice Li");
        type(bind, R.id.etIDNo, "440300199001010011");
        type(bind, R.id.etBankBranchName, "Nanshan branch");
        type(bind, R.id.etBankCardNo, "6225880000000002");
        type(bind, R.id.etUserPhone, "13800000001");
        tap(bind.findViewById(R.id.tvChooseBankCard));
        // Confirms the bank picker without scrolling it, which selects the bank the next assertion
        // expects.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals("Industrial and Commercial Bank", text(bind, R.id.tvChooseBankCard));
        tap(bind.findViewById(R.id.tvBindBankCardBtn));
        until(bind::isFinishing);
        assertEquals(2, mine("bankCards", "1001").size());
        until(() -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void cardUnboundFromItsSwipeMenuLeavesTheList() {
        loginAlice();
        BankListActivity list = start(BankListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rvCartList);
        until(() -> cards.getChildCount() == 1);
        View row = cards.getChildAt(0);
        // Touches land 10 px below the row's top; the row is dragged 590 px left in two moves and
        // released there, which leaves its swipe menu open.
        float y = row.getTop() + 10, right = row.getRight();
        touch(cards, MotionEvent.ACTION_DOWN, right - 10, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 60, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 600, y);
        touch(cards, MotionEvent.ACTION_UP, right - 600, y);
        // Taps the middle of a strip sw_px_80 wide at the row's right edge, where the unbind item
        // of the open menu sits.
        float unbind = right - list.getResources().getDimension(R.dimen.sw_px_80) / 2;
        touch(cards, MotionEvent.ACTION_DOWN, unbind, y);
        touch(cards, MotionEvent.ACTION_UP, unbind, y);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure));
        until(() -> cards.getAdapter().getItemCount() == 0);
        assertEquals(0, mine("bankCards", "1001").size());
    }

    @Test
    public void bankCardWithoutAChosenBankIsRefused() {
        loginAlice();
        BindBankCardActivityNew2 bind = start(BindBankCardActivityNew2.class);
        type(bind, R.id.etBankCardUserName, "Alice Li");
        type(bind, R.id.etIDNo, "440300199001010011");
        tap(bind.findViewById(R.id.tvBindBankCardBtn));
        // Only name and ID are filled and no bank is chosen, so the bind is refused with the qxzyh
        // toast and the seeded card count stays at 1.
        assertEquals(bind.getString(R.string.qxzyh), ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine("bankCards", "1001").size());
    }

    @Test
    public void alipayAccountIsBound() {
        loginAlice();
        BindZFBActivity zfb = start(BindZFBActivity.class);
        type(zfb, R.id.etZfbName, "Alice Li");
        type(zfb, R.id.etZfbNo, "alice@alipay.example");
        tap(zfb.findViewById(R.id.tvBindZfbBtn));
        until(zfb::isFinishing);
        // The bound account is stored under aliAccounts with the typed account in payUserId and
        // the typed name in payName.
        JsonObject ali = mine("aliAccounts", "1001").get(0).getAsJsonObject();
        assertEquals("alice@alipay.example", ali.get("payUserId").getAsString());
        assertEquals("Alice Li", ali.get("payName").getAsString());
    }

    @Test
    public void storeIncomeIsWithdrawnToTheDefaultCard() {
        loginAlice();
        // Sets the store-income wallet straight in server state; the withdrawal of 120 must then
        // leave 150 − 120 = 30 in both the screen and the wallet.
        wallets("1001").addProperty("FEES", 150);
        StorePerformanceActivity store = start(StorePerformanceActivity.class);
        until(() -> text(store, R.id.tvWithdrawDepositBalance).contains("150"));
        tap(store.findViewById(R.id.llGoWithdrawBtn));
        WithdrawActivity withdraw = start(WithdrawActivity.class, next(WithdrawActivity.class));
        until(() -> text(withdraw, R.id.tvWithdrawalBankCardName).equals("Alice"));
        type(withdraw, R.id.etWithDrawSelfAmount, "120");
        tap(withdraw.findViewById(R.id.tvWithDrawSelfBtn));
        until(() -> text(withdraw, R.id.tvCanWithDrawSelfAmount).contains("30"));
        assertEquals(30, wallets("1001").get("FEES").getAsDouble(), 0.001);
        // The stored withdrawal amount keeps two decimals, while the record screen shows it as a
        // whole figure.
        assertEquals("120.00", mine("withdrawals", "1001").get(0).getAsJsonObject().get("amount").getAsString());
        tap(withdraw.findViewById(R.id.tvWithdrawalSelfRecordBtn));
        WithdrawRecordActivity record = start(WithdrawRecordActivity.class, next(WithdrawRecordActivity.class));
        until(() -> find(record, "¥ 120") != null);
    }

    @Test
    public void referrerGradeListsThisMonthsReferrals() {
        loginAlice();
        // The record's month is formatted as yyyy-MM from today, so it always falls in the month
        // the grade list shows; the field name mouth is kept as the server data uses it.
        server.state().getAsJsonArray("gradeRecords").add(JsonParser.parseString("{\"memberId\":\"1001\",\"kind\":\"referrer\",\"mouth\":\""
                + new SimpleDateFormat("yyyy-MM").format(new Date()) + "\",\"grade\":7,\"nickname\":\"Dave\"}"));
        StorePerformanceActivity store = start(StorePerformanceActivity.class);
        // The store's total reads ¥ 12 while this month's list shows only the added record's 7.
        until(() -> text(store, R.id.tvTotalReferrerGrade).equals("¥ 12"));
        tap(store.findViewById(R.id.tvTotalReferrerGradeTitle));
        Activity grades = start(CommonFragmentActivity.class, next(CommonFragmentActivity.class));
        until(() -> find(grades, "Dave") != null);
        assertEquals("¥ 7", text(grades, R.id.tvReferrerGradeMonth));
    }

    @Test
    public void aBalanceOfTenMillionReadsInFull() {
        loginAlice();
        wallets("1001").addProperty("FEES", 10000000);
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        // The prefix check only waits for the balance to load; the exact check then requires all
        // eight digits of 10000000 to be written out.
        until(() -> text(withdraw, R.id.tvCanWithDrawSelfAmount).startsWith("¥ 1"));
        assertEquals("¥ 10000000", text(withdraw, R.id.tvCanWithDrawSelfAmount));
    }

    @Test
    public void otherIncomeWithdrawalRefreshesTheBalance() {
        login("13800000002", "bobpass1");
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        // Switches to the qtsy tab for the other-income wallet of member 1002, whose 10 drops to
        // 10 − 4 = 6 after the withdrawal.
        tap(find(withdraw, withdraw.getString(R.string.qtsy)));
        until(() -> text(withdraw, R.id.tvCanWithDrawOtherAmount).contains("10"));
        type(withdraw, R.id.etWithDrawOtherAmount, "4");
        tap(withdraw.findViewById(R.id.tvWithDrawOtherBtn));
        until(() -> text(withdraw, R.id.tvCanWithDrawOtherAmount).contains("6"));
        assertEquals(6, wallets("1002").get("OTHER_FEES").getAsDouble(), 0.001);
    }

    @Test
    public void incomeDetailTabsShowPendingAndCreditedIncome() {
        loginAlice();
        // One fee is seeded pending ("0") and one credited ("1"); each tab must show only its own
        // kind.
        fee("7001", "Pending tea", "0");
        fee("7002", "Credited tea", "1");
        StorePerformanceActivity store = start(StorePerformanceActivity.class);
        tap(store.findViewById(R.id.tvIncomeSettlementDetailsBtn));
        IncomeSettlementDetailActivity detail = start(IncomeSettlementDetailActivity.class, next(IncomeSettlementDetailActivity.class));
        ViewPager pager = detail.findViewById(R.id.vpIncome);
        tap(detail.findViewById(R.id.tabIncomeWait));
        until(() -> find(currentPage(pager), "Pending tea") != null);
        tap(detail.findViewById(R.id.tabIncomeIsOk));
        until(() -> find(currentPage(pager), "Credited tea") != null);
        assertNull(find(currentPage(pager), "Pending tea"));
    }

    @Test
    public void balanceRechargeOrderStaysUnpaidWithoutAPaymentApp() {
        loginAlice();
        PaymentBalanceActivity balance = start(PaymentBalanceActivity.class);
        until(() -> text(balance, R.id.tvPaymentBalanceAmount).contains("1000"));
        tap(balance.findViewById(R.id.tvGoRechargeBtn));
        RechargeActivity recharge = start(RechargeActivity.class, next(RechargeActivity.class));
        type(recharge, R.id.etRechargeAmount, "50");
        tap(recharge.findViewById(R.id.tvRechargeBtn));
        // With no payment app available, the order is still created with state "0", the CARGO
        // balance stays at 1000 and the recharge screen stays open.
        until(() -> ShadowToast.getTextOfLatestToast().contains("payment is not available"));
        JsonObject order = mine("recharges", "1001").get(0).getAsJsonObject();
        assertEquals("50.00", order.get("amount").getAsString());
        assertEquals("0", order.get("state").getAsString());
        assertEquals(1000, wallets("1001").get("CARGO").getAsDouble(), 0.001);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void pastedRechargeAmountIsCutToTwoDecimalPlaces() {
        loginAlice();
        RechargeActivity recharge = start(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("key_boolean_value", true));
        // The whole string arrives in one setText, so the field's input handling must cut it:
        // 50.2389 becomes 50.23, truncated rather than rounded, which would give 50.24.
        type(recharge, R.id.etRechargeAmount, "50.2389"); // pasted whole
        assertEquals("50.23", text(recharge, R.id.etRechargeAmount));
        tap(recharge.findViewById(R.id.tvRechargeBtn));
        until(() -> mine("recharges", "1001").size() == 1);
        assertEquals("50.23", mine("recharges", "1001").get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void newRetailRechargeForAFanIsPricedAndOrdered() {
        loginAlice();
        // Flag 5 opens the list page whose banner_new_retail leads to the new-retail recharge.
        Activity zone = start(CommonFragmentActivity.class, list(5, "New retail"));
        tap(zone.findViewById(R.id.banner_new_retail));
        NewRetailRechargeActivity retail = start(NewRetailRechargeActivity.class, next(NewRetailRechargeActivity.class));
        until(() -> "Retail L1".equals(text(retail, R.id.tvNewRetailLevel)));
        tap(retail.findViewById(R.id.clNewRetailUserInfo));
        ChooseNewRetailUserActivity choose = start(ChooseNewRetailUserActivity.class, next(ChooseNewRetailUserActivity.class));
        until(() -> find(choose, "Carol") != null);
        tap(find(choose, "Carol"));
        tap(choose.findViewById(R.id.tvChooseUser));
        // Choosing a fan fills in that fan's phone and prices the recharge at 100, which becomes
        // an unpaid order of "100.00".
        until(() -> text(retail, R.id.tvNewRetailRechargePrice).contains("100"));
        assertEquals("13800000003", text(retail, R.id.tvNewRetailUserPhone));
        tap(retail.findViewById(R.id.tvNewRetailRecharge));
        until(() -> mine("recharges", "1001").size() == 1);
        JsonObject order = mine("recharges", "1001").get(0).getAsJsonObject();
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("0", order.get("state").getAsString());
    }

    @Test
    public void unregisteredPhoneIsRegisteredAsTheRechargersFan() {
        loginAlice();
        ChooseNewRetailUserActivity choose = start(ChooseNewRetailUserActivity.class);
        type(choose, R.id.etSearchUser, "13900000009");
        tap(choose.findViewById(R.id.tvSearchUser));
        // Searching a number with no account shows the clNoRegisterUser panel, whose button
        // carries the number into the register form.
        until(() -> choose.findViewById(R.id.clNoRegisterUser).isShown());
        tap(choose.findViewById(R.id.tvGoRegisterUser));
        NewRetailRegisterActivity register = start(NewRetailRegisterActivity.class, next(NewRetailRegisterActivity.class));
        assertEquals("13900000009", text(register, R.id.etUserPhone));
        tap(register.findViewById(R.id.tvNewRetailRegister));
        until(register::isFinishing);
        until(() -> find(choose, "13900000009") != null);
        JsonObject fan = null;
        // String.valueOf on the JsonElement yields its JSON form, so a string phone reads with its
        // quotes and an account with no phone reads as "null" instead of throwing; if nothing
        // matches, fan stays null and the next line fails with a NullPointerException.
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if ("\"13900000009\"".equals(String.valueOf(e.getAsJsonObject().get("phone")))) fan = e.getAsJsonObject();
        }
        assertEquals("1001", fan.get("referrerId").getAsString());
    }

    @Test
    public void shopkeeperUpgradeAsksToRechargeItsPrice() {
        loginAlice();
        // Flag 7 opens the gift-bag list whose banner leads to the shopkeeper upgrade.
        Activity giftBags = start(CommonFragmentActivity.class, list(7, "Shopkeeper gift bags"));
        tap(giftBags.findViewById(R.id.banner_shopkeeper_gift_bag));
        UpdateToShopkeeperActivity upgrade = start(UpdateToShopkeeperActivity.class, next(UpdateToShopkeeperActivity.class));
        assertEquals("Alice", text(upgrade, R.id.tvUserNickName));
        assertEquals("普通用户", text(upgrade, R.id.tvUserLevel)); // a plain member
        tap(upgrade.findViewById(R.id.img_btn_shopkeeper));
        RechargeActivity recharge = start(RechargeActivity.class, next(RechargeActivity.class));
        EditText amount = recharge.findViewById(R.id.etRechargeAmount);
        // The upgrade hands the recharge screen a fixed price of 399 in a field the member cannot
        // edit.
        assertEquals("399", amount.getText().toString());
        assertFalse(amount.isEnabled());
    }

    @Test
    public void eCommerceGradeShowsTheMembersLevel() {
        loginAlice();
        ECommerceGradeActivity grade = start(ECommerceGradeActivity.class);
        until(() -> "Member".equals(text(grade, R.id.tvLevelName)));
        assertEquals("Alice", text(grade, R.id.tvNickName));
        // The tvSn field shows the member id 1001.
        assertEquals("1001", text(grade, R.id.tvSn));
    }

    @Test
    public void storeCompanyShowsTheOwnersStore() {
        login("13800000002", "bobpass1");
        MyStoreCompanyActivity store = start(MyStoreCompanyActivity.class);
        // Member 1002 owns a store; its name and address come from the seeded store record.
        until(() -> "Bob's shop".equals(text(store, R.id.tvStoreName)));
        assertTrue(text(store, R.id.tvDetailedAddress).contains("8 Tianhe Road"));
    }

    @Test
    public void messagesListTheLatestOfEachKind() {
        loginAlice();
        MessageTypeListActivity types = start(MessageTypeListActivity.class);
        // The type list shows the newest message of each kind; each kind then opens its own list
        // screen.
        until(() -> find(types, "Your commission of 2.00 has arrived.") != null && find(types, "Summer sale starts today") != null);
        tap(find(types, types.getString(R.string.hdgg)));
        MessageListActivity bulletins = start(MessageListActivity.class, next(MessageListActivity.class));
        until(() -> find(bulletins, "Summer sale") != null);
        // The type screen is still reachable after the bulletin list was started, so the second
        // kind is tapped on it directly.
        tap(find(types, types.getString(R.string.yjtz)));
        MessageCommissionListActivity commission = start(MessageCommissionListActivity.class, next(MessageCommissionListActivity.class));
        until(() -> find(commission, "Your commission of 2.00 has arrived.") != null);
    }

    // ---- helpers ----

    private JsonArray mine(String coll, String memberId) {
        // Collects the entries of a top-level state array whose memberId equals the given id; an
        // absent array gives an empty result, and every entry present must carry memberId because
        // getAsString is called on it.
        JsonArray out = new JsonArray();
        JsonObject root = server.state();
        if (!root.has(coll)) return out;
        for (JsonElement e : root.getAsJsonArray(coll)) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) out.add(e);
        }
        return out;
    }

    /**
     * Returns the wallets object of the account with the given id; it is the object held in server
     * state, so addProperty on it changes what the app later loads. An unknown id fails the test
     * with an AssertionError.
     */
    private JsonObject wallets(String id) {
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().getAsJsonObject("wallets");
        }
        throw new AssertionError("no account " + id);
    }

    /** A commission of Alice's fan Carol's order, not yet credited ("0") or credited ("1"). */
    private void fee(String id, String product, String credited) {
        // The same credited value is written to both isWallet and state; amounts and times are
        // fixed so only product and status differ between seeded fees.
        server.state().getAsJsonArray("fees").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"memberId\":\"1001\",\"buyerNickName\":\"Carol\","
                + "\"productName\":\"" + product + "\",\"feesAmount\":\"5.00\",\"orderPrice\":\"50.00\",\"isWallet\":\"" + credited + "\",\"state\":\"" + credited + "\",\"platform\":\"alimall\","
                + "\"createdAt\":\"2024-05-01 10:00:00\",\"payTime\":\"2024-05-01 10:00:00\"}"));
    }

    /** CommonFragmentActivity's list page as the app's links open it (HomeIconUtil, PlatformUtil). */
    private static Intent list(int flag, String title) {
        // Header type 1 is set with the given list flag and title.
        return new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("key_activity_flag", flag).putExtra("key_header_type", 1).putExtra("key_activity_title", title);
    }

    /** The screen started last; ARouter starts it after its interceptors ran on their own thread. */
    private static Intent next(Class<? extends Activity> type) {
        // A one-element array lets the polling lambda store the intent it read, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value must be kept from the
        // poll that first sees it.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static View currentPage(ViewPager pager) {
        // Returns the view of the fragment the adapter gives for the pager's current position; the
        // adapter must be a FragmentPagerAdapter or the cast throws.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String text(Activity a, int id) {
        // Throws if the id is not in the activity or the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static View find(Activity a, String text) {
        // Searches from the window's decor view, so dialogs attached to other windows are not
        // covered.
        return find(a.getWindow().getDecorView(), text);
    }

    /** The shown view whose text is the given one. */
    private static View find(View v, String text) {
        // Matches only visible TextViews whose whole text equals the given one; null means none
        // matched, which tests use both to wait and to assert absence.
        return find(v, x -> x instanceof TextView && x.isShown() && text.equals(((TextView) x).getText().toString()));
    }

    private static void touch(View v, int action, float x, float y) {
        // Every event uses down and event time 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // After each event the main looper runs 300 ms of posted work, so delayed callbacks and
        // animations a gesture triggers finish before the next event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Clicks the view or the nearest parent that listens, as a finger would. */
    private static void tap(View v) {
        // Fails with a clear message when a find returned null, instead of a NullPointerException
        // below.
        assertNotNull("no such view", v);
        ButtonUtil.isFastDoubleClick(Integer.MIN_VALUE);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // Climbs to the first ancestor with a click listener, stopping at the root when the parent
        // is no longer a View, and clicks that, then lets the looper idle.
        v.performClick();
        idle();
    }

    @Test
    public void cardUnboundFromItsSwipeMenuAfterTheRowsMovedIsTheSwipedOne() {
        // A second, non-default card is seeded before login so the list opens with two rows.
        server.state().getAsJsonArray("bankCards").add(JsonParser.parseString("{\"id\":\"9002\",\"memberId\":\"1001\",\"bankAccountName\":\"Alice\","
                + "\"bankAccountNo\":\"6228480000000002\",\"bankName\":\"Agricultural Bank\",\"bankCode\":\"ABC\",\"cardType\":\"DEBIT\",\"countryId\":\"1\",\"isDefault\":\"0\"}"));
        loginAlice();
        BankListActivity list = start(BankListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rvCartList);
        until(() -> cards.getChildCount() == 2);
        View row = cards.getChildAt(0);
        float y = row.getTop() + 10, right = row.getRight();
        touch(cards, MotionEvent.ACTION_DOWN, right - 10, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 60, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 600, y);
        touch(cards, MotionEvent.ACTION_UP, right - 600, y);
        BankListAdapter adapter = (BankListAdapter) cards.getAdapter();
        // Remembers the id of the card whose row was swiped open before the data moves.
        String swiped = adapter.getData().get(0).getId();
        // Moves that card from index 0 to index 1 and tells the adapter, so the open row's view
        // now shows position 1.
        adapter.getData().add(1, adapter.getData().remove(0)); // the open row moves down one place
        adapter.notifyItemMoved(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // movedY is read from the same row view after the move has been laid out, so the unbind
        // tap hits the swiped row at its new place.
        float unbind = right - list.getResources().getDimension(R.dimen.sw_px_80) / 2, movedY = row.getTop() + 10;
        touch(cards, MotionEvent.ACTION_DOWN, unbind, movedY);
        touch(cards, MotionEvent.ACTION_UP, unbind, movedY);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure));
        until(() -> mine("bankCards", "1001").size() == 1);
        // One card remains and it is not the swiped one, so unbind acted on the row's current
        // data, not on its old position.
        assertFalse(swiped.equals(mine("bankCards", "1001").get(0).getAsJsonObject().get("id").getAsString()));
    }

    @Test
    public void listChangedWhileACardIsSwipedLetsTheFingerLift() {
        loginAlice();
        BankListActivity list = start(BankListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rvCartList);
        until(() -> cards.getChildCount() == 1);
        View row = cards.getChildAt(0);
        float y = row.getTop() + 10, right = row.getRight();
        touch(cards, MotionEvent.ACTION_DOWN, right - 10, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 60, y);
        touch(cards, MotionEvent.ACTION_MOVE, right - 120, y);
        // The data-set change arrives between a 110 px drag and the finger lifting.
        cards.getAdapter().notifyDataSetChanged(); // the list changes under the finger
        touch(cards, MotionEvent.ACTION_UP, right - 120, y);
        // After the lift the row must be back at translation 0 instead of stuck part-way open.
        assertEquals(0f, row.getTranslationX(), 0f);
    }
}
