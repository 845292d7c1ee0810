/*
 * Drives the app's shopping screens against the stub shop server: each test opens a screen, taps
 * or types as a user would, then checks what the screen shows or what the server now holds. Most
 * screens are reached by letting the app start an activity and then starting that recorded intent
 * with `follow`. Waiting is done with `until`, which polls the main looper for up to ten seconds.
 * The double-tap guard is reset between repeated taps on one button, because a second tap inside
 * its window is ignored.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvivo.home.SearchActivity;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.sku.ProductSkuDialog;
import com.belvivo.ui.activity.ConfirmOrderActivity;
import com.belvivo.ui.activity.CreateShareActivity;
import com.belvivo.ui.activity.DyIndexActivity;
import com.belvivo.ui.activity.GoodsDetailActivity;
import com.belvivo.ui.activity.JdIndexActivity;
import com.belvivo.ui.activity.PddIndexActivity;
import com.belvivo.ui.activity.PlatformGoodsDetailActivity;
import com.belvivo.ui.activity.PrdEvaluateListActivity;
import com.belvivo.ui.activity.SearchPrdListActivity999;
import com.belvivo.ui.activity.TaoBaoIndexActivity;
import com.belvivo.ui.activity.WebViewActivity;
import com.belvivo.ui.activity.WphIndexActivity;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.PlatformUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Search, product detail with SKU, reviews, partner-platform products. */
public class ShoppingJobsTest extends ShopTest {

    /** The activity the last click started (ARouter starts from the application), started in turn. */
    static <T extends Activity> T follow(ShopTest test, Class<T> type) {
        // A one-element array lets the lambda hand the intent out. Each `getNextStartedActivity`
        // call takes an intent off the recorded queue, so polling consumes it. The screen is then
        // built with `start`, not with `open`.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compared by class name, so a different screen started first fails here, not later on a
        // missing view.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return test.start(type, next[0]);
    }

    /** Taps the server-configured home icon of the given type, as the home tab's icon grid does. */
    static void tapIcon(Activity main, int type, String categoryId) {
        // The icon is built locally instead of being read from the home grid, so the test does not
        // depend on the grid being laid out. Only its type and category id are set.
        HomeIconInfo icon = new HomeIconInfo();
        icon.setType(type);
        icon.setCategoryId(categoryId);
        HomeIconUtil.doClick(main, icon, null);
    }

    /** Taps the view of the given id in the list row that shows the text. */
    static void tapRow(Activity a, String text, int id) {
        assertTrue(row(a, text).findViewById(id).performClick());
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity a, String text) {
        assertTrue(row(a, text).performClick());
    }

    /**
     * Climbs from the matching text view to the child of the RecyclerView, which is the row whose
     * click listener the adapter set. The text must sit inside such a list.
     */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Matches on containment, not equality, and only on text views that are shown. This differs
     * from `findText`, which needs the exact text.
     */
    static View find(View v, String text) {
        return findShown(v, t -> t.getText().toString().contains(text));
    }

    /** The shown text view of the tree that matches. */
    static View findShown(View v, java.util.function.Predicate<android.widget.TextView> match) {
        return find(v, x -> x instanceof android.widget.TextView && match.test((android.widget.TextView) x) && x.isShown());
    }

    /** Runs the main looper until the screen shows every text (the failure lists what it shows). */
    static void seen(Activity a, String... texts) {
        // `until` fails with a bare message. Catching it here replaces that message with every
        // text on the screen, which makes a failing wait readable.
        try {
            until(() -> java.util.Arrays.stream(texts).allMatch(t -> shows(a, t)));
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " shows " + texts(a.getWindow().getDecorView()));
        }
    }

    /**
     * Reads every text view, including hidden ones, so a text in a collapsed part of the screen
     * still counts as shown.
     */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void searchFindsProductsAndKeepsThenClearsHistory() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        // The search bar only starts SearchActivity through the app. The test follows that intent
        // instead of building the screen directly.
        main.findViewById(R.id.clSearchHomeBar).performClick();
        SearchActivity search = follow(this, SearchActivity.class);
        // The seed provides a prior search, so history is not empty before the user types.
        assertTrue(shows(search, "knife"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("cotton");
        search.findViewById(R.id.tvSearch).performClick();
        SearchPrdListActivity999 list = follow(this, SearchPrdListActivity999.class);
        seen(list, "Cotton T-shirt");
        assertFalse(shows(list, "Chef knife"));

        // A freshly started search screen must list the query just run, which shows the history
        // survives the screen.
        SearchActivity again = start(SearchActivity.class);
        assertTrue(texts(again.findViewById(R.id.flowSearchHistory)).contains("cotton"));
        again.findViewById(R.id.iv_clear_history).performClick();
        // The clear-history button only asks first. History is emptied only after the dialog's
        // confirm button.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.dialog_button_sure).performClick();
        idle();
        // After clearing, the history flow layout is hidden rather than shown empty.
        assertFalse(start(SearchActivity.class).findViewById(R.id.flowSearchHistory).isShown());
    }

    /** The finger drags the list up from low on it and lets go, as for the next page. */
    static void pullUp(View v) {
        // Starts at 80% of the height and moves up 60 px in each of ten steps. For a 1000 px tall
        // list that is a drag from y=800 to y=200, ending 600 px above the start.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        OrdersAfterSaleJobsTest.touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            OrdersAfterSaleJobsTest.touch(v, MotionEvent.ACTION_MOVE, x, y - i * 60);
        }
        OrdersAfterSaleJobsTest.touch(v, MotionEvent.ACTION_UP, x, y - 600);
        // Looper time, not wall time, is advanced, so the release animation and any load-more it
        // starts finish within the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pullingUpAfterAFailedRefreshOfTheResultsDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a phone
        // Exceptions thrown on this thread are collected instead of failing the run. This lets the
        // test assert that none happened, and the previous handler comes back in the finally
        // block.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity main = start(MainActivity.class);
            loginAlice();
            main.findViewById(R.id.clSearchHomeBar).performClick();
            SearchActivity search = follow(this, SearchActivity.class);
            ((EditText) search.findViewById(R.id.etSearch)).setText("e"); // 14 goods: a full first page of 10
            search.findViewById(R.id.tvSearch).performClick();
            SearchPrdListActivity999 list = follow(this, SearchPrdListActivity999.class);
            seen(list, "Summer dress");
            // The first shown SmartRefreshLayout is taken, since hidden ones may be elsewhere in
            // the tree.
            SmartRefreshLayout pull = (SmartRefreshLayout) find(list.getWindow().getDecorView(), v -> v instanceof SmartRefreshLayout && v.isShown());

            // The setting is read per request, so only the requests after this line fail.
            System.setProperty("belvivo.server", "http://127.0.0.1:1"); // the connection drops
            pull.autoRefresh();
            // Both waits are needed. The list empties when the failed refresh lands, and the
            // layout must return to its idle state before a new gesture is accepted.
            until(() -> !shows(list, "Summer dress"));
            until(() -> pull.getState() == RefreshState.None);
            // The server is restored before pulling up, so load-more reaches a live server after a
            // failed refresh.
            System.setProperty("belvivo.server", server.url());
            pullUp(pull);
            assertEquals(List.of(), crashes);
            // A refresh after the pull must bring the first page back, which shows the list
            // recovered.
            pull.autoRefresh();
            seen(list, "Summer dress");
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void detailPicksSkuAddsToCartAndBuysNow() throws Exception {
        start(MainActivity.class);
        loginAlice();
        PlatformUtil.goSelfPrdDetail("2001");
        GoodsDetailActivity detail = follow(this, GoodsDetailActivity.class);
        seen(detail, "Cotton T-shirt");
        detail.findViewById(R.id.tvDetailAddCart).performClick();
        // Adding to cart opens the SKU dialog. The add only happens on its submit button, using
        // the dialog's default choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        // The cart line is read straight from the server's state, so the check covers what the app
        // sent, not what it displays.
        JsonObject line = server.state().getAsJsonArray("carts").get(0).getAsJsonObject();
        assertEquals("1001", line.get("memberId").getAsString());
        assertEquals("3001", line.get("skuId").getAsString());

        forgetLastTap(); // the user taps the dialog's button again a while later
        detail.findViewById(R.id.llBuyNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();
        // Buying now from the same dialog ends on the order confirmation screen, not in the cart.
        follow(this, ConfirmOrderActivity.class);
    }

    @Test
    public void monthZoneProductCanBeBoughtOnceTheLevelRisesWhileAway() throws InterruptedException {
        JsonObject zone = new JsonObject(); // a month zone's category
        zone.addProperty("id", "321");
        zone.addProperty("name", "Month zone");
        server.state().getAsJsonArray("categories").add(zone);
        // The seed's twelfth product is moved into the new category before the app loads it.
        server.state().getAsJsonArray("products").get(11).getAsJsonObject().addProperty("categoryId", "321");
        start(MainActivity.class);
        loginAlice();
        PlatformUtil.goSelfPrdDetail("2012");
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The controller is kept here, not in `follow`, because the test later pauses and resumes
        // this same screen.
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class, next[0]).setup();
        seen(c.get(), "Canvas tote");
        c.get().findViewById(R.id.llBuyNow).performClick(); // below the zone's level: only its toast
        // Waits until the latest toast equals the app's zone-level string, so the first tap is
        // shown to be refused.
        until(() -> c.get().getString(R.string.qxgmvzqdcpsj).equals(ToolJobsTest.toast()));
        // The level rises only on the server. The app sees it once it asks again.
        server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("newBagRuleId", "2");
        Thread.sleep(300); // away a while: the app drops a repeat of the level request within 300 ms
        c.pause().resume(); // the user comes back with the higher level
        // Waits until the login holder has the new level before tapping, or the tap would still
        // use the old one.
        until(() -> "2".equals(TCUserMgr.getInstance().getNewBagRuleId()));
        c.get().findViewById(R.id.llBuyNow).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductSkuDialog); // the buy flow, not the zone's toast
    }

    @Test
    public void skuQuantityIsCappedAtTheChosenSizesStock() {
        start(MainActivity.class);
        loginAlice();
        PlatformUtil.goSelfPrdDetail("2001");
        GoodsDetailActivity detail = follow(this, GoodsDetailActivity.class);
        seen(detail, "Cotton T-shirt");
        detail.findViewById(R.id.tvDetailAddCart).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        idle();
        // The SKU dialog shows each size as a text chip, so the size is picked by its exact label.
        View sizeL = findShown(sku.getWindow().getDecorView(), v -> "L".contentEquals(v.getText()));
        sizeL.performClick();
        EditText quantity = sku.findViewById(R.id.etSkuQuantityInput);
        // Setting six reads back as five at once. The field itself clamps the input to the stock
        // of the chosen size.
        quantity.setText("6");
        assertEquals("5", quantity.getText().toString());
        sku.findViewById(R.id.btn_submit).performClick();
        idle();
        JsonObject line = server.state().getAsJsonArray("carts").get(0).getAsJsonObject();
        // Choosing size L changes the SKU from 3001 to 3002, and the capped number is what reaches
        // the cart.
        assertEquals("3002", line.get("skuId").getAsString());
        assertEquals(5, line.get("number").getAsInt());
    }

    @Test
    public void skuPickedAgainAfterDroppingTheColourIsTheChosenSize() {
        start(MainActivity.class);
        loginAlice();
        PlatformUtil.goSelfPrdDetail("2001");
        GoodsDetailActivity detail = follow(this, GoodsDetailActivity.class);
        seen(detail, "Cotton T-shirt");
        detail.findViewById(R.id.tvDetailAddCart).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        idle();
        // Tapping Red a second time unselects the colour. The size chosen in between must remain,
        // so the submitted SKU is still L's.
        for (String chip : new String[] {"Red", "L", "Red"}) {
            findShown(sku.getWindow().getDecorView(), v -> chip.contentEquals(v.getText())).performClick();
            idle();
        }
        sku.findViewById(R.id.btn_submit).performClick();
        idle();
        JsonObject line = server.state().getAsJsonArray("carts").get(0).getAsJsonObject();
        assertEquals("3002", line.get("skuId").getAsString());
    }

    @Test
    public void allReviewsOfAProductAreListed() {
        start(MainActivity.class);
        loginAlice();
        PlatformUtil.goSelfPrdDetail("2001");
        GoodsDetailActivity detail = follow(this, GoodsDetailActivity.class);
        seen(detail, "Soft and fits well.");
        detail.findViewById(R.id.tvAllEvaluate).performClick();
        PrdEvaluateListActivity reviews = follow(this, PrdEvaluateListActivity.class);
        seen(reviews, "Soft and fits well.");
    }

    @Test
    public void partnerStorefrontsListTheirGoods() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        // Each row pairs an icon type with the storefront activity it must open and a product that
        // storefront must list.
        Object[][] fronts = {{4, JdIndexActivity.class, "Wireless earbuds"}, {5, PddIndexActivity.class, "Dried mango"},
                {6, TaoBaoIndexActivity.class, "Phone case"}, {20, WphIndexActivity.class, "Sneakers"}, {37, DyIndexActivity.class, "Lipstick"}};
        for (Object[] front : fronts) {
            tapIcon(main, (Integer) front[0], null);
            // The element is typed Object, so the class needs an unchecked cast.
            Activity index = follow(this, (Class<? extends Activity>) front[1]);
            seen(index, (String) front[2]);
        }
    }

    @Test
    public void partnerProductOpensItsBuyLinkAndShareCard() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        tapIcon(main, 4, null);
        JdIndexActivity index = follow(this, JdIndexActivity.class);
        seen(index, "Wireless earbuds");
        // The row's own item view holds the click listener, not the row root.
        tapRow(index, "Wireless earbuds", R.id.llPrdListItem);
        PlatformGoodsDetailActivity detail = follow(this, PlatformGoodsDetailActivity.class);
        seen(detail, "Wireless earbuds", "¥ 199", "¥ 179"); // list and coupon price
        detail.findViewById(R.id.llBuyNow).performClick();
        WebViewActivity web = follow(this, WebViewActivity.class);
        // Checks only the start of the URL, so extra query parameters the app appends do not
        // matter.
        assertTrue(web.getIntent().getStringExtra("key_web_view_url").startsWith(server.url() + "/h5/jd?sku=9101"));
        // The detail screen is still usable after the web view was recorded, so share is tapped on
        // it directly.
        detail.findViewById(R.id.llShareNow).performClick();
        follow(this, CreateShareActivity.class);

        // The account is marked authorized before the second product opens, so the detail loads it
        // without an authorization step.
        server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("pddAuthorized", "true");
        PlatformUtil.goPddPrdDetail("pdd-1");
        PlatformGoodsDetailActivity pdd = follow(this, PlatformGoodsDetailActivity.class);
        seen(pdd, "Dried mango");
        // The buy button was tapped moments ago on the other detail screen, and the shared guard
        // would drop this tap.
        forgetTap();
        pdd.findViewById(R.id.llBuyNow).performClick();
        web = follow(this, WebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("key_web_view_url").startsWith(server.url() + "/h5/pdd?goods=pdd-1"));
    }

    @Test
    public void shareScreenOpenedWithoutAProductTakesSelectAll() {
        CreateShareActivity share = start(CreateShareActivity.class);
        // `performClick` returns true only when a click listener is set. The screen must wire
        // select-all even without a product in its intent.
        assertTrue(share.findViewById(R.id.tvAllChooseImages).performClick());
    }

    @Test
    public void partnerProductPosterWhoseImageFailsToLoadSaysSo() {
        // The second stored product's first image is pointed at a file the server lacks, so the
        // poster's image load fails.
        server.state().getAsJsonArray("jdProducts").get(1).getAsJsonObject().getAsJsonObject("imageInfo").getAsJsonArray("imageList")
                .get(0).getAsJsonObject().addProperty("url", server.url() + "/files/missing.png"); // Wireless earbuds
        MainActivity main = start(MainActivity.class);
        loginAlice();
        tapIcon(main, 4, null);
        JdIndexActivity index = follow(this, JdIndexActivity.class);
        seen(index, "Wireless earbuds");
        tapRow(index, "Wireless earbuds", R.id.llPrdListItem);
        PlatformGoodsDetailActivity detail = follow(this, PlatformGoodsDetailActivity.class);
        seen(detail, "Wireless earbuds");
        detail.findViewById(R.id.tvSharePrd).performClick();
        // Success is judged by the toast alone. No poster screen is followed.
        until(() -> "Failed to create the poster".equals(ToolJobsTest.toast()));
    }
}
