/*
 * Checks how the server's envelope of code, msg and data reaches the app's subscribers, and how
 * the belvivo.server system property moves base URLs to another server. Each test opens a screen,
 * starts a LocalAnswer that serves a fixed JSON body on a loopback port and points NetManager at
 * it, and registers itself on the default EventBus to count ReLoginEvent posts. A request from an
 * ApiService-built service is handed to RxManager with a Seen subscriber, and the main looper is
 * idled so deliveries run. The test then asserts on the next values, error count, toasts and
 * requested paths. tearDown unregisters the test and closes the answer, which restores the
 * property and RxJava's schedulers.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvivo.api.GoodsApiService;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.msg.ReLoginEvent;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.activity.AboutOursActivity;
import com.belvivo.util.ApiService;
import com.belvivo.util.net.NetManager;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The envelope's codes as the subscribers take them, through NetManager against a local answer; the belvivo.server setting. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /** A local HTTP answer: every path gets {@link #body}; the paths asked are kept. belvivo.server points at it. */
    static class LocalAnswer {
        /**
         * Request paths in arrival order; tests compare this to a one-element list, so an extra or
         * repeated request fails the test.
         */
        final List<String> paths = new ArrayList<>();
        /**
         * Read anew on each exchange, so a test may change it between requests, as
         * envelopeSubscriberLeavesCodesButLoginToTheCaller does.
         */
        String body;
        private final HttpServer http;
        /**
         * Field initializers run before the constructor body, so this holds the property's value
         * from before the constructor overwrites it; close puts it back, or clears the property if
         * it was unset.
         */
        private final String before = System.getProperty(NetManager.SERVER_PROPERTY);

        LocalAnswer() throws IOException {
            // Port 0 lets the system pick a free port on the loopback address, and the chosen port
            // is read back from getAddress when the property is set.
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().getPath());
                // The declared length is the UTF-8 byte count rather than the string length, so
                // bodies with non-ASCII text are sent whole.
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            http.start();
            System.setProperty(NetManager.SERVER_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
            // Work RxJava would put on its io scheduler runs on the subscribing thread instead, so
            // the HTTP exchange is over before the caller goes on and idling the main looper
            // finishes the delivery.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }

        /** The connection now fails: nothing listens on the port. */
        void down() {
            // With the listener closed, later requests to the same port fail to connect, which
            // failingConnectionTakesTheErrorPath relies on.
            http.stop(0);
        }

        void close() {
            http.stop(0);
            // Removes the trampoline hook so the next test starts with RxJava's normal schedulers.
            RxJavaPlugins.reset();
            if (before == null) {
                System.clearProperty(NetManager.SERVER_PROPERTY);
            } else {
                System.setProperty(NetManager.SERVER_PROPERTY, before);
            }
        }
    }

    /** What a caller's subscriber saw. */
    static class Seen<T> extends RxDataSubscriber<T> {
        final List<Object> next = new ArrayList<>();
        final List<String> toasts = new ArrayList<>();
        int errors;

        Seen(boolean checkLogin) {
            // checkLogin is passed on to RxDataSubscriber, and the first argument is true for
            // every Seen.
            super(true, checkLogin);
        }

        @Override
        protected void _onNext(T result) {
            next.add(result);
        }

        @Override
        protected void _onError() {
            errors++;
        }

        /**
         * Records the message instead of showing it, so tests can compare the exact text the error
         * path chose.
         */
        @Override
        public void showErrorToast(String errorMsg) {
            toasts.add(errorMsg);
        }
    }

    private LocalAnswer answer;
    private int relogins;

    /**
     * Counts each ReLoginEvent posted on the default bus while this test instance is registered.
     */
    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        relogins++;
    }

    /** Requests go from a screen: the first one sets the language the request headers carry. */
    @Before
    public void setUp() throws IOException {
        Robolectric.buildActivity(AboutOursActivity.class).setup();
        answer = new LocalAnswer();
        // Unregistering in tearDown keeps this instance from counting events posted during later
        // tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        answer.close();
    }

    /**
     * Picks the RxManager entry that matches checkLogin, then idles the main looper so callbacks
     * posted to the main thread have run before the caller asserts on the returned Seen.
     */
    private <T> Seen<T> askData(io.reactivex.Observable<HttpResult<T>> call, boolean checkLogin) {
        Seen<T> seen = new Seen<>(checkLogin);
        if (checkLogin) {
            RxManager.getInstance().doSubscribeData(call, seen);
        } else {
            RxManager.getInstance().doSubscribeDataNoCheckLogin(call, seen);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    private static GoodsApiService goods() {
        return ApiService.getInstance().initService(GoodsApiService.class);
    }

    @Test
    public void successHandsTheDataToTheCaller() {
        // data is a JSON string, so Seen<String> receives it as its single _onNext value.
        answer.body = "{\"code\":0,\"msg\":\"ok\",\"data\":\"1700000000000\"}";
        Seen<String> seen = askData(goods().getCurrentTime(), true);
        assertEquals(List.of("1700000000000"), seen.next);
        assertEquals(0, seen.errors);
        assertEquals(List.of("/goods/indexAPI/getCurrentTime"), answer.paths);
    }

    @Test
    public void code401AsksForLoginAgainAndTakesTheErrorPath() {
        answer.body = "{\"code\":401,\"msg\":\"Please log in\",\"data\":null}";
        Seen<String> seen = askData(goods().getCurrentTime(), true);
        assertEquals(1, relogins);
        assertEquals(1, seen.errors);
        assertTrue(seen.next.isEmpty());

        // The same 401 body without the login check still takes the error path but posts no second
        // ReLoginEvent, so relogins stays at 1.
        Seen<String> quiet = askData(goods().getCurrentTime(), false);
        assertEquals(1, relogins);
        assertEquals(1, quiet.errors);
    }

    @Test
    public void otherCodeTakesTheErrorPathWithTheServersMessage() {
        answer.body = "{\"code\":1002,\"msg\":\"Out of stock\",\"data\":null}";
        Seen<String> seen = askData(goods().getCurrentTime(), true);
        // The server's msg becomes the toast text as given, and no login request follows a code
        // other than 401.
        assertEquals(List.of("Out of stock"), seen.toasts);
        assertEquals(1, seen.errors);
        assertTrue(seen.next.isEmpty());
        assertEquals(0, relogins);
    }

    @Test
    public void failingConnectionTakesTheErrorPath() {
        answer.down();
        Seen<String> seen = askData(goods().getCurrentTime(), true);
        // With nothing listening, the toast is the app's own string resource rather than text from
        // the server.
        assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.wlfmqshzs)), seen.toasts);
        assertEquals(1, seen.errors);
    }

    /** RxSubscriber takes the whole envelope: 401 asks for login again instead of _onNext; other codes reach _onNext. */
    @Test
    public void envelopeSubscriberLeavesCodesButLoginToTheCaller() {
        List<HttpResult<String>> next = new ArrayList<>();
        int[] errors = {0};
        // One instance serves both requests below, so the counts add up: after the 1002 answer,
        // next has one entry and errors is still the 1 from the 401 answer.
        RxSubscriber<HttpResult<String>> subscriber = new RxSubscriber<HttpResult<String>>(true) {
            @Override
            protected void _onError() {
                errors[0]++;
            }

            @Override
            protected void _onNext(HttpResult<String> result) {
                next.add(result);
            }

            @Override
            protected int _onResultCode(HttpResult<String> result) {
                // Hands the envelope's code back to RxSubscriber, which checks it for 401 before
                // deciding whether _onNext is called.
                return result.getCode();
            }
        };
        answer.body = "{\"code\":401,\"msg\":\"Please log in\",\"data\":null}";
        RxManager.getInstance().doSubscribe(goods().getCurrentTime(), subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, relogins);
        assertEquals(1, errors[0]);
        assertTrue(next.isEmpty());

        answer.body = "{\"code\":1002,\"msg\":\"Out of stock\",\"data\":null}";
        RxManager.getInstance().doSubscribe(goods().getCurrentTime(), subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, next.size());
        assertEquals("Out of stock", next.get(0).getMsg());
        assertEquals(1, errors[0]);
    }

    /** Every base URL (here another host's) goes to the set server with its path; unset, the code's URL stands. */
    @Test
    public void serverSettingRedirectsEveryBaseUrl() {
        answer.body = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
        // MemberApiService has its own base URL, yet with the property set the request lands on
        // the local answer under /member/card/getBusiness.
        askData(ApiService.getInstance().initService(MemberApiService.class).getBusiness(), true);
        assertEquals(List.of("/member/card/getBusiness"), answer.paths);

        System.setProperty(NetManager.SERVER_PROPERTY, "http://127.0.0.1:4321");
        // Only the scheme, host and port change: the path /divide of the given URL is kept after
        // the set server.
        assertEquals("http://127.0.0.1:4321/divide", NetManager.rewriteBaseUrl("https://h5.shop.example/divide"));
        System.clearProperty(NetManager.SERVER_PROPERTY);
        // With the property cleared, the URL comes back unchanged; close later restores the value
        // from before the test.
        assertEquals(MemberApiService.BASE_URL, NetManager.rewriteBaseUrl(MemberApiService.BASE_URL));
    }
}
