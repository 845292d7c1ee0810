package com.belvivo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivo.api.OrderApiService;
import com.belvivo.util.ApiService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** What the orders group's tests share: screens opened as the app opens them, what they show, the server's state. */
abstract class OrdersJobs extends ShopTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens (no pause: MainActivity's onPause starts the X5 web engine, whose threads outlive a test). */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
    }

    /** MainActivity with Alice signed in. */
    MainActivity home() {
        MainActivity main = open(MainActivity.class, null);
        loginAlice();
        return main;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(c);
        T a = c.setup().get();
        idle();
        return a;
    }

    /** Opens the screen the app started last (by ARouter or startActivity). */
    <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks what shows the text (or the nearest parent that takes clicks). */
    static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a visible text on the screen contains the words. */
    static boolean shows(View v, String words) {
        return find(v, x -> x instanceof TextView && x.isShown() && ((TextView) x).getText().toString().contains(words)) != null;
    }

    static boolean shows(Activity a, String words) {
        return shows(a.getWindow().getDecorView(), words);
    }

    static View findText(View v, String text) {
        return find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    /** The content of the dialog or popup shown last. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    static void typePayPassword(String password) {
        EditText field = find(dialog(), EditText.class);
        assertNotNull(field);
        field.setText(password);
        idle();
    }

    // ---- the server ----

    JsonArray held(String collection) {
        return server.state().getAsJsonArray(collection);
    }

    JsonObject last(String collection) {
        JsonArray all = held(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    double aliceWallet(String wallet) {
        return held("accounts").get(0).getAsJsonObject().getAsJsonObject("wallets").get(wallet).getAsDouble();
    }

    static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    static OrderApiService orderApi() {
        return ApiService.getInstance().initService(OrderApiService.class);
    }

    /** Alice's unpaid order of one Cotton T-shirt (sku 3001, 59.00), submitted through the app's order API; its id. */
    String unpaidOrder() {
        return unpaidOrder("8001");
    }

    /** As {@link #unpaidOrder()}, sent to the address of the id given. */
    String unpaidOrder(String addrId) {
        orderApi().submitOrder(json("{\"submitOrderProductDTOS\":[{\"providerId\":\"1\",\"orderGoodsDTOS\":"
                + "[{\"skuId\":\"3001\",\"productId\":\"2001\",\"number\":\"1\"}]}],\"submitType\":\"product\",\"addrId\":\"" + addrId + "\"}"))
                .blockingFirst();
        return last("orders").get("id").getAsString();
    }

    /** As {@link #unpaidOrder}, paid from the balance. */
    String paidOrder() {
        String id = unpaidOrder();
        orderApi().cartShopWallet(json("{\"id\":\"" + last("cartOrders").get("id").getAsString() + "\",\"score\":\"123456\"}")).blockingFirst();
        return id;
    }
}
