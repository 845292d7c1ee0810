package com.belvivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivo.api.YylApiService;
import com.belvivo.util.ApiService;
import com.belvivo.util.UserLoginUtil;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.ShopServer;

/**
 * Base of the jobs' tests: the stand-in shop server runs with the seed (stubs/server/seed.json), the app
 * points at it through the belvivo.server setting, and the app's requests run on the test thread, their
 * answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start(Paths.get("stubs/server/seed.json"));
        System.setProperty("belvivo.server", server.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TCUserMgr.getInstance().logout();   // the login is static: each test starts logged out
    }

    /**
     * The app's double-tap guard (ButtonUtil) keeps the wall-clock time of the last tap in a static field: forgotten
     * before each test, and by a test whose user taps the same button again a while later.
     */
    @Before
    public void forgetLastTap() {
        forgetTap();
    }

    protected static void forgetTap() {
        try {
            java.lang.reflect.Field last = com.belvivo.util.ButtonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens of a test stay registered on the app's static EventBus: the next test starts with a new one. */
    @After
    public void dropEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Signs in through the app's own password-login API and login bookkeeping (seed account). */
    protected LoginBean login(String account, String password) {
        String body = "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}";
        LoginBean bean = ApiService.getInstance().initService(YylApiService.class)
                .passLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .blockingFirst().getData();
        UserLoginUtil.postLoginSuccessEvent(bean);
        return bean;
    }

    protected LoginBean loginAlice() {
        return login("13800000001", "pass1234");
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the list's refresh listener, as a pull down does (SmartRefreshLayout's own pull may not reach it here). */
    protected static void callOnRefresh(SmartRefreshLayout layout) throws ReflectiveOperationException {
        ((OnRefreshListener) listener(layout, "mRefreshListener")).onRefresh(layout);
    }

    /** Calls the list's load-more listener, as a pull up at its end does. */
    protected static void callOnLoadMore(SmartRefreshLayout layout) throws ReflectiveOperationException {
        ((OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
    }

    private static Object listener(SmartRefreshLayout layout, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    /** Runs the main looper until the condition holds (answers and timers arrive there). */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** The first view of the tree, depth first, that is wanted. */
    protected static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the tree, depth first, of the type. */
    protected static <T> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The texts a view tree shows. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
