/*
 * Covers the web pages and their JS bridge, platform authorisation, QR scanning, service chat,
 * live-room sharing, image preview and the new-user bag info, all against the shop server from
 * ShopTest. Screens are started from the intents the app itself sent, through nextFromApp or
 * getNextStartedActivity, so each test follows the app's own navigation. Dialog and text helpers
 * come from LiveJobsTest. account reads the server's accounts array by position, and toast returns
 * the latest toast's text.
 */
package com.belvivo;

import static com.belvivo.LiveJobsTest.click;
import static com.belvivo.LiveJobsTest.inDialog;
import static com.belvivo.LiveJobsTest.nextFromApp;
import static com.belvivo.LiveJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.live.TCAudienceActivity;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.JsInterface;
import com.belvivo.ui.activity.MyCouponActivity;
import com.belvivo.ui.activity.OrderPayResultActivity;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.ui.activity.WebViewActivity;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.api.GetNewBagInfoApi;
import com.belvivo.util.ScanUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.Serializable;
import java.util.Arrays;

/** Web pages and their JS bridge, Taobao authorisation, scanning, service chat, sharing, image preview, the new-user gift. */
public class ToolJobsTest extends ShopTest {

    @Test
    public void webPageGetsTheTokenAndOpensScreensThroughTheJsBridge() {
        start(MainActivity.class);
        String token = loginAlice().getToken();
        // The token goes in the query, so the URL compared below includes it.
        String url = server.url() + "/files/act.html?token=" + token;
        PlatformUtil.goWebView1CloseBtn(url); // as a home banner of type 40 opens its page
        WebViewActivity web = start(WebViewActivity.class, nextFromApp());
        // The shadow exposes the last loaded URL and the interfaces added under a JS name.
        ShadowWebView page = shadowOf(find(web.getWindow().getDecorView(), WebView.class));
        assertEquals(url, page.getLastLoadedUrl());
        JsInterface android = (JsInterface) page.getJavascriptInterface("android");
        // The bridge registered as android hands the page the signed-in token.
        assertEquals(token, android.getTokenFromApp());
        // The bridge asks the app to open the coupon screen, whose intent is started next.
        android.goMyCoupon();
        MyCouponActivity coupons = start(MyCouponActivity.class, nextFromApp());
        until(() -> shows(coupons, "10 off 100"));
        android.closeWebView();
        assertTrue(web.isFinishing());
    }

    @Test
    public void taobaoAuthorisationPageHandsTheTokenToTheServer() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        // The authorisation check is given a click link, and the dialog it shows holds the
        // authorise button awaited below.
        PlatformUtil.goWebViewCheckTaoBaoAuth(main, "https://s.click.taobao.com/t?e=1");
        until(() -> inDialog(R.id.tvTaoBaoAuthorization) != null);
        inDialog(R.id.tvTaoBaoAuthorization).performClick();
        WebViewActivity web = start(WebViewActivity.class, nextFromApp());
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        // The page loaded is the server's authorise page for member 1001.
        assertEquals(server.url() + "/h5/tbAuthorize?member=1001", shadowOf(view).getLastLoadedUrl());
        // the authorisation page redirects with the token
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.url() + "/h5/tb_authorize?access_token=tok1&state=1");
        // The server records the authorisation once the app forwards the token, and the account's
        // relationId becomes TB1001.
        until(() -> account(0).has("tbAuthorized"));
        assertEquals("TB1001", account(0).get("relationId").getAsString());
    }

    @Test
    public void scanningALiveRoomCodeOpensTheRoom() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        // Camera permission is granted so the scan button opens the scanner instead of asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.llScan).performClick();
        idle();
        assertEquals(QRCodeScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the scanner's decoder reads the code a live room's share link carries
        ScanUtil.listener.onScanSuccess("https://share.example/livePlayer?roomId=room7301&liveId=1002&Id=7301&sn=1002");
        // The room link's parameters lead straight to the audience screen.
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(TCAudienceActivity.class.getName(), room.getComponent().getClassName());
        TCAudienceActivity audience = start(TCAudienceActivity.class, room);
        until(() -> shows(audience, "Bob"));
        // the stand-in camera reads nothing
        start(QRCodeScanActivity.class);
        assertEquals("Scan failed", toast());
    }

    @Test
    public void scanningAFriendsCodeSignedOutRegistersUnderThatFriend() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.llScan).performClick();
        idle();
        // Bob's code carries only his sn; one-key sign-in is not available, so the register popup opens
        ScanUtil.listener.onScanSuccess("https://app.example/codeShare?sn=1002");
        until(() -> inDialog(R.id.tvScanRegister) != null);
        ((TextView) inDialog(R.id.etRegisterPhone)).setText("13900000007");
        // Asks the server for a code, which codeSentTo then reads back for that phone.
        inDialog(R.id.tvRegisterCode).performClick();
        idle();
        ((TextView) inDialog(R.id.etRegisterCode)).setText(server.codeSentTo("13900000007"));
        ((TextView) inDialog(R.id.tvRegisterAddress)).setText("Guangdong");
        inDialog(R.id.tvScanRegister).performClick();
        // Registering also signs the new user in.
        until(() -> TCUserMgr.getInstance().isLogin());
        // The new account sits at index 4 and is filed under referrer 1002, taken from the code's
        // sn.
        assertEquals("1002", account(4).get("referrerId").getAsString());
    }

    @Test
    public void customerServiceChatSaysItIsNotAvailable() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        main.changePage(main.findViewById(R.id.btnTabMine));
        idle();
        // LiveJobsTest's click taps the view showing this text.
        click(main, "Customer service");
        assertEquals("Customer Service: not available", toast());
    }

    @Test
    public void sharingALiveRoomMakesAPosterAndAsksForWeChat() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        PlatformUtil.goPlayLive("room7301", "7301", "7301", "Bob", null, main, 100, "1002");
        // goPlayLive records a start intent on the main screen, and that intent is started here.
        TCAudienceActivity room = start(TCAudienceActivity.class, shadowOf(main).getNextStartedActivity());
        until(() -> shows(room, "Bob"));
        room.findViewById(R.id.btn_share).performClick();
        until(() -> inDialog(R.id.share_gridView) != null);
        GridView items = (GridView) inDialog(R.id.share_gridView);
        // The share grid fills asynchronously; it must hold three items, the third being the
        // poster.
        until(() -> items.getChildCount() == 3);
        assertEquals("Share poster", ((TextView) items.getChildAt(2).findViewById(R.id.textView1)).getText().toString());
        // Item 2 builds the poster, and the poster image must show before item 1 is tapped.
        items.performItemClick(items.getChildAt(2), 2, 2);
        until(() -> inDialog(R.id.ivSharePosterImage).isShown());
        items.performItemClick(items.getChildAt(1), 1, 1);
        // Item 1 needs a messaging app that is not installed under Robolectric, so a toast asks
        // for it.
        assertEquals("Please install WeChat first", toast());
    }

    @Test
    public void previewShowsTheTappedImageOfTheList() {
        start(MainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewBigImageActivity.class);
        // Three image infos go in as a serializable list; position 1 is the second image, so the
        // counter reads 2/3.
        intent.putExtra("extra_image_info", (Serializable) Arrays.asList(new PhotoImgInfo(server.url() + "/files/product-red.png"),
                new PhotoImgInfo(server.url() + "/files/product-blue.png"), new PhotoImgInfo(server.url() + "/files/product-green.png")));
        intent.putExtra("extra_image_list_position", 1);
        PreviewBigImageActivity preview = start(PreviewBigImageActivity.class, intent);
        assertTrue(shows(preview, "2/3"));
        ((ViewPager) preview.findViewById(R.id.comment_pre_pager)).setCurrentItem(2);
        // Paging to index 2 moves the counter to 3/3.
        assertTrue(shows(preview, "3/3"));
    }

    @Test
    public void payingAnOrderFetchesTheNewUserGift() {
        start(MainActivity.class);
        loginAlice();
        // the server grants the bag membership with the order (its rule, not the app's)
        account(0).addProperty("newBagRuleId", "1");
        // Set after sign-in, so the app only sees these fields by fetching them again.
        account(0).addProperty("newBagRuleLabel", "Bag member");
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), OrderPayResultActivity.class);
        // A successful payment result is what makes the screen fetch the bag info.
        paid.putExtra("key_is_pay_success", true);
        start(OrderPayResultActivity.class, paid);
        until(() -> "1".equals(TCUserMgr.getInstance().getNewBagRuleId()));
        assertEquals("Bag member", TCUserMgr.getInstance().getNewBagRuleLabel());
    }

    @Test
    public void twoCallersAskingForTheBagInfoTogetherBothGetIt() {
        start(MainActivity.class);
        loginAlice();
        // One slot per caller; each callback fills only its own index.
        HandbagInfoBean[] got = new HandbagInfoBean[2];
        for (int i = 0; i < 2; i++) {
            int caller = i;
            // Both requests are made before either answers, each with its own fresh Object as the
            // first argument.
            GetNewBagInfoApi.getNewBagInfo(new Object(), new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean info) {
                    got[caller] = info;
                }

                @Override
                public void handbagApiError() {
                }
            });
        }
        // Both slots must fill; a caller that is never answered keeps its slot null and the wait
        // is never met.
        until(() -> got[0] != null && got[1] != null);
    }

    com.google.gson.JsonObject account(int i) {
        // Accounts are picked by position in the server's array, not by id.
        return server.state().getAsJsonArray("accounts").get(i).getAsJsonObject();
    }

    /** The text of the last toast, plain or with its own view. */
    static String toast() {
        // Drains the looper first so a toast posted by the last step is already shown.
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast whose view is a TextView gives that view's text; otherwise the shadow's recorded
        // text.
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void onlyTheShopsOwnPagesReachTheJsBridge() {
        start(MainActivity.class);
        loginAlice();
        // An outside product page, not served by the shop's server.
        String partnerPage = "https://item.m.jd.com/product/9101.html";
        PlatformUtil.goWebView1CloseBtn(partnerPage);
        WebViewActivity partner = start(WebViewActivity.class, nextFromApp());
        // Outside pages get no bridge.
        assertNull(shadowOf(find(partner.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android"));
        PlatformUtil.goWebView1CloseBtn(server.url() + "/files/act.html");
        WebViewActivity web = start(WebViewActivity.class, nextFromApp());
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull(shadowOf(view).getJavascriptInterface("android"));
        // a link on the shop's page leads on to the partner's page
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, partnerPage));
        // Returning false lets the web view load the link, and the bridge is removed for it.
        assertNull(shadowOf(view).getJavascriptInterface("android"));
    }

    @Test
    public void liveRoomPosterWhoseCoverFailsToLoadSaysSo() {
        // The first live room's cover points at a file the server does not have.
        server.state().getAsJsonArray("liveRooms").get(0).getAsJsonObject().addProperty("cover", server.url() + "/files/missing.png");
        MainActivity main = start(MainActivity.class);
        loginAlice();
        PlatformUtil.goPlayLive("room7301", "7301", "7301", "Bob", null, main, 100, "1002");
        TCAudienceActivity room = start(TCAudienceActivity.class, shadowOf(main).getNextStartedActivity());
        until(() -> shows(room, "Bob"));
        room.findViewById(R.id.btn_share).performClick();
        until(() -> inDialog(R.id.share_gridView) != null);
        GridView items = (GridView) inDialog(R.id.share_gridView);
        until(() -> items.getChildCount() == 3);
        items.performItemClick(items.getChildAt(2), 2, 2);
        // Poster creation fails on the cover and reports it in a toast.
        until(() -> "Failed to create the poster".equals(toast()));
    }
}
