package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import com.belvivo.ui.activity.AboutOursActivity;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.NewBagUtil;
import com.belvivo.util.SignTool;
import com.belvivo.util.SystemTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rules of the shared UI helpers the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {

    /** The guard's last tap and the server time's offset are static: each test starts without them. */
    @Before
    @After
    public void forgetStatics() throws ReflectiveOperationException {
        set(ButtonUtil.class, "lastClickTime", 0L);
        set(SystemTimeUtil.class, "diffTime", 0L);
        set(SystemTimeUtil.class, "hasCurrentTime", false);
        set(SystemTimeUtil.class, "isRequesting", false);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The launcher's check: a certificate other than the one whose SHA-1 fingerprint is given is refused. */
    @Test
    public void signToolRefusesACertificateThatDoesNotMatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] certificate = "a certificate that is not the maker's".getBytes(StandardCharsets.UTF_8);
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature(certificate)});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;

        assertFalse(new SignTool(app, "76:2F:D1:00:7A:08:55:59:DD:A0:36:9E:A9:76:67:80:FA:8A:5C:C8").check());
        StringBuilder fingerprint = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(certificate)) {
            fingerprint.append(fingerprint.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        assertTrue(new SignTool(app, fingerprint.toString()).check());
    }

    @Test
    public void buttonUtilDropsASecondTapOfTheSameButtonWithinASecond() throws ReflectiveOperationException {
        assertFalse(ButtonUtil.isFastDoubleClick(R.id.tvOk));
        assertTrue(ButtonUtil.isFastDoubleClick(R.id.tvOk));
        assertFalse(ButtonUtil.isFastDoubleClick(R.id.tvAgree));
        set(ButtonUtil.class, "lastClickTime", System.currentTimeMillis() - 1500);   // that tap was 1.5 s ago
        assertFalse(ButtonUtil.isFastDoubleClick(R.id.tvAgree));
    }

    /** Count-downs run on the server's clock: its time is asked once and kept as an offset to this machine's clock. */
    @Test
    public void systemTimeUtilKeepsTheServersTimeOffset() throws Exception {
        Robolectric.buildActivity(AboutOursActivity.class).setup();   // requests go from a screen (its language header)
        NetRulesTest.LocalAnswer answer = new NetRulesTest.LocalAnswer();
        try {
            long serverTime = System.currentTimeMillis() + 86_400_000L;   // a day ahead
            long[] told = {0};
            answer.body = "{\"code\":500,\"msg\":\"busy\",\"data\":null}";
            SystemTimeUtil.getCurrentTimeApi(time -> told[0] = time);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(SystemTimeUtil.checkHasLongCurrentTime());
            assertTrue(told[0] > 0 && told[0] < serverTime);

            answer.body = "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + serverTime + "\"}";
            SystemTimeUtil.getCurrentTimeApi(time -> told[0] = time);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SystemTimeUtil.checkHasLongCurrentTime());
            long now = SystemTimeUtil.getLongCurrentTime();
            assertTrue(told[0] >= serverTime && now >= told[0] && now < serverTime + 3_600_000L);
        } finally {
            answer.close();
        }
    }

    /** Rule id 1 is the ordinary level, 2 VIP and up; a user without one (null) is not above it. */
    @Test
    public void newBagLevelAboveOrdinaryFromRuleIdTwo() {
        assertFalse(NewBagUtil.isLevelGreaterThanV1(null));
        assertFalse(NewBagUtil.isLevelGreaterThanV1("1"));
        assertTrue(NewBagUtil.isLevelGreaterThanV1("2"));
    }
}
