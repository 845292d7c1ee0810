/*
 * Exercises the launcher, the main screen's tab shell and its five tabs under Robolectric against
 * the shop server from ShopTest. Tests edit the server's state JSON before starting screens and
 * read it afterwards to see what the app sent. Most tests start MainActivity, sign in and switch
 * tabs through changePage. They then wait with until, or advance the main looper with later, for
 * the screen or server to catch up. Taps go through click, which clears the app's double-tap guard
 * and drains the looper. Dialogs are found through ShadowDialog, by view id in the latest one or
 * by text in any shown one.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvivo.api.OrderApiService;
import com.belvivo.bean.msg.GoMainMsgEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SplashPresenter;
import com.belvivo.ui.activity.AdImgActivity;
import com.belvivo.ui.activity.SplashActivity;
import com.belvivo.util.ApiService;
import com.belvivo.view.HomeItemViewBanner;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The launcher, the main screen and its five tabs, and what the main screen does besides. */
public class StartJobsTest extends ShopTest {

    /** Saved values outlive an application under Robolectric: each test starts with no notice seen. */
    @Before
    public void noNoticeSeen() {
        // Without this, the home notice check would depend on which test ran before it.
        AppMmkvUtils.getInstance().removeDialogMessage();
    }

    // ---- A. start and main shell ----

    @Test
    public void launcherRefusesAnAppWithoutTheMakersSignature() {
        // The splash opens with the privacy dialog, whose agree button is tapped next.
        SplashActivity splash = start(SplashActivity.class);
        click(dialogView(R.id.tvAgree));
        // Compared against the string resource rather than a literal, so the check follows the
        // app's own wording.
        assertEquals(text(R.string.qxzzba), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // 2.5 seconds of looper time lets the delayed close run.
        later(2500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Consent is not saved when the launch is refused, so the next launch asks again.
        assertFalse(SPUtil.getBoolean(app(), SplashActivity.SP_PRIVACY, false));
    }

    @Test
    public void decliningThePrivacyTermsThreeTimesClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        // Two declines, then exit: each decline leads to a dialog with the next button, and the
        // third tap closes the splash without starting anything.
        click(dialogView(R.id.tvNoAgree));
        click(dialogView(R.id.tvNoAgree));
        click(dialogView(R.id.tvExitApp));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void adPageLeadsToTheMainScreen() {
        AppConfig.getInstance().setAppLanguage(null);   // as in a new process, before any AppBaseActivity
        // Cleared so the wait below can only be ended by the ad this request fetches.
        MyApplication.mAdImgInfo = null;
        MyApplication.getInstance().initApp();
        JsonObject advertising = new JsonObject();
        advertising.addProperty("coverImg", server.url() + "/files/banner.png");
        // The server's advertising entry gets a cover image that the server itself serves.
        server.state().add("advertising", advertising);
        new SplashPresenter(IAppStringContract.emptyView).getData(SplashPresenter.TYPE_SPLASH_AD_IMAGE);   // the launcher's ad request
        // The request completes off the main thread; until waits for it to fill mAdImgInfo.
        until(() -> MyApplication.mAdImgInfo != null);
        AdImgActivity ad = start(AdImgActivity.class);
        // 3.1 seconds of looper time is enough for the ad page to finish and hand on to the main
        // screen.
        later(3100);
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherScreensSwitchTheMainScreensTab() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        // Tab 4 is requested through the event bus, the way other screens ask for it.
        EventBus.getDefault().post(new GoMainMsgEvent(4));
        idle();
        assertTrue(tab(main, 4).isVisible());
        assertFalse(tab(main, 0).isVisible());
        // Back from another tab returns to tab 0 instead of leaving the activity.
        main.onBackPressed();
        idle();
        assertTrue(tab(main, 0).isVisible());
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void locatingTheUserSavesTheirRegion() {
        // Granted before the main screen starts so it can read the location without asking.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("广州市");
        address.setSubLocality("天河区");
        address.setSubAdminArea("石牌街道");
        // The shadow geocoder answers this address for any coordinates.
        PlaceGeocoder.place = address;
        MainActivity main = start(MainActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.33);
        // The last known GPS fix is set through the activity's own LocationManager after the
        // activity exists.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Signs in the account with id 1003, whose server record is polled below for the uploaded
        // region.
        login("13800000003", "carolpw1");
        idle();
        // The province is awaited after moving to the mine tab; the home tab is then reselected
        // before the server record is checked.
        tabTo(main, R.id.btnTabMine);
        until(() -> "广东省".equals(AppConfig.getInstance().getLocationProvince()));
        tabTo(main, R.id.btnTabHome);
        JsonObject carol = account("1003");
        until(() -> carol.has("address"));
        // The region is uploaded as province, city, district and sub-admin area joined by commas,
        // in that order.
        assertEquals("广东省,广州市,天河区,石牌街道", carol.get("address").getAsString());
    }

    @Test
    public void copiedTaobaoLinkOffersTheProduct() {
        // The controller is kept so pause and resume can be driven; the clipboard is checked again
        // on resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        loginAlice();
        idle();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The product title in the copied text is what the offer dialog shows. The link's last
        // path part becomes the product id: .../tb-1 gives tb-1.
        cm.setPrimaryClip(ClipData.newPlainText("", "Look: Phone case https://m.tb.example/tb-1"));
        c.pause().resume();
        until(() -> dialogWith("Phone case") != null);
        click(dialogWith("Phone case").findViewById(R.id.btnGoTaoBaoDetail));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("tb-1", next.getStringExtra("key_prd_id"));
    }

    @Test
    public void copiedTextEndingInABackslashIsRead() {
        // No sign-in here: the copied text must be read even when signed out.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", "C:\\Users\\"));
        c.pause().resume();
        // 1.5 seconds of looper time pass before the stored value is checked.
        later(1500);
        // Stored under OldClipboardText unchanged, trailing backslash included; the Java literal
        // doubles each backslash.
        assertEquals("C:\\Users\\", SPUtil.getString(app(), "OldClipboardText", ""));
    }

    @Test
    public void pushMessageIsShownOnTheMainScreen() throws ReflectiveOperationException {
        MainActivity main = start(MainActivity.class);
        // as the push SDK does: the receiver the manifest declares for its messages gets the custom message
        Intent sdk = new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").addCategory(main.getPackageName()).setPackage(main.getPackageName());
        // The receiver class is taken from the manifest rather than named, using the first match;
        // get(0) throws if none is declared.
        String receiver = main.getPackageManager().queryBroadcastReceivers(sdk, 0).get(0).activityInfo.name;
        CustomMessage message = new CustomMessage();
        message.message = "Flash sale at 8";
        ((JPushMessageReceiver) Class.forName(receiver).newInstance()).onMessage(main, message);
        idle();
        Dialog d = dialogWith("Flash sale at 8");
        assertNotNull(d);
        // btn_ok must close the notice dialog.
        click(d.findViewById(R.id.btn_ok));
        assertFalse(d.isShowing());
    }

    @Test
    public void newReleaseIsOfferedAndDownloaded() {
        // The server's android upgrade entry is changed before the main screen starts, so its
        // startup check sees release 1.3.8.
        JsonObject android = server.state().getAsJsonObject("clientUpgrade").getAsJsonObject("android");
        android.addProperty("version", "138");
        android.addProperty("versionName", "1.3.8");
        // The link points at a file the server serves, so the download can complete.
        android.addProperty("link", server.url() + "/files/banner.png");
        start(MainActivity.class);
        until(() -> dialogWith("1.3.8") != null);
        click(dialogWith("1.3.8").findViewById(R.id.dialog_button_sure));
        // The download runs off the main thread; peek waits without taking the intent that is read
        // below.
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request is a VIEW of the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- B. the five tabs ----

    @Test
    public void homeTabShowsTheServersTabsGoodsAndNotice() {
        MainActivity main = start(MainActivity.class);
        View home = tab(main, 0).getView();
        // Tabs and goods come from the server, so the home fragment's texts are awaited before
        // checking.
        until(() -> texts(home).contains("Organic tea"));
        assertTrue(texts(home).containsAll(Arrays.asList("Guess you like", "Clothing", "Home")));
        // The latest dialog is the server's notice, which carries an image view.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(notice.findViewById(R.id.ivDialogImage));
    }

    @Test
    public void homeIconsOpenWhatTheServerConfigured() {
        MainActivity main = start(MainActivity.class);
        // The icon's label is inside the tappable item, so its parent is tapped; signed out, the
        // tap leads to login.
        click((View) find(main.getWindow().getDecorView(), "Mall").getParent());
        assertEquals("com.belvivo.ui.activity.LoginActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        loginAlice();
        idle();
        click((View) find(main.getWindow().getDecorView(), "Mall").getParent());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.belvivo.ui.activity.SelfSupportActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key_category_id"));
        // The banner view's first child holds the banner pages, and the first page is tapped.
        ViewGroup banners = (ViewGroup) ((ViewGroup) find(main.getWindow().getDecorView(), HomeItemViewBanner.class)).getChildAt(0);
        click(banners.getChildAt(0));
        next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.belvivo.ui.activity.GoodsDetailActivity", next.getComponent().getClassName());
        // Banner 0 opens the detail of product 2001.
        assertEquals("2001", next.getStringExtra("key_prd_id"));
    }

    @Test
    public void promotionTabListsPromotedGoods() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        tabTo(main, R.id.btnTabPromotion);
        View promotion = tab(main, 1).getView();
        until(() -> find(promotion, "Phone case") != null);
        // The first list item found by id is the one tapped.
        click(promotion.findViewById(R.id.clPrdListItem));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.belvivo.ui.activity.PlatformGoodsDetailActivity", next.getComponent().getClassName());
        // Promoted goods open the platform detail page with the external id tb-1.
        assertEquals("tb-1", next.getStringExtra("key_prd_id"));
    }

    @Test
    public void jsqTabListsMarketingMaterialsToShare() {
        grant("android.permission.READ_MEDIA_IMAGES");
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        tabTo(main, R.id.btnTabJsq);
        View jsq = tab(main, 2).getView();
        until(() -> find(jsq, "Cotton T-shirt, 40% off") != null);
        // Tapping the photo grid's container opens the big image preview.
        click((View) jsq.findViewById(R.id.ivGridPhoto).getParent());
        assertEquals("com.belvivo.ui.activity.PreviewBigImageActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(jsq.findViewById(R.id.flSharePromotionMaterial));
        // Sharing opens a dialog listing share targets.
        assertNotNull(dialogWith("WeChat friends"));
    }

    @Test
    public void failedMaterialVideoDownloadClosesItsProgressDialog() {
        JsonObject material = server.state().getAsJsonArray("materials").get(0).getAsJsonObject();
        // The first material gets sourceType "2" and a videoUrl the server has no file for.
        material.addProperty("sourceType", "2");
        material.addProperty("videoUrl", server.url() + "/files/missing.mp4");
        // External storage is reported mounted so the download gets as far as the request.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        tabTo(main, R.id.btnTabJsq);
        View jsq = tab(main, 2).getView();
        until(() -> find(jsq, "Cotton T-shirt, 40% off") != null);
        click(jsq.findViewById(R.id.flDownImages));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        // The progress dialog must close once the failed download ends.
        until(() -> !progress.isShowing());
    }

    @Test
    public void cartTabChangesTheQuantityOnTheServer() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        // A cart line for sku 3001 with quantity 1 is added straight through the API, blocking
        // until the server answers, before the cart tab loads.
        ApiService.getInstance().initService(OrderApiService.class).addCart(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{\"skuId\":\"3001\",\"number\":\"1\"}")).blockingFirst();
        tabTo(main, R.id.btnTabCart);
        View cart = tab(main, 3).getView();
        until(() -> texts(cart).contains("Cotton T-shirt"));
        click(cart.findViewById(R.id.icCartSkuAdd));
        // The server's first cart line is held live; until polls its number field.
        JsonObject line = server.state().getAsJsonArray("carts").get(0).getAsJsonObject();
        until(() -> "2".equals(line.get("number").getAsString()));
        // Two of the item at 59.00 each gives the 118.00 total.
        until(() -> texts(cart).contains("118.00"));
    }

    @Test
    public void cartTabKeepsTheQuantityTheServerRefusedToChange() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        ApiService.getInstance().initService(OrderApiService.class).addCart(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{\"skuId\":\"3001\",\"number\":\"3\"}")).blockingFirst();
        // Stock of the first product's first sku drops to 1, below the 3 in the cart, so the
        // server refuses the lowered quantity.
        server.state().getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 1);
        tabTo(main, R.id.btnTabCart);
        View cart = tab(main, 3).getView();
        until(() -> texts(cart).contains("Cotton T-shirt"));
        click(cart.findViewById(R.id.icCartSkuDelete));
        // The shown quantity may pass through 2; once it reads anything else it must be back at 3.
        until(() -> !"2".equals(((TextView) cart.findViewById(R.id.tvCartSkuNum)).getText().toString()));
        assertEquals("3", ((TextView) cart.findViewById(R.id.tvCartSkuNum)).getText().toString());
    }

    @Test
    public void mineTabShowsTheAccountAndOpensOrders() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        idle();
        tabTo(main, R.id.btnTabMine);
        View mine = tab(main, 4).getView();
        until(() -> texts(mine).contains("Alice"));
        // The look-all-orders link opens the orders screen.
        click(mine.findViewById(R.id.tvLookAllOrder));
        assertEquals("com.belvivo.ui.activity.MyOrderActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The device's geocoder, answering the place the test gives. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so a test sets it before the activity builds; it stays set for later tests that
         * use this shadow.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Every lookup answers this one address, whatever the coordinates or maxResults.
            return Collections.singletonList(place);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(int id) {
        return app().getString(id);
    }

    private static void grant(String permission) {
        shadowOf(app()).grantPermissions(permission);
    }

    private static void later(long millis) {
        // Advances the main looper's clock and runs the tasks that fall due; work on other threads
        // is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view; the app's guard against double taps (by wall-clock time) is reset first. */
    private static void click(View v) {
        assertNotNull(v);
        forgetTap();
        v.performClick();
        // Drains the looper so the tap's effects are in place before the next check.
        idle();
    }

    private static void tabTo(MainActivity main, int buttonId) {
        forgetTap();
        // changePage gets the tab button, as that button's click handler would pass it.
        main.changePage(main.findViewById(buttonId));
        idle();
    }

    private JsonObject account(String id) {
        for (JsonElement e : server.state().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id fails the test at once rather than returning null.
        throw new AssertionError("no account " + id);
    }

    private static Fragment tab(MainActivity main, int index) {
        // Tab fragments are tagged with their index as a string, from "0" for home to "4" for
        // mine.
        return main.getSupportFragmentManager().findFragmentByTag("" + index);
    }

    private static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched; null when none has been shown.
        return d == null ? null : d.findViewById(id);
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only shown dialogs with a window are searched, and the first whose views contain the
            // text wins.
            if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // Matches any TextView whose text contains the string, so "1.3.8" also finds a longer
        // upgrade message.
        return find(v, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
    }
}
