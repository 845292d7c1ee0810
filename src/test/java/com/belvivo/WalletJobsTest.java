/*
 * Drives the wallet, voucher, transfer, upgrade, wallet-address, member-centre and fan screens the
 * way a user would, by tapping views and setting field text, then checks both what the screen
 * shows and what the server's JSON state holds afterwards. A test signs a user in, starts a screen
 * directly or reaches it from the Mine tab, and follows each tap with next(), which takes the
 * intent the tap fired, asserts its target class and starts that activity with it. Server-side
 * checks go through account() and wallet(), which read an account's named wallet as a number.
 * Every tap first resets the app's double-tap guard, so a sequence of taps is never swallowed.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvivo.ui.activity.PurseHomeActivity;
import com.belvivo.ui.activity.PurseHomeActivityWorld;
import com.belvivo.ui.activity.ShareYjgPosterActivity;
import com.belvivo.ui.activity.WebViewActivity;
import com.belvivo.ui.activity.WalletYeActivity;
import com.belvivo.ui.activity.WalletYjgActivity;
import com.belvivo.ui.activity.WithdrawYjgActivity;
import com.belvivo.ui.activity.MyFansActivity;
import com.belvivo.ui.activity.FansDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyCenterActivity;
import com.belvivo.ui.activity2.CloudsBuyDuiHuanActivity;
import com.belvivo.ui.activity2.CloudsBuyFansDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyFeDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyLtqDhActivity;
import com.belvivo.ui.activity2.CloudsBuyQianBaoActivity;
import com.belvivo.ui.activity2.CloudsBuySjDetailActivity;
import com.belvivo.ui.activity2.CloudsBuySzqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyWdgxDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyXfqDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZdxfqActivity;
import com.belvivo.ui.activity2.CloudsBuyZhhzDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZzqZsActivity;
import com.belvivo.util.ButtonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallets, vouchers, transfers, membership recharge, wallet address, member centre, fans. */
@Config(qualifiers = "w400dp-h2000dp")
public class WalletJobsTest extends ShopTest {

    // ---- wallet homes ----

    @Test
    public void walletHomeShowsTheBalancesTheServerHolds() {
        // mine() leaves Alice signed in on the Mine tab, so the wallet cell is reached from there
        // rather than by starting the wallet screen directly.
        MainActivity main = mine();
        tap(item(main, "My wallet"));
        PurseHomeActivity home = next(main, PurseHomeActivity.class);
        assertEquals("500", text(home, R.id.tv_purse_data));
        assertEquals("300", text(home, R.id.tv_ye_data));
        assertTrue(shows(home, "Value-added voucher 40"));
        assertTrue(shows(home, "Digital vouchers 60"));
        // The search for "80" is limited to the rvMyMoney list's own views, so the test passes
        // only if the value is drawn inside that list, not anywhere else on the screen.
        assertNotNull(find(home.findViewById(R.id.rvMyMoney), "80"));
    }

    @Test
    public void internationalWalletHomeShowsTheForeignWallets() {
        MainActivity main = mine();
        // Tapping llPcKf before the wallet cell is what makes the same "My wallet" tap open the
        // international home instead of PurseHomeActivity, as the class asserted below requires.
        tap(main.findViewById(R.id.llPcKf));
        tap(item(main, "My wallet"));
        PurseHomeActivityWorld home = next(main, PurseHomeActivityWorld.class);
        assertEquals("70", text(home, R.id.tv_purse_data));
        assertEquals("15", text(home, R.id.tv_zcb_data));
        assertTrue(shows(home, "Digital vouchers 25"));
    }

    // ---- points wallet ----

    @Test
    public void withdrawingPointsTakesThemFromTheWalletAndListsTheWithdrawal() {
        // MainActivity is started before signing in, and the wallet screen is then started
        // directly on top of it instead of being reached through the menus.
        start(MainActivity.class);
        loginAlice();
        WalletYjgActivity wallet = start(WalletYjgActivity.class);
        tap(wallet.findViewById(R.id.tv_wallet_with_draw));
        WithdrawYjgActivity withdraw = next(wallet, WithdrawYjgActivity.class);
        assertEquals("500", text(withdraw, R.id.tvCanWithDrawSelfAmount));
        type(withdraw, R.id.etWithDrawSelfAmount, "100");
        tap(withdraw.findViewById(R.id.tvWithDrawSelfBtn));
        // 500 less the 100 withdrawn leaves 400. The refreshed label shows two decimals, unlike
        // the "500" shown when the screen opened.
        assertEquals("400.00", text(withdraw, R.id.tvCanWithDrawSelfAmount));
        // The server wallet must agree with the screen. The 0.001 delta absorbs floating-point
        // error in the double comparison.
        assertEquals(400, wallet("1001", "YJG_CONSUMPTION_POINTS"), 0.001);
        assertEquals("100.00", last(server.state().getAsJsonArray("withdrawals")).get("amount").getAsString());

        // The tap goes to the wallet screen, which is still open beneath the withdrawal screen,
        // and its ledger must list the withdrawal as a negative entry.
        tap(wallet.findViewById(R.id.cl_wallet_detail));
        CloudsBuyXfqDetailActivity detail = next(wallet, CloudsBuyXfqDetailActivity.class);
        assertTrue(shows(detail, "-100.00"));
    }

    // ---- balance wallet ----

    @Test
    public void autoConvertMovesBalanceIntoPoints() {
        start(MainActivity.class);
        loginAlice();
        WalletYeActivity wallet = start(WalletYeActivity.class);
        tap(wallet.findViewById(R.id.cl_wallet_zdxfq));
        CloudsBuyZdxfqActivity convert = next(wallet, CloudsBuyZdxfqActivity.class);
        type(convert, R.id.etTransferAmount, "50");
        type(convert, R.id.etPwd, "123456");
        tap(convert.findViewById(R.id.tvXfjzh));
        // Converting 50 lowers the shown balance from 300 to 250 and raises the points wallet from
        // 500 to 550.
        assertEquals("250", text(convert, R.id.tvAmount));
        assertEquals(550, wallet("1001", "YJG_CONSUMPTION_POINTS"), 0.001);
    }

    // ---- transfers ----

    @Test
    public void givingValueAddedVouchersMovesThemToTheReceiver() {
        start(MainActivity.class);
        loginAlice();
        PurseHomeActivity home = start(PurseHomeActivity.class);
        tap(item(home, "Transfer value-added vouchers"));
        CloudsBuyZzqZsActivity give = next(home, CloudsBuyZzqZsActivity.class);
        // Focus is put on the account field, the account is typed, and focus then moves to the
        // amount field before the looper runs. Only after that sequence is the receiver's nickname
        // expected to show.
        give.findViewById(R.id.etAccount).requestFocus();
        type(give, R.id.etAccount, "YJ1002");
        give.findViewById(R.id.etTransferAmount).requestFocus();
        idle();
        assertEquals("Bob", text(give, R.id.tvNickName));
        type(give, R.id.etTransferAmount, "10");
        type(give, R.id.etPwd, "123456");
        tap(give.findViewById(R.id.tvZhhz));
        assertTrue(dialogShows("Transfer successful"));
        // The giver's value-added vouchers drop from 40 to 30 on screen and on the server. The
        // receiver's wallet ends at 10.
        assertEquals("30", text(give, R.id.tvAmount));
        assertEquals(30, wallet("1001", "YJG_APPRECIATION_ADD_VOUCHER"), 0.001);
        assertEquals(10, wallet("1002", "YJG_APPRECIATION_ADD_VOUCHER"), 0.001);
    }

    @Test
    public void aGiftWithAWrongPaymentPasswordMovesNothing() {
        start(MainActivity.class);
        loginAlice();
        CloudsBuyZzqZsActivity give = start(CloudsBuyZzqZsActivity.class);
        type(give, R.id.etAccount, "YJ1002");
        type(give, R.id.etTransferAmount, "10");
        type(give, R.id.etPwd, "000000");
        tap(give.findViewById(R.id.tvZhhz));
        assertTrue(dialogShows("failure"));
        assertEquals("40", text(give, R.id.tvAmount));
        assertEquals(40, wallet("1001", "YJG_APPRECIATION_ADD_VOUCHER"), 0.001);
    }

    /**
     * Exchanging 6 lowers the shown consumption vouchers from 500 to 494. The server's
     * distribution-voucher wallet must then read 86.
     */
    @Test
    public void exchangingConsumptionVouchersForCirculationVouchers() {
        start(MainActivity.class);
        loginAlice();
        PurseHomeActivity home = start(PurseHomeActivity.class);
        tap(item(home, "Exchange circulation vouchers"));
        CloudsBuyLtqDhActivity exchange = next(home, CloudsBuyLtqDhActivity.class);
        assertEquals("500", text(exchange, R.id.tvAmount));
        type(exchange, R.id.etTransferAmount, "6");
        type(exchange, R.id.etPwd, "123456");
        tap(exchange.findViewById(R.id.tvXfjzh));
        assertEquals("494", text(exchange, R.id.tvAmount));
        assertEquals(86, wallet("1001", "YJG_DISTRIBUTION_VOUCHER"), 0.001);
    }

    // ---- membership recharge and upgrade ----

    @Test
    public void upgradeByBankTransferCloudPayAndVouchers() {
        // Checks three payment methods on the upgrade screen in turn. A bank transfer of 2 needs
        // the SMS code the server recorded for Alice's phone, stores a recharge in state "1" and
        // closes the screen.
        start(MainActivity.class);
        loginAlice();
        PurseHomeActivity home = start(PurseHomeActivity.class);
        tap(item(home, "Upgrade"));
        CloudsBuySjDetailActivity sj = next(home, CloudsBuySjDetailActivity.class);
        tap(sj.findViewById(R.id.btnBank));
        type(sj, R.id.etBankTransferAmount, "2");
        tap(sj.findViewById(R.id.btnPhoneCode));
        type(sj, R.id.etPhoneCode, server.codeSentTo("13800000001"));
        tap(sj.findViewById(R.id.tvSj));
        JsonObject rec = last(server.state().getAsJsonArray("yjgRecharges"));
        assertEquals("1001", rec.get("memberId").getAsString());
        assertEquals("1", rec.get("state").getAsString());
        assertTrue(sj.isFinishing());

        // cloud pay asks no pay password: its order opens the cashier page, unpaid
        tap(item(home, "Upgrade"));
        // The bank-transfer screen has finished, so the upgrade screen is opened again from the
        // wallet home.
        sj = next(home, CloudsBuySjDetailActivity.class);
        tap(sj.findViewById(R.id.btnYun));
        type(sj, R.id.etTransferAmount, "1");
        tap(sj.findViewById(R.id.tvSj));
        WebViewActivity cashier = next(sj, WebViewActivity.class);
        assertTrue(cashier.getIntent().getStringExtra("key_web_view_url").contains("/h5/yunPay?order=Y"));
        assertEquals("0", last(server.state().getAsJsonArray("yjgRecharges")).get("state").getAsString());

        // two shares paid with consumption vouchers: the wallet pays, shares and level go up
        tap(sj.findViewById(R.id.btnXfq));
        type(sj, R.id.etTransferAmount, "2");
        type(sj, R.id.etPwd, "123456");
        tap(sj.findViewById(R.id.tvSj));
        assertEquals("Upgrade successful", ShadowToast.getTextOfLatestToast());
        assertTrue(sj.isFinishing());
        assertEquals("Gold", account("1001").get("yjgLevelRulesLabel").getAsString());
        PurseHomeActivity after = start(PurseHomeActivity.class);
        assertEquals("Shares 3", text(after, R.id.tv_fenee));
        assertEquals("300", text(after, R.id.tv_purse_data));
    }

    // ---- crypto wallet address ----

    @Test
    public void aBoundWalletAddressIsUsedToExchangeCirculationVouchers() {
        // Binding is done on the wallet-address screen opened from the exchange screen.
        start(MainActivity.class);
        loginAlice();
        CloudsBuyDuiHuanActivity exchange = start(CloudsBuyDuiHuanActivity.class);
        tap(exchange.findViewById(R.id.tvModifyAddress));
        CloudsBuyQianBaoActivity qb = next(exchange, CloudsBuyQianBaoActivity.class);
        type(qb, R.id.etTransferAddress, "0xABC123");
        type(qb, R.id.etPwd, "123456");
        tap(qb.findViewById(R.id.tvBindAddress));
        assertEquals("0xABC123", account("1001").get("walletAddress").getAsString());
        // The exchange screen's address field shows the bound address without being reopened.
        assertEquals("0xABC123", text(exchange, R.id.etTransferAddress));

        // Exchanging 10 must leave the server's distribution-voucher wallet at 70.
        type(exchange, R.id.etTransferAmount, "10");
        type(exchange, R.id.etPwd, "123456");
        tap(exchange.findViewById(R.id.tvXfjzh));
        assertEquals(70, wallet("1001", "YJG_DISTRIBUTION_VOUCHER"), 0.001);
    }

    // ---- member centre ----

    @Test
    public void memberCentreShowsTheAccountAndOpensItsServices() {
        // The centre shows the account number and the consumption vouchers with two decimals. Its
        // "Account transfer" cell opens a screen that shows the same 500 without decimals.
        start(MainActivity.class);
        loginAlice();
        CloudsBuyCenterActivity centre = start(CloudsBuyCenterActivity.class);
        assertEquals("YJ1001", text(centre, R.id.tvUserAccount));
        assertEquals("500.00", text(centre, R.id.tvXfq));
        tap(item(centre, "Account transfer"));
        assertEquals("500", text(next(centre, CloudsBuyZhhzDetailActivity.class), R.id.tvAmount));
    }

    /**
     * next() alone is the check here: it fails unless the poster activity is the one started.
     */
    @Test
    public void memberCentreOpensTheInvitationPoster() {
        start(MainActivity.class);
        loginAlice();
        CloudsBuyCenterActivity centre = start(CloudsBuyCenterActivity.class);
        tap(item(centre, "Invitation poster"));
        next(centre, ShareYjgPosterActivity.class);
    }

    // ---- fans ----

    @Test
    public void myFansListsTheInvitedAccounts() {
        // Reached from the Mine tab's "My fans" cell, and the fan list must contain Carol.
        MainActivity main = mine();
        tap(item(main, "My fans"));
        CloudsBuyFansDetailActivity fans = next(main, CloudsBuyFansDetailActivity.class);
        assertTrue(shows(fans, "Carol"));
    }

    @Test
    public void fanDetailShowsTheFan() {
        // tvFansPhone is only required to end with Carol's phone number, so any leading text is
        // allowed.
        start(MainActivity.class);
        loginAlice();
        MyFansActivity fans = start(MyFansActivity.class);
        tap(item(fans, "Carol"));
        FansDetailActivity detail = next(fans, FansDetailActivity.class);
        assertEquals("Carol", text(detail, R.id.tvFansName));
        assertTrue(text(detail, R.id.tvFansPhone).endsWith("13800000003"));
    }

    // ---- ledgers ----

    @Test
    public void voucherLedgerListsTheWalletsEntries() {
        // Both ledgers are opened from the wallet home: the voucher ledger from its title, and the
        // shares ledger from the shares label, which is identified by its header text.
        start(MainActivity.class);
        loginAlice();
        PurseHomeActivity home = start(PurseHomeActivity.class);
        tap(home.findViewById(R.id.tv_szq_title));
        CloudsBuySzqDetailActivity ledger = next(home, CloudsBuySzqDetailActivity.class);
        assertTrue(shows(ledger, "+60.00"));
        assertTrue(shows(ledger, "Upgrade reward"));
        tap(home.findViewById(R.id.tv_fenee));
        assertEquals("Shares", text(next(home, CloudsBuyFeDetailActivity.class), R.id.tv_header_title));
    }

    @Test
    public void myNetworkShowsTheInviterAndTheirInviter() {
        start(MainActivity.class);
        // Signed in as Carol, tvText1 must name Alice and tvText2 must name Bob.
        login("13800000003", "carolpw1");
        CloudsBuyWdgxDetailActivity network = start(CloudsBuyWdgxDetailActivity.class);
        assertEquals("Alice", text(network, R.id.tvText1));
        assertEquals("Bob", text(network, R.id.tvText2));
    }

    @Test
    public void copyingTheInvitersNumberCopiesTheAccountNumber() {
        start(MainActivity.class);
        login("13800000003", "carolpw1");
        CloudsBuyWdgxDetailActivity network = start(CloudsBuyWdgxDetailActivity.class);
        // Despite the view's name, the clipboard must receive Alice's account number, not a phone
        // number.
        tap(network.findViewById(R.id.tvCopyPhoneNo1));
        ClipboardManager cm = (ClipboardManager) network.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YJ1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers ----

    /** Alice signed in, on the Mine tab. */
    private MainActivity mine() {
        // Signs in after starting MainActivity, then switches tabs by handing changePage the Mine
        // tab button and running the looper.
        MainActivity main = start(MainActivity.class);
        loginAlice();
        main.changePage(main.findViewById(R.id.btnTabMine));
        idle();
        return main;
    }

    /** A user's taps are seconds apart: the app's double-tap guard lets each through. */
    private static void tap(View v) {
        // UiRulesTest shows the guard drops only a repeat of the same id within a second.
        // Recording a tap on an id no layout uses means the real view's next check always sees a
        // different button.
        ButtonUtil.isFastDoubleClick(Integer.MIN_VALUE);
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails here.
        assertTrue(v.performClick());
        idle();
    }

    /** The grid cell (its clickable frame) titled so. */
    private static View item(Activity a, String title) {
        // Matches a TextView whose whole text equals the title, then assumes its direct parent is
        // the clickable cell.
        View t = find(a.getWindow().getDecorView(), title);
        assertNotNull(title, t);
        return (View) t.getParent();
    }

    /** The activity the last tap started (from the screen, or from the application for ARouter), started in turn. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow hands out each started intent once. Intents fired from the application
        // context, as with ARouter, are taken from the application when the activity has none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        // Comparing class names makes a wrong target fail before anything is started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is started with the captured intent, so extras set by the tapping screen
        // reach it.
        return start(type, next);
    }

    /**
     * setText fills the field directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks through every dialog shown so far in the test, not only the latest one. The text must
     * equal the whole text of a single view, unlike shows(), which accepts a substring.
     */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Linear scan of the server's accounts by id. An unknown id fails the test with AssertionError
     * instead of returning null.
     */
    private JsonObject account(String id) {
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + id);
    }

    /**
     * Returns the most recently appended entry. An empty list fails with an index error.
     */
    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /**
     * Reads the named field of the account's "wallets" object as a double, so a wallet that exists
     * only on the screen cannot satisfy the check.
     */
    private double wallet(String id, String name) {
        return account(id).getAsJsonObject("wallets").get(name).getAsDouble();
    }

    /**
     * Finds the first view whose whole text equals the given text. A view whose text only contains
     * it is not matched.
     */
    private static View find(View v, String text) {
        return find(v, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
    }
}
