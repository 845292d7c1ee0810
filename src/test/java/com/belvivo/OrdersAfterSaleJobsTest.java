/*
 * Drives a signed-in user's after-sale screens against the test server held by OrdersJobs: the
 * order list and detail, delivery tracking, refunds, reviews, favourites and coupons. A test first
 * opens the home screen, then makes orders through helpers or direct API calls that block until
 * answered, and moves the server's state on with ship or answerRefund. It then taps through
 * activities, following each screen that is started. Assertions read both what the screens show
 * and the server's held JSON collections, where last(name) reads the final entry. detail and
 * mineTab are the entry points that several tests share.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivo.api.AlApiService2092;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.activity.AddEvaluateActivity;
import com.belvivo.ui.activity.AddressListActivity;
import com.belvivo.ui.activity.ApplyRefundActivity;
import com.belvivo.ui.activity.LogisticsActivity;
import com.belvivo.ui.activity.MyCollectActivity;
import com.belvivo.ui.activity.MyCouponActivity;
import com.belvivo.ui.activity.MyEvaluateActivity;
import com.belvivo.ui.activity.MyOrderActivity;
import com.belvivo.ui.activity.MyRefundActivity;
import com.belvivo.ui.activity.OrderDetailActivity;
import com.belvivo.ui.activity.RefundDetailActivity;
import com.belvivo.util.ApiService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** My orders and their detail, delivery tracking, refunds, reviews, favourites, coupons. */
public class OrdersAfterSaleJobsTest extends OrdersJobs {

    /** The order's detail, opened as the order list opens it. */
    OrderDetailActivity detail(String orderId) {
        // key_order_id is the only extra, so the detail screen has to load the order by its id
        // rather than from values handed in.
        return open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("key_order_id", orderId));
    }

    MainActivity mineTab() {
        MainActivity main = home();
        // changePage takes the tab button itself, as a click on it would; idle lets the tab's
        // loading finish before tests read it.
        main.changePage(main.findViewById(R.id.btnTabMine));
        idle();
        return main;
    }

    @Test
    public void myOrderIsListedAndItsReceiptConfirmed() {
        MainActivity main = mineTab();
        String id = paidOrder();
        // Moves the paid order on to shipped on the server, so the detail offers tracking and
        // receipt while hiding cancel and address change.
        server.ship(id);
        tap(main, R.id.tvLookAllOrder);
        MyOrderActivity orders = follow(MyOrderActivity.class);
        assertTrue(shows(orders, "Cotton T-shirt"));
        tap(orders, "Cotton T-shirt");
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        assertTrue(shows(detail, "S" + id));
        assertTrue(shows(detail, detail.getString(R.string.yfh)));
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderCancelBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderModifyAddressBtn).getVisibility());

        // On a shipped order this button confirms receipt: the held order's status becomes 30 and
        // the detail refreshes its status text.
        tap(detail, R.id.tvOrderPayBtn);
        assertEquals("30", last("orders").get("orderStatus").getAsString());
        assertTrue(shows(detail, detail.getString(R.string.ywc)));
    }

    /** The order list's tab (1 to pay, 2 to ship …), brought up as a swipe brings it up. */
    static View orderTab(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.vpSelfOrder);
        // Setting the current item makes the pager attach that tab; idle lets the page finish
        // before its view is read.
        pager.setCurrentItem(tab);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    @Test
    public void addressChangedInOneTabLeavesTheOrderOfAnotherTab() {
        home();
        // A copy of the first address with id 8002 and defaultFlag 0 is added, so the list offers
        // Bob Lee beside Alice.
        JsonObject bob = held("addresses").get(0).getAsJsonObject().deepCopy();
        bob.addProperty("id", "8002");
        bob.addProperty("name", "Bob Lee");
        bob.addProperty("defaultFlag", 0);
        held("addresses").add(bob);
        String toShip = paidOrder();
        unpaidOrder();
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        // Tab 2 shows the paid order and tab 1 the unpaid one; both rows carry a change-address
        // button.
        orderTab(orders, 2).findViewById(R.id.tvOrderModifyAddressBtn).performClick();
        idle();
        tap(follow(AddressListActivity.class), "Bob Lee");
        assertEquals("8002", held("orders").get(0).getAsJsonObject().get("addrId").getAsString());

        // forgetTap runs before the second tab is used; the second change, to Alice, must reach
        // only the unpaid order, so the first held order, the paid one, keeps 8002.
        forgetTap();
        orderTab(orders, 1).findViewById(R.id.tvOrderModifyAddressBtn).performClick();
        idle();
        tap(follow(AddressListActivity.class), "Alice");
        assertEquals(toShip, held("orders").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("8002", held("orders").get(0).getAsJsonObject().get("addrId").getAsString());
    }

    @Test
    public void anUnpaidOrderIsCancelledAndItsStockReturned() {
        home();
        String id = unpaidOrder();
        OrderDetailActivity detail = detail(id);
        tap(detail, R.id.tvOrderCancelBtn);
        dialog().findViewById(R.id.dialog_button_sure).performClick();
        idle();

        assertEquals("50", last("orders").get("orderStatus").getAsString());
        // Cancelling puts the ordered item back in stock: the first product's first sku reads 100
        // again.
        assertEquals(100, held("products").get(0).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void aCancelledOrderShowsItsStateWithoutTheOldButtons() {
        home();
        OrderDetailActivity detail = detail(unpaidOrder());
        tap(detail, R.id.tvOrderCancelBtn);
        dialog().findViewById(R.id.dialog_button_sure).performClick();
        idle();

        // After cancelling, the status description is shown and both the cancel and change-address
        // buttons are hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvOrderStatusDesc).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderCancelBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderModifyAddressBtn).getVisibility());
    }

    @Test
    public void deliveryIsTrackedFromTheOrder() {
        home();
        String id = paidOrder();
        server.ship(id);
        tap(detail(id), R.id.tvOrderLogisticsBtn);
        LogisticsActivity tracking = follow(LogisticsActivity.class);
        assertTrue(shows(tracking, "Stand-in Express"));
        // The tracking number on screen must be the one that ship stored on the held order.
        assertTrue(shows(tracking, last("orders").get("trackingNumber").getAsString()));
        assertTrue(shows(tracking, "Shipped from the warehouse"));
    }

    /** Opens the refund form of the order's item from its detail screen. */
    ApplyRefundActivity refundForm(String orderId) {
        // The refund button on a fresh detail screen starts the form, and follow returns that
        // started activity.
        tap(detail(orderId), R.id.flOrderRefundBtn);
        return follow(ApplyRefundActivity.class);
    }

    @Test
    public void refundIsRequestedApprovedAndPaidBack() {
        MainActivity main = mineTab();
        String id = paidOrder();
        ApplyRefundActivity form = refundForm(id);
        tap(form, R.id.flChooseRefundReason);
        // The reason comes from a picker dialog; without one the form does not submit, as
        // aRefundNeedsAReason checks.
        tap(dialog(), "Wrong size");
        tap(form, R.id.tvApplyRefundBtn);
        assertTrue(form.isFinishing());
        // The new refund is held with refundStatus 0 until the server answers it.
        assertEquals("0", last("refunds").get("refundStatus").getAsString());

        // true approves the refund on the server before the refund list opens, so the list and
        // detail show the approved state.
        server.answerRefund(last("refunds").get("id").getAsString(), true);
        tap(main, R.id.ic_after_sale);
        MyRefundActivity refunds = follow(MyRefundActivity.class);
        assertTrue(shows(refunds, "Wrong size"));
        tap(refunds, R.id.tvGoRefundDetail);
        RefundDetailActivity refund = follow(RefundDetailActivity.class);
        assertEquals(View.VISIBLE, refund.findViewById(R.id.llRefundSuccess).getVisibility());
        // 1000 is the CARGO balance that the wrong-password checkout test leaves untouched, so
        // after the approved refund the balance stands where an unpaid account starts.
        assertEquals(1000, aliceWallet("CARGO"), 0.001);
        assertTrue(shows(detail(id), detail(id).getString(R.string.tkcg)));
    }

    @Test
    public void rejectedRefundIsChangedAndSentAgain() {
        home();
        String id = paidOrder();
        // The refund is made by a direct blocking API call with the order's first product line, so
        // the test can start at the refund detail rather than the form.
        orderApi().orderRefund(json("{\"id\":\"" + id + "\",\"orderProductId\":\"" + last("orders").getAsJsonArray("orderProductList")
                .get(0).getAsJsonObject().get("id").getAsString() + "\",\"causeContext\":\"Wrong size\"}")).blockingFirst();
        String refundId = last("refunds").get("id").getAsString();
        // false rejects the refund, so the detail shows the failure block with its modify button.
        server.answerRefund(refundId, false);
        RefundDetailActivity refund = open(RefundDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class)
                .putExtra("key_id", refundId));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.llRefundFailure).getVisibility());
        tap(refund, R.id.tvFailureModifyRefundBtn);
        ApplyRefundActivity form = follow(ApplyRefundActivity.class);
        tap(form, R.id.flChooseRefundReason);
        tap(dialog(), "Damaged on arrival");
        tap(form, R.id.tvApplyRefundBtn);

        assertTrue(form.isFinishing());
        // Sending again resets refundStatus to 0 and replaces causeContext with the new reason on
        // the last held refund.
        assertEquals("0", last("refunds").get("refundStatus").getAsString());
        assertEquals("Damaged on arrival", last("refunds").get("causeContext").getAsString());
    }

    @Test
    public void aRefundNeedsAReason() {
        home();
        ApplyRefundActivity form = refundForm(paidOrder());
        tap(form, R.id.tvApplyRefundBtn);
        assertFalse(form.isFinishing());
        // Submitting with no reason leaves the form open and adds no refund to the server.
        assertEquals(0, held("refunds").size());
    }

    @Test
    public void reviewOfAReceivedOrderShowsInMyReviews() {
        MainActivity main = mineTab();
        String id = paidOrder();
        server.ship(id);
        // Receipt is confirmed through the API, so the detail opened next offers the review
        // button.
        orderApi().confirmReceipt(id).blockingFirst();
        tap(detail(id), R.id.tvOrderEvaluatedBtn);
        AddEvaluateActivity review = follow(AddEvaluateActivity.class);
        ((EditText) review.findViewById(R.id.etEvaluate)).setText("Great shirt");
        tap(review, R.id.tvSaveEvaluateBtn);
        assertTrue(review.isFinishing());
        assertEquals("Great shirt", last("comments").get("comment").getAsString());

        tap(main, main.getString(R.string.my_review));
        MyEvaluateActivity mine = follow(MyEvaluateActivity.class);
        assertTrue(shows(mine, "Cotton T-shirt"));
        // The all-reviews label ends with the count in brackets, and one saved comment gives (1).
        assertTrue(text(mine, R.id.tvAllEvaluate).endsWith("(1)"));
    }

    @Test
    public void eachItemOfAReviewedOrderKeepsItsOwnComment() {
        home();
        StringBuilder lines = new StringBuilder();
        // Eight sku lines go into one order, enough that the review list must scroll; each line
        // orders one unit.
        for (String sku : new String[] {"3001", "3006", "3009", "3010", "3011", "3012", "3015", "3016"}) {
            lines.append(lines.length() == 0 ? "" : ",").append("{\"skuId\":\"").append(sku).append("\",\"number\":\"1\"}");
        }
        orderApi().submitOrder(json("{\"submitOrderProductDTOS\":[{\"providerId\":\"1\",\"orderGoodsDTOS\":[" + lines
                + "]}],\"submitType\":\"product\",\"addrId\":\"8001\"}")).blockingFirst();
        String id = last("orders").get("id").getAsString();
        // Pays the order by the held cart order's id, sending 123456 as score, the same value the
        // pay-password tests type.
        orderApi().cartShopWallet(json("{\"id\":\"" + last("cartOrders").get("id").getAsString() + "\",\"score\":\"123456\"}")).blockingFirst();
        server.ship(id);
        orderApi().confirmReceipt(id).blockingFirst();
        tap(detail(id), R.id.tvOrderEvaluatedBtn);
        AddEvaluateActivity review = follow(AddEvaluateActivity.class);
        ((EditText) review.findViewById(R.id.etEvaluate)).setText("Great shirt");
        // the rows scrolled away are bound again to the later items
        RecyclerView list = review.findViewById(R.id.rvEvaluateList);
        // Moves a third of the list's height at a time until it cannot scroll further, so rows are
        // reused for later items while the text typed for the first item must stay with that item.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 3);
            idle();
        }
        tap(review, R.id.tvSaveEvaluateBtn);

        assertTrue(review.isFinishing());
        JsonArray comments = held("comments");
        // Only the last eight comments are checked, the ones this save added: the Cotton T-shirt
        // line keeps Great shirt and every other line stays empty.
        for (int i = comments.size() - 8; i < comments.size(); i++) {
            JsonObject said = comments.get(i).getAsJsonObject();
            String item = said.get("productName").getAsString();
            assertEquals(item, "Cotton T-shirt".equals(item) ? "Great shirt" : "", said.get("comment").getAsString());
        }
    }

    @Test
    public void favouriteIsListedAndRemovedBySwipe() {
        MainActivity main = mineTab();
        // Product 2001 is added to favourites through the API before the list opens.
        ApiService.getInstance().initService(AlApiService2092.class).addCollectProduct("2001").blockingFirst();
        tap(main, main.getString(R.string.my_collect));
        MyCollectActivity saved = follow(MyCollectActivity.class);
        assertTrue(shows(saved, "Cotton T-shirt"));

        View list = saved.findViewById(R.id.rvCollectList);
        // y is half the first row's height, so every touch below stays on that row.
        float y = ((android.view.ViewGroup) list).getChildAt(0).getHeight() / 2f;
        // A drag from 10 px inside the right edge to 10 px from the left swipes the row; the
        // down-up pair that follows at the right edge taps what the swipe uncovered there, and
        // after it the favourite is gone from the server and the list.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_MOVE, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        idle();
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, y);
        idle();
        assertEquals(0, held("favorites").size());
        assertFalse(shows(saved, "Cotton T-shirt"));
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now; recycle hands the event back to the pool once it
        // has been dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void couponIsListedAndGivenToAFriend() throws ReflectiveOperationException {
        home();
        MyCouponActivity coupons = open(MyCouponActivity.class, null);
        assertTrue(shows(coupons, "10 off 100"));
        // Tapping the coupon opens the give dialog, where 1 is typed as the count to give.
        tap(coupons, "10 off 100");
        ((EditText) dialog().findViewById(R.id.etCouponNum)).setText("1");
        dialog().findViewById(R.id.btn_selectPositive).performClick();
        idle();

        // After giving, the held coupon's amount reads 1 and one gift record is held.
        assertEquals(1, held("coupons").get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(1, held("couponGifts").size());
        // until waits for the share dialog that opens after the gift.
        until(() -> shows(dialog(), coupons.getString(R.string.pyq)));
        // the share carries the picture of the answer (the share dialog's field, reached through its item listener):
        // the server's 16-px coupon picture, not a page decoded as Robolectric's 100-px stand-in
        AdapterView.OnItemClickListener items = find(dialog(), GridView.class).getOnItemClickListener();
        // this$0 is the field through which the listener, an inner class instance, refers to its
        // enclosing ShareDialog; both fields are private, hence setAccessible.
        Field share = items.getClass().getDeclaredField("this$0"), picture = ShareDialog.class.getDeclaredField("mShareLogoBitmap");
        share.setAccessible(true);
        picture.setAccessible(true);
        assertEquals(16, ((Bitmap) picture.get(share.get(items))).getWidth());
    }

    @Test
    public void refundsPastTheFirstPageAreLoadedByPullingUp() throws ReflectiveOperationException {
        home();
        String id = paidOrder();
        orderApi().orderRefund(json("{\"id\":\"" + id + "\",\"orderProductId\":\"" + last("orders").getAsJsonArray("orderProductList")
                .get(0).getAsJsonObject().get("id").getAsString() + "\",\"causeContext\":\"Wrong size\"}")).blockingFirst();
        for (int i = 1; i <= 10; i++) { // ten newer refunds: the first one is left for the second page
            JsonObject newer = last("refunds").deepCopy();
            // Ids 991 to 9910 make each copy a separate refund, each with its own reason text.
            newer.addProperty("id", "99" + i);
            newer.addProperty("refundDesc", "Changed my mind " + i);
            held("refunds").add(newer);
        }
        MyRefundActivity refunds = open(MyRefundActivity.class, null);
        RecyclerView list = refunds.findViewById(R.id.rvRefundList);
        SmartRefreshLayout pull = refunds.findViewById(R.id.refreshLayout);
        callOnLoadMore(pull); // the user pulls the list up at its end
        // until waits for the second page; ten rows from the first page plus the original refund
        // give 11.
        until(() -> list.getAdapter().getItemCount() > 10);

        assertEquals(11, list.getAdapter().getItemCount());
        // Row 10, the eleventh, is the original refund; scrolling to it binds it so shows can find
        // its Wrong size reason.
        list.scrollToPosition(10);
        idle();
        assertTrue(shows(refunds, "Wrong size"));
    }
}
