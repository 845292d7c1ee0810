/*
 * Checks the category mall, list pages and promotion zones against the seeded shop server. Each
 * test signs in on the main screen, then reaches a page in one of four ways: a home icon, a
 * PlatformUtil helper, a router path or a direct intent. It then checks the texts that page shows.
 * tapIcon, follow and seen come from ShoppingJobsTest. follow hands back the activity of the class
 * asked for after a navigation step, and seen checks that it shows the given texts.
 */
package com.belvivo;

import static com.belvivo.ShoppingJobsTest.follow;
import static com.belvivo.ShoppingJobsTest.seen;
import static com.belvivo.ShoppingJobsTest.shows;
import static com.belvivo.ShoppingJobsTest.tapIcon;
import static com.belvivo.ShoppingJobsTest.tapRow;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.ui.activity.BillionsSubsidiesActivity;
import com.belvivo.ui.activity.CategoryPrdListActivity;
import com.belvivo.ui.activity.CityListActivity;
import com.belvivo.ui.activity.CommonFragmentActivity;
import com.belvivo.ui.activity.GoodDealActivity;
import com.belvivo.ui.activity.MorePromotion9_9Activity;
import com.belvivo.ui.activity.MorePromotionSecKillActivity;
import com.belvivo.ui.activity.OneYuanBuyActivity;
import com.belvivo.ui.activity.OneYuanBuyRuleActivity;
import com.belvivo.ui.activity.PaymentZoneActivity;
import com.belvivo.ui.activity.PrdTopListActivity;
import com.belvivo.ui.activity.SelfSupportActivity;
import com.belvivo.ui.activity.WelfareZoneActivity;
import com.belvivo.util.PlatformUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Category mall, list pages and the promotion zones. */
public class ShoppingZoneJobsTest extends ShopTest {

    /**
     * The main screen is started first and the seeded account signed in afterwards. The returned
     * activity is the one whose home icons the tests tap.
     */
    private MainActivity loggedIn() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        return main;
    }

    @Test
    public void categoryMallListsTheCategorysGoods() {
        // The icon is tapped with the argument "1"; the mall page that opens must show its
        // category name and one of its products.
        tapIcon(loggedIn(), 22, "1");
        SelfSupportActivity mall = follow(this, SelfSupportActivity.class);
        seen(mall, "Clothing", "Cotton T-shirt");
        // The category list is also opened straight from an intent carrying category id "2" and a
        // title, with no home icon involved.
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), CategoryPrdListActivity.class)
                .putExtra("key_category_id", "2").putExtra("key_activity_title", "Home");
        CategoryPrdListActivity list = start(CategoryPrdListActivity.class, direct);
        seen(list, "Chef knife");
    }

    @Test
    public void listPagesShowTheirGoods() {
        MainActivity main = loggedIn();
        tapIcon(main, 9, "1");
        // All four list pages here open the same host, CommonFragmentActivity, so they are told
        // apart only by the goods each one shows.
        CommonFragmentActivity zone = follow(this, CommonFragmentActivity.class);
        seen(zone, "Cotton T-shirt");
        // Called with null; the page it opens is still expected to list goods.
        PlatformUtil.goActPromotionPrdList(null);
        CommonFragmentActivity act = follow(this, CommonFragmentActivity.class);
        seen(act, "Cotton T-shirt");
        PlatformUtil.goMoreSelfSecKill();
        CommonFragmentActivity kill = follow(this, CommonFragmentActivity.class);
        seen(kill, "Organic tea");
        PlatformUtil.goCustomizationList(null);
        CommonFragmentActivity custom = follow(this, CommonFragmentActivity.class);
        seen(custom, "Custom silk tie");
    }

    @Test
    public void dailyDealsFollowTheChosenCity() {
        tapIcon(loggedIn(), 18, null);
        GoodDealActivity deals = follow(this, GoodDealActivity.class);
        // The list is kept so it can be scrolled again after the city changes.
        RecyclerView list = deals.findViewById(R.id.rvGoodRealList);
        list.scrollToPosition(1); // the user scrolls past the theme header to the deals
        seen(deals, "Canton tea house voucher");
        deals.findViewById(R.id.llTopRightBtn).performClick();
        CityListActivity cities = follow(this, CityListActivity.class);
        seen(cities, "Shenzhen");
        tapRow(cities, "Shenzhen");
        // Lets the city choice come back to the deals page and the deals reload before the list is
        // scrolled again.
        idle();
        // Scrolled again so a deal row, not the header, is laid out when the texts are checked.
        list.scrollToPosition(1);
        seen(deals, "Shenzhen spa voucher");
        // The first city's voucher must be gone, so the list was replaced rather than added to.
        assertFalse(shows(deals, "Canton tea house voucher"));
    }

    @Test
    public void oneYuanBuyListsItsGoodsAndRules() {
        tapIcon(loggedIn(), 16, null);
        OneYuanBuyActivity buy = follow(this, OneYuanBuyActivity.class);
        // Both money strings must appear next to the product name.
        seen(buy, "Sample socks", "¥1.00", "¥9.90");
        // The rules page is only started, with no check: the test passes if it opens without
        // throwing.
        start(OneYuanBuyRuleActivity.class);
    }

    @Test
    public void welfareZoneListsItsGoods() {
        tapIcon(loggedIn(), 12, null);
        WelfareZoneActivity zone = follow(this, WelfareZoneActivity.class);
        seen(zone, "Smart watch");
    }

    @Test
    public void newUserZoneListsItsGoods() {
        tapIcon(loggedIn(), 24, "1");
        PaymentZoneActivity zone = follow(this, PaymentZoneActivity.class);
        seen(zone, "T-shirts", "Cotton T-shirt");
    }

    @Test
    public void nineNineAndSecKillPromotionsListTheirGoods() {
        loggedIn();
        PlatformUtil.goPromotion_9_9();
        MorePromotion9_9Activity nine = follow(this, MorePromotion9_9Activity.class);
        seen(nine, "Phone case");
        // The sec-kill page is opened by its router path string rather than a helper; both
        // promotion pages must list the same product.
        com.calrolix.lib.base.util.ARouterUtils.navigation("/app/yjg/MorePromotionSecKillActivity");
        MorePromotionSecKillActivity kill = follow(this, MorePromotionSecKillActivity.class);
        seen(kill, "Phone case");
    }

    @Test
    public void topSellersRankEachCategory() {
        loggedIn();
        // Called with null; the ranking page must show a category heading and a product in it.
        PlatformUtil.goPrdTopActivity(null);
        PrdTopListActivity top = follow(this, PrdTopListActivity.class);
        seen(top, "Clothing top", "Cotton T-shirt");
    }

    @Test
    public void billionsSubsidyListsItsGoods() {
        // The static start method takes the signed-in main screen as its context and null as its
        // second argument.
        BillionsSubsidiesActivity.start(loggedIn(), null);
        BillionsSubsidiesActivity subsidy = follow(this, BillionsSubsidiesActivity.class);
        // The claimed count and percentage are exact strings, so they must match the server's data
        // as the page formats it.
        seen(subsidy, "Phone case", "Claimed 2000 items", "Claimed 40%");
    }
}
