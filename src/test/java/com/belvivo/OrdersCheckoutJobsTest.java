/*
 * Walks a user through checkout against the OrdersJobs test server: pricing and submitting from
 * the cart or from a buy-now event, changing quantities, applying a coupon, picking a store, and
 * paying from balances with a pay password. It also adds shipping and pick-up-point addresses.
 * buyNow posts a sticky ConfirmOrderMessageEvent before it opens ConfirmOrderActivity, and submit
 * taps the submit button and follows to the pay screen it starts. Tests then check the confirm and
 * pay screens along with the server's held orders, wallets and addresses, with totals built from
 * one shirt at 59.00.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.model.PayChannelListBean;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.ui.activity.AddOrModifyAddressActivity;
import com.belvivo.ui.activity.AddressListActivity;
import com.belvivo.ui.activity.ConfirmOrderActivity;
import com.belvivo.ui.activity.OrderDetailActivity;
import com.belvivo.ui.activity.OrderPayActivity;
import com.belvivo.ui.activity.OrderPayResultActivity;
import com.belvivo.ui.activity.QddAddOrModifyAddressActivity;
import com.belvivo.ui.activity.QddAddressListActivity;
import com.belvivo.ui.activity2.PickStoresListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Confirm and submit an order, pay it, shipping and pick-up addresses. */
public class OrdersCheckoutJobsTest extends OrdersJobs {

    /** The confirm screen for n Cotton T-shirts (sku 3001), opened as the product page's "buy now" opens it. */
    ConfirmOrderActivity buyNow(int n) {
        return buyNow(n, "3001");
    }

    /** As {@link #buyNow(int)}, n of each Cotton T-shirt size given (M 3001, L 3002). */
    ConfirmOrderActivity buyNow(int n, String... skuIds) {
        // One goods line per sku, each for product 2001 with count n, all grouped under provider 1
        // and sent with submit type product.
        List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> lines = new ArrayList<>();
        for (String skuId : skuIds) {
            CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean goods = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
            goods.setNumber(String.valueOf(n));
            goods.setSkuId(skuId);
            goods.setProductId("2001");
            lines.add(goods);
        }
        CartCheckParam.SubmitOrderProductDTOSBean provider = new CartCheckParam.SubmitOrderProductDTOSBean();
        provider.setProviderId("1");
        provider.setOrderGoodsDTOS(lines);
        // Posted sticky before the screen opens, so the event is held for the screen to pick up
        // when it starts.
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(Collections.singletonList(provider), "product", ""));
        return open(ConfirmOrderActivity.class, null);
    }

    /** Submits the confirm screen and opens the pay screen it starts. */
    OrderPayActivity submit(ConfirmOrderActivity confirm) {
        tap(confirm, R.id.tvSubmitOrder);
        return follow(OrderPayActivity.class);
    }

    @Test
    public void cartOrderIsPricedAndSubmittedByTheServer() {
        MainActivity main = home();
        // 2 × 59.00 = 118.00, the cart total and later the order's payAmount; Checkout (1) counts
        // one cart line, not two items.
        orderApi().addCart(json("{\"skuId\":\"3001\",\"number\":2}")).blockingFirst();
        main.changePage(main.findViewById(R.id.btnTabCart));
        idle();
        assertEquals("118.00", text(main, R.id.tvPrdCountPrice));
        assertEquals("Checkout (1)", text(main, R.id.tvGoPay));
        tap(main, R.id.tvGoPay);
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        assertTrue(shows(confirm, "Cotton T-shirt"));
        assertEquals("118.00", text(confirm, R.id.tvTotalAmount));
        assertTrue(shows(confirm, "1 Science Park Road"));

        OrderPayActivity pay = submit(confirm);
        JsonObject order = last("orders");
        assertEquals("118.00", order.get("payAmount").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals("8001", order.get("addrId").getAsString());
        // Submitting from the cart empties the held carts.
        assertEquals(0, held("carts").size());
        assertTrue(text(pay, R.id.tvSubmitPay).contains("118.00"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void plusOnOneSizeRaisesThatSizeOnly() {
        home();
        ConfirmOrderActivity confirm = buyNow(1, "3001", "3002");
        View sizeL = findText(confirm.getWindow().getDecorView(), "[Color-Red,Size-L]");
        while (sizeL.findViewById(R.id.btn_sku_quantity_plus) == null) sizeL = (View) sizeL.getParent();
        sizeL.findViewById(R.id.btn_sku_quantity_plus).performClick();
        idle();
        submit(confirm);
        JsonArray lines = last("orders").getAsJsonArray("orderProductList");
        assertEquals("1", lines.get(0).getAsJsonObject().get("productNumber").getAsString()); // M
        assertEquals("2", lines.get(1).getAsJsonObject().get("productNumber").getAsString()); // L
    }

    @Test
    public void couponChosenAtCheckoutComesOffTheTotal() {
        home();
        ConfirmOrderActivity confirm = buyNow(2);
        tap(confirm, R.id.tvPrdCouponTitle);
        // The 10 off 100 coupon applies to 118.00, giving 118.00 − 10 = 108.00 on screen and in
        // the submitted order.
        tap(dialog(), "10 off 100");
        dialog().findViewById(R.id.tvChooseCouponBtn).performClick();
        idle();
        assertEquals("108.00", text(confirm, R.id.tvTotalAmount));

        submit(confirm);
        assertEquals("108.00", last("orders").get("payAmount").getAsString());
        // After use, the held coupon's amount reads 1.
        assertEquals(1, held("coupons").get(0).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void pickUpOrderGoesToTheChosenStore() {
        home();
        ConfirmOrderActivity confirm = buyNow(1);
        // Choosing store pick-up starts the store list; picking a store closes it and shows the
        // store on the confirm screen.
        tap(confirm, R.id.cbOrderAddTypePickStores);
        PickStoresListActivity stores = follow(PickStoresListActivity.class);
        tap(stores, "Nanshan pick-up point");
        assertTrue(stores.isFinishing());
        assertTrue(shows(confirm, "Nanshan pick-up point"));

        submit(confirm);
        JsonObject order = last("orders");
        // A pick-up order is sent with deliveryType oneself and the chosen store's id, 1.
        assertEquals("oneself", order.get("deliveryType").getAsString());
        assertEquals("1", order.get("storeCompaniesId").getAsString());
    }

    @Test
    public void orderIsPaidFromTheBalanceWithThePayPassword() {
        home();
        OrderPayActivity pay = submit(buyNow(1));
        // The channel is picked by its display name constant.
        tap(pay, PayChannelListBean.CARGO_PAY_NAME);
        tap(pay, R.id.tvSubmitPay);
        // 123456 is accepted as the pay password, while 654321 in
        // aWrongPayPasswordLeavesTheOrderUnpaid is refused.
        typePayPassword("123456");

        OrderPayResultActivity result = follow(OrderPayResultActivity.class);
        assertTrue(shows(result, result.getString(R.string.zfcg)));
        assertEquals("10", last("orders").get("orderStatus").getAsString());
        // CARGO starts at 1000, as the wrong-password test shows, and paying for one 59.00 shirt
        // leaves 1000 − 59 = 941.
        assertEquals(941, aliceWallet("CARGO"), 0.001);
    }

    @Test
    public void unpaidOrderIsPaidLaterFromItsDetail() {
        home();
        String id = unpaidOrder();
        // key_pay_amount hands 59.00 to the detail screen together with the order id.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("key_order_id", id).putExtra("key_pay_amount", "59.00"));
        tap(detail, R.id.tvOrderPayBtn);
        OrderPayActivity pay = follow(OrderPayActivity.class);
        tap(pay, PayChannelListBean.BONUS_PAY_NAME);
        tap(pay, R.id.tvSubmitPay);
        typePayPassword("123456");

        follow(OrderPayResultActivity.class);
        assertEquals("10", last("orders").get("orderStatus").getAsString());
        // After paying 59.00 from BONUS, that balance reads 141.
        assertEquals(141, aliceWallet("BONUS"), 0.001);
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() {
        home();
        OrderPayActivity pay = submit(buyNow(1));
        tap(pay, PayChannelListBean.CARGO_PAY_NAME);
        tap(pay, R.id.tvSubmitPay);
        typePayPassword("654321");

        // A refused password keeps the pay screen open, the order at status 0 and CARGO at 1000.
        assertFalse(pay.isFinishing());
        assertEquals("0", last("orders").get("orderStatus").getAsString());
        assertEquals(1000, aliceWallet("CARGO"), 0.001);
    }

    @Test
    public void weChatPayEndsUnpaidWithoutTheWeChatApp() {
        home();
        // Switches the WX channel on in the server's payment settings so the pay screen offers it;
        // without the WX app nothing is paid and the screen stays open.
        server.state().getAsJsonObject("payment").addProperty("WX", true);
        OrderPayActivity pay = submit(buyNow(1));
        tap(pay, PayChannelListBean.WX_PAY_NAME);
        tap(pay, R.id.tvSubmitPay);

        assertFalse(pay.isFinishing());
        assertEquals("0", last("orders").get("orderStatus").getAsString());
    }

    /** Fills the address form; the area comes from the country list and then the region picker (first entries). */
    void fillAddress(AddOrModifyAddressActivity form, String name) {
        type(form, R.id.etAddressConsignee, name);
        type(form, R.id.etAddressPhone, "13900000009");
        type(form, R.id.etDetailAddress, "9 Harbour Road");
        tap(form, R.id.llAddressArea);
        // tvOk confirms the country list; the region picker opens afterwards, so until waits for
        // its OK.
        dialog().findViewById(R.id.tvOk).performClick();
        idle();
        until(() -> findText(dialog(), "OK") != null);
        tap(dialog(), "OK");
    }

    @Test
    public void addressAddedOnTheWayAndChosenForTheOrder() {
        home();
        ConfirmOrderActivity confirm = buyNow(1);
        tap(confirm, R.id.cLUserAddressMailInfo);
        AddressListActivity book = follow(AddressListActivity.class);
        tap(book, R.id.tvAddAddress);
        AddOrModifyAddressActivity form = follow(AddOrModifyAddressActivity.class);
        fillAddress(form, "Bob Lee");
        tap(form, R.id.tvSaveAddress);
        assertTrue(form.isFinishing());
        JsonObject added = last("addresses");
        assertEquals("Bob Lee", added.get("name").getAsString());

        tap(book, "Bob Lee");
        assertTrue(book.isFinishing());
        assertTrue(shows(confirm, "9 Harbour Road"));
        submit(confirm);
        // The new address's id must come back as the order's addrId, so the address chosen on the
        // way is the one submitted.
        assertEquals(added.get("id").getAsString(), last("orders").get("addrId").getAsString());
    }

    @Test
    public void anAddressWithoutAConsigneeIsNotSaved() {
        home();
        AddOrModifyAddressActivity form = open(AddOrModifyAddressActivity.class, null);
        // A single space as consignee is refused: the form stays open and only the one starting
        // address is held.
        fillAddress(form, " ");
        tap(form, R.id.tvSaveAddress);
        assertFalse(form.isFinishing());
        assertEquals(1, held("addresses").size());
    }

    @Test
    public void pastedAddressIsRecognisedIntoTheForm() {
        home();
        AddOrModifyAddressActivity form = open(AddOrModifyAddressActivity.class, null);
        // One pasted line of name, phone and street is split into the three fields.
        type(form, R.id.etAddressPaste, "Bob Lee 13900000009 9 Harbour Road");
        tap(form, R.id.tvRecognitionAddress);
        assertEquals("Bob Lee", text(form, R.id.etAddressConsignee));
        assertEquals("13900000009", text(form, R.id.etAddressPhone));
        assertEquals("9 Harbour Road", text(form, R.id.etDetailAddress));
    }

    @Test
    public void pickUpPointAddressAddedWithItsArea() {
        home();
        // as the confirm screen opens it when a pick-up-point product has no address yet
        QddAddressListActivity book = open(QddAddressListActivity.class, null);
        tap(book, R.id.tvAddQddAddress);
        QddAddOrModifyAddressActivity form = follow(QddAddOrModifyAddressActivity.class);
        type(form, R.id.etQddAddressConsignee, "Alice");
        type(form, R.id.etQddAddressPhone, "13800000001");
        type(form, R.id.etDetailQddAddress, "5 Nathan Road");
        tap(form, R.id.llQddAddressArea);
        // The area dialog's OK takes its first entries, stored as parentPath 1,11,111 and as the
        // three region names in a JSON array string.
        tap(dialog(), "OK");
        tap(form, R.id.tvSaveQddAddress);

        assertTrue(form.isFinishing());
        JsonObject added = last("qddAddresses");
        assertEquals("1,11,111", added.get("parentPath").getAsString());
        assertEquals("[\"Hong Kong\",\"Kowloon\",\"Mong Kok\"]", added.get("region").getAsString());
        assertTrue(shows(book, "5 Nathan Road"));
        // unpaidOrder takes this address id, and the detail joins the region names and the street
        // with spaces.
        String id = unpaidOrder(added.get("id").getAsString());
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("key_order_id", id));
        assertTrue(shows(detail, "Hong Kong Kowloon Mong Kok 5 Nathan Road"));
    }
}
