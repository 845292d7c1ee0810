/*
 * Walks a logged-in member end to end through the discovery features: each test opens a screen,
 * usually by dispatching a home icon, taps through the screens the app starts, and then checks
 * what the test server recorded in its JSON state. follow turns the last startActivity on the
 * application into a running activity, so every tap that opens a screen has to be followed before
 * that screen can be used. Views are found by text, taking the first shown TextView whose text
 * contains the string, searched depth first from the window's decor view. The click throttles kept
 * in static fields of the app and of the gallery library outlive each test, so tap and icon clear
 * them before every click.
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
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.ui.activity.GoodsDetailActivity;
import com.belvivo.ui.activity.GroupDbOrderPayResultActivity;
import com.belvivo.ui.activity2.SeedingDetailActivity;
import com.belvivo.ui.activity3.YsyHomeActivity;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HomeIconUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Group buy and draw, brands, seeding, short videos, college, invite rank, handbag zone and VIP, red packets, Ms/World homes, cloud-buy mall, Ysy. */
public class DiscoveryJobsTest extends ShopTest {

    /** Alice on the home screen taps a server icon of this type (HomeIconUtil dispatches the home icons). */
    Activity icon(int type, String name, String categoryId) {
        // The main screen has to be running before login and before the icon is dispatched, since
        // doClick gets it as the context to start from.
        MainActivity main = start(MainActivity.class);
        loginAlice();
        HomeIconInfo item = new HomeIconInfo();
        item.setType(type);
        item.setName(name);
        item.setCategoryId(categoryId);
        allowClick();
        // Only type 33, the handbag zone, gets a view here, the home tab button; every other type
        // gets null.
        HomeIconUtil.doClick(main, item, type == 33 ? main.findViewById(R.id.btnTabHome) : null);
        return follow();
    }

    /** Starts the activity the last click started. */
    Activity follow() {
        // Queued work runs first, so a start requested from a posted callback is already recorded.
        idle();
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // followed once; if nothing was started the test fails here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            // The class named in the intent is loaded and started with that same intent, so its
            // extras reach the new screen.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Collects, depth first in child order, every TextView that is shown, meaning it and all its
     * ancestors are visible and attached; EditTexts and buttons count as TextViews.
     */
    static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static View text(View root, String text) {
        // A substring match: the first shown text containing the string wins, so a short string
        // can hit a longer label that comes before the intended one.
        for (TextView t : texts(root, new ArrayList<>())) if (t.getText().toString().contains(text)) return t;
        return null;
    }

    static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    static boolean shows(Activity a, String text) {
        return text(a, text) != null;
    }

    /** The html the first web view (the X5 view wraps the system one) shows. */
    static String page(View v) {
        WebView web = find(v, WebView.class);
        // Null when the view holds no WebView; otherwise the markup last passed to
        // loadDataWithBaseURL.
        return web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static void await(Activity a, String text) {
        try {
            // On timeout every shown text is printed with the screen's name before the failure is
            // rethrown, so the log shows what the screen displayed instead.
            until(() -> shows(a, text));
        } catch (AssertionError e) {
            texts(a.getWindow().getDecorView(), new ArrayList<>()).forEach(t -> System.out.println(a.getClass().getSimpleName() + " shows \"" + t.getText() + "\""));
            throw e;
        }
    }

    /**
     * Taps the view, or its nearest parent that takes clicks. The app's ButtonUtil drops a tap within a second (wall clock)
     * of the last one on the same view id, the gallery library (DoubleUtils) within 0.6 s (uptime) of its last opening, kept
     * from test to test; the user here taps at a human pace, so those guards are cleared first.
     */
    static void tap(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        allowClick();
        v.performClick();
        // Work the click posted runs before the caller looks at the result.
        idle();
    }

    static void allowClick() {
        try {
            for (Class<?> guard : new Class<?>[]{ButtonUtil.class, DoubleUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                // Both fields are static, so the null target sets the class-wide value; with zero,
                // any current time counts as far from the last click.
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest item of a collection the server holds. */
    JsonObject last(String coll) {
        JsonArray a = server.state().getAsJsonArray(coll);
        // The newest item is the last element; on an empty collection get(-1) throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    double aliceWallet(String wallet) {
        // Reads the named wallet of the first entry in the server's accounts array.
        return server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("wallets").get(wallet).getAsDouble();
    }

    /** From the SKU dialog of a product detail: confirm the order, pay it from the payment balance with the pay password. */
    Activity orderAndPay() {
        // The dialog has to be the newest one shown, since its submit button is taken from the
        // latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        Activity confirm = follow();
        // Waits until the confirm screen shows the member's name, so its data has arrived before
        // the order is sent.
        await(confirm, "Alice");
        tap(confirm.findViewById(R.id.tvSubmitOrder));
        Activity pay = follow();
        tap(text(pay, "Pay with payment balance"));
        tap(pay.findViewById(R.id.tvSubmitPay));
        // Every EditText in the newest dialog gets the six digits, however many input boxes it
        // uses.
        for (TextView t : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (t instanceof EditText) t.setText("123456");
        }
        // Filling in the password is the only step after the dialog opens, so the screen followed
        // here is started by that entry itself.
        return follow();
    }

    @Test
    public void groupBuyOpensAGroupPaidFromTheBalance() {
        Activity list = icon(21, "Group buy", "");
        await(list, "Bamboo tea set");
        tap(text(list, "Bamboo tea set"));
        Activity detail = follow();
        // The group-buy button is shown only once the detail has loaded, so the test waits for it
        // before tapping.
        until(() -> detail.findViewById(R.id.llGroupPrdGroupBuy).isShown());
        tap(detail.findViewById(R.id.llGroupPrdGroupBuy));
        Activity result = orderAndPay();
        // The new group still needs one member, since only the buyer has joined.
        await(result, "needs 1");
        assertTrue(shows(result, "Alice"));
        JsonObject group = last("groups");
        assertEquals("2010", group.get("goodsId").getAsString());
        assertEquals("1001", group.getAsJsonArray("members").get(0).getAsJsonObject().get("memberId").getAsString());
        // The CARGO wallet is the payment balance: it is expected at 1000 less the 39 paid, 961.
        assertEquals(1000 - 39, aliceWallet("CARGO"), 0.001);
    }

    @Test
    public void groupDrawJoinsADrawPaidFromTheBalance() {
        Activity list = icon(23, "Group draw", "");
        await(list, "Lucky draw earbuds");
        tap(text(list, "Lucky draw earbuds"));
        Activity detail = follow();
        await(detail, "Lucky draw earbuds");
        // Only a clickable text reading exactly Group lucky draw counts, so other labels that
        // share the words are skipped; if there are several, the last one in traversal order is
        // kept.
        View buy = null;
        for (TextView t : texts(detail.getWindow().getDecorView(), new ArrayList<>())) {
            if (t.hasOnClickListeners() && "Group lucky draw".contentEquals(t.getText())) buy = t;
        }
        tap(buy);
        Activity result = orderAndPay();
        assertTrue(result instanceof GroupDbOrderPayResultActivity);
        await(result, "Lucky draw earbuds");
        JsonObject group = last("groups");
        assertEquals("2011", group.get("goodsId").getAsString());
        // The draw needs three members, and the buyer is the first to join.
        assertEquals("3", group.get("number").getAsString());
        assertEquals("1", group.get("joinNumber").getAsString());
        // Paid from the same CARGO wallet: 1000 less 99 leaves 901.
        assertEquals(1000 - 99, aliceWallet("CARGO"), 0.001);
    }

    @Test
    public void brandsShowTheBrandsStory() {
        Activity brands = icon(28, "Brands", "");
        // The brand story reaches the screen as HTML in its web view, not as separate text views.
        assertTrue(page(brands.getWindow().getDecorView()).contains("Kitchen and home goods."));
    }

    @Test
    public void seedingPostIsPublishedAndAnotherGetsAComment() {
        Activity list = icon(29, "Seeding", "");
        await(list, "My summer look");
        // The add button is a view added to the window manager on its own, not part of the
        // activity's layout, so it is looked up among all windows.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(list.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.ic_add_home) != null) tap(window); // the floating "add" button
        }
        Activity add = follow();
        // The first cell of the photo grid opens the dialog whose pic_lib option is tapped next.
        tap(((RecyclerView) add.findViewById(R.id.rvItemPhoto)).getChildAt(0));
        // the gallery library drops taps in its first 0.6 s of uptime, where Robolectric's clock starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(new File("stubs/server/files/product-red.png").getAbsolutePath(), "image/png"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked); // what the device gallery returns
        ((EditText) add.findViewById(R.id.etSeedingTitle)).setText("Tea corner");
        ((EditText) add.findViewById(R.id.etSeedingContent)).setText("My quiet tea corner.");
        // Opens the category dialog, which is then closed with its finish button on the category
        // it first shows.
        tap(add.findViewById(R.id.tvChooseCategoryName));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        tap(add.findViewById(R.id.tvAddSeeding));
        // A successful publish closes the add screen.
        assertTrue(add.isFinishing());
        JsonObject post = last("seedings");
        assertEquals("Tea corner", post.get("title").getAsString());
        assertEquals("1001", post.get("memberId").getAsString());
        // The picked image went through the upload endpoint, so the post stores an upload path
        // rather than the local file.
        assertTrue(post.get("mainImg").getAsString().contains("/files/upload/"));
        // The list screen, still open below, shows the new post once it refreshes.
        await(list, "Tea corner");

        tap(text(list, "My summer look"));
        Activity detail = follow();
        await(detail, "Light and cool.");
        tap(detail.findViewById(R.id.tvSendSeedingComment));
        // The comment input is a DialogFragment found by its tag; its Dialog holds the text field
        // and the send button.
        Dialog input = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("SeedingInputDialogFragment")).getDialog();
        ((EditText) input.findViewById(R.id.et_comment_dialog_input)).setText("Nice look");
        tap(input.findViewById(R.id.tvInputDialogSend));
        JsonObject comment = last("seedingComments");
        assertEquals("Nice look", comment.get("content").getAsString());
        // 7101 is the id of the post opened from the list.
        assertEquals("7101", comment.get("seedingId").getAsString());
        assertEquals("1001", comment.get("memberId").getAsString());
    }

    @Test
    public void commentsOfAPostThatFailedToLoadKeepTheScreenOpen() {
        start(MainActivity.class);
        loginAlice();
        Activity detail = start(SeedingDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeedingDetailActivity.class).putExtra("key_id", "7999")); // a post removed meanwhile
        tap(detail.findViewById(R.id.tvEvaluateSeeding));
        // Asking for the comments of a post the server no longer has must not close the screen.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void commentsPulledAgainWhileLoadingShowTheNewestList() throws ReflectiveOperationException {
        start(MainActivity.class);
        loginAlice();
        Activity detail = start(SeedingDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeedingDetailActivity.class).putExtra("key_id", "7101"));
        await(detail, "Light and cool.");
        allowClick();
        detail.findViewById(R.id.tvEvaluateSeeding).performClick(); // the list is asked for; its answer waits on the main looper
        // The comment is added after the first request went out but before its answer is handled,
        // so only a fresh fetch can contain it.
        server.state().getAsJsonArray("seedingComments").add(JsonParser.parseString("{\"id\":\"7191\",\"seedingId\":\"7101\","
                + "\"memberId\":\"1003\",\"nickname\":\"Carol\",\"content\":\"Where is it from?\",\"createdAt\":\"2024-05-02 10:00:00\"}"));
        SmartRefreshLayout refresh = detail.findViewById(R.id.mSeedingCommentView).findViewById(R.id.mSmartRefreshLayout);
        callOnRefresh(refresh); // the user pulls the list down before the answer came
        // Passes only if the list ends up showing the refresh's answer, the one that holds the new
        // comment.
        await(detail, "Where is it from?");
    }

    @Test
    public void shortVideoPlaysAndTakesAComment() {
        Activity list = icon(19, "Short video", "");
        await(list, "Tea time");
        tap(text(list, "Tea time"));
        Activity play = follow();
        await(play, "Tea time");
        // Opens the comment panel, whose add button brings up the input dialog.
        tap(play.findViewById(R.id.tv_ping_lun));
        tap(play.findViewById(R.id.tvAddShortVideoComment));
        Dialog input = ((DialogFragment) ((FragmentActivity) play).getSupportFragmentManager()
                .findFragmentByTag("VideoInputDialogFragment")).getDialog();
        ((EditText) input.findViewById(R.id.et_comment_dialog_input)).setText("Looks calm");
        tap(input.findViewById(R.id.tvInputDialogSend));
        JsonObject comment = last("videoComments");
        assertEquals("Looks calm", comment.get("content").getAsString());
        // 7402 is the id of the video opened from the list.
        assertEquals("7402", comment.get("videoId").getAsString());

        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(list.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.ic_add_home) != null) tap(window); // the floating "add" button
        }
        Activity add = follow();
        // Grants the media read permissions up front, so no permission prompt stands between the
        // tap and the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery's first 0.6 s of uptime, as above
        tap(add.findViewById(R.id.flShortVideoCover));
        // The file is a PNG but carries the video/mp4 type, so the add screen handles it as a
        // picked video.
        LocalMedia video = LocalMedia.generateLocalMedia(new File("stubs/server/files/product-red.png").getAbsolutePath(), "video/mp4");
        // The real path is set equal to the path, so whichever one the screen reads names the same
        // file.
        video.setRealPath(video.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(video))); // what the device gallery returns
        ((EditText) add.findViewById(R.id.etShortVideoTitle)).setText("Tea ceremony");
        tap(add.findViewById(R.id.tvChooseCategoryName));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        tap(add.findViewById(R.id.tvSaveShortVideo));
        // The upload and save finish asynchronously, so the test polls until the newest video has
        // the new title.
        until(() -> "Tea ceremony".equals(last("videos").get("title").getAsString()));
        assertTrue(last("videos").get("visitedAddress").getAsString().contains("/files/upload/"));
    }

    @Test
    public void collegeCourseOpensAChapter() {
        Activity college = icon(31, "College", "");
        await(college, "Selling basics");
        tap(text(college, "Selling basics"));
        Activity chapters = follow();
        ((RecyclerView) chapters.findViewById(R.id.rvBusinessCollegeChapterList)).scrollToPosition(2);
        await(chapters, "Chapter 1");
        tap(text(chapters, "Chapter 1"));
        Activity lesson = follow();
        assertTrue(shows(lesson, "Chapter 1"));
        assertTrue(page(lesson.getWindow().getDecorView()).contains("Know your goods."));
    }

    @Test
    public void inviteRankingOrdersMembersByFans() {
        Activity rank = icon(32, "Invite rank", "");
        // The top two slots hold the members in order of fans, the one with the most first.
        assertEquals("Alice", ((TextView) rank.findViewById(R.id.tvInviteRankNo1NickName)).getText().toString());
        assertEquals("Bob", ((TextView) rank.findViewById(R.id.tvInviteRankNo2NickName)).getText().toString());
    }

    @Test
    public void handbagZoneListsBagsToBuy() {
        Activity bag = icon(33, "Handbags", "");
        await(bag, "Canvas tote");
        tap(text(bag, "Canvas tote"));
        assertTrue(follow() instanceof GoodsDetailActivity);
        tap(bag.findViewById(R.id.fl_header_back));
        assertTrue(bag.isFinishing());
    }

    @Test
    public void handbagVipGoesToItsRecharge() {
        Activity vip = icon(35, "VIP", "");
        tap(vip.findViewById(R.id.img_become_handbag_vip02));
        Activity recharge = follow();
        // 391 is the amount the recharge screen shows for the handbag VIP.
        await(recharge, "391");
        tap(recharge.findViewById(R.id.tvRechargeBtn));
        JsonObject order = last("recharges");
        assertEquals("NEW_BAG", order.get("type").getAsString());
        assertEquals("391.00", order.get("amount").getAsString());
        assertEquals("0", order.get("state").getAsString());
        assertEquals(3, aliceWallet("NEW_BAG"), 0.001);
    }

    @Test
    public void redPacketZoneListsItsGoods() {
        server.state().getAsJsonArray("products").get(11).getAsJsonObject().addProperty("categoryId", "343"); // Canvas tote, a second column
        Activity zone = icon(36, "Red packets", "");
        await(zone, "Lucky thermos");
        // The text's grandparent is the RecyclerView itself, and its child 1 is the item laid out
        // second, in the second column.
        View second = ((RecyclerView) text(zone, "Lucky thermos").getParent().getParent()).getChildAt(1);
        // An item in the second column carries a left margin of sw_px_10 in pixels.
        assertEquals(zone.getResources().getDimensionPixelSize(R.dimen.sw_px_10), ((ViewGroup.MarginLayoutParams) second.getLayoutParams()).leftMargin);
        tap(text(zone, "Lucky thermos"));
        assertTrue(follow() instanceof GoodsDetailActivity);
        tap(zone.findViewById(R.id.fl_header_back));
        assertTrue(zone.isFinishing());
    }

    @Test
    public void msAndWorldHomesShowTheirZones() {
        Activity ms = icon(41, "Ms", "");
        await(ms, "Imported olive oil");
        // The price is shown with the yuan sign and no decimals.
        assertTrue(shows(ms, "¥159"));
        Activity world = icon(42, "World", "");
        await(world, "Malaysia");
        assertTrue(shows(world, "399"));
    }

    @Test
    public void cloudsBuyMallSwitchesCategories() {
        Activity mall = icon(40, "Cloud buy", "1");
        // The mall opens on the category given as 1 in the icon; tapping Dresses has to reload the
        // goods for that category.
        await(mall, "Cotton T-shirt");
        tap(text(mall, "Dresses"));
        await(mall, "Summer dress");
    }

    @Test
    public void ysyApplicationForAClientIsApprovedByTheInviter() {
        start(MainActivity.class);
        loginAlice();
        Activity alice = start(YsyHomeActivity.class); // nothing in the app starts it (route never navigated)
        tap(alice.findViewById(R.id.flkh));
        Activity clients = follow();
        await(clients, "Carol");
        tap(text(clients, "Apply"));
        Activity apply = follow();
        assertTrue(shows(apply, "Carol"));
        tap(apply.findViewById(R.id.btn_sku_quantity_plus));
        // Two taps on plus give the productNumber of 2 checked below.
        tap(apply.findViewById(R.id.btn_sku_quantity_plus));
        tap(apply.findViewById(R.id.tvOk));
        JsonObject application = last("applyOrders");
        assertEquals("1003", application.get("consumerId").getAsString());
        assertEquals("1001", application.get("proposerId").getAsString());
        assertEquals("2", application.get("productNumber").getAsString());

        // Logs in as the second account, the inviter who handles the application.
        login("13800000002", "bobpass1");
        Activity bob = start(YsyHomeActivity.class);
        tap(bob.findViewById(R.id.tvYsyMsg));
        Activity messages = follow();
        await(messages, "Alice");
        tap(text(messages, "Alice"));
        Activity detail = follow();
        tap(detail.findViewById(R.id.tvOk));
        // Approving needs a second confirmation in a dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure));
        // A handlingResult of 1 marks the application as approved.
        assertEquals("1", application.get("handlingResult").getAsString());
    }

    @Test
    public void shortVideoGalleryListsVideosOfSomeMegabytes() {
        Activity list = icon(19, "Short video", "");
        await(list, "Tea time");
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(list.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.ic_add_home) != null) tap(window); // the floating "add" button
        }
        Activity add = follow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery's first 0.6 s of uptime
        tap(add.findViewById(R.id.flShortVideoCover));
        long fiveMegabytes = 5L * 1024 * 1024; // a short phone clip; the gallery lists files whose _size is at most this limit (bytes)
        // 5 × 1024 × 1024 is 5,242,880 bytes; the selector's size limit must be at least that, or
        // such clips would be left out of the list.
        assertTrue(fiveMegabytes <= SelectorProviders.getInstance().getSelectorConfig().filterMaxFileSize);
    }

    @Test
    public void shortVideoPlaysOnADisplayInItsPlayer() {
        String url = server.url() + "/files/tea-time.mp4";
        for (JsonElement video : server.state().getAsJsonArray("videos")) {
            // The opened video, 7402, is pointed at a URL on the test server.
            if ("7402".equals(video.getAsJsonObject().get("id").getAsString())) video.getAsJsonObject().addProperty("visitedAddress", url);
        }
        // For that URL the media player shadow reports a 20,000 ms duration and no preparation
        // delay, so preparing it succeeds at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20_000, 0));
        Activity list = icon(19, "Short video", "");
        await(list, "Tea time");
        tap(text(list, "Tea time"));
        Activity play = follow();
        await(play, "Tea time");
        // Jzvd keeps the active player in a static field; the test polls until it exists and
        // reports that it is playing.
        until(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.isPlaying());
        // A TextureView in the player is where decoded frames are drawn; without one the video
        // would play with nothing on screen.
        assertNotNull("no display for the frames", find(Jzvd.CURRENT_JZVD, TextureView.class));
    }

    @Test
    public void handbagMonthPageListsItsBags() {
        server.state().getAsJsonArray("products").get(11).getAsJsonObject().addProperty("categoryId", "321"); // Canvas tote
        Activity bag = icon(33, "Handbags", "");
        tap(bag.findViewById(R.id.iconHandbagMonth));
        // The month page opens from the zone and lists the products of category 321.
        await(follow(), "Canvas tote");
    }
}
