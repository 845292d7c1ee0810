package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivo.ui.activity.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 3 and 8: the main screen opens on the home tab with what the server holds; other tabs ask for login. */
public class MainActivityTest extends ShopTest {

    @Test
    public void homeTabShowsTheServersIcons() {
        MainActivity activity = start(MainActivity.class);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Mall"));
    }

    @Test
    public void cartTabSendsALoggedOutUserToLogin() {
        MainActivity activity = start(MainActivity.class);
        activity.changePage(activity.findViewById(R.id.btnTabCart));
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    static List<String> texts(View v) {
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
