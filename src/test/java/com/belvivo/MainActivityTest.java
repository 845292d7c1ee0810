/*
 * Checks under Robolectric that switching the main screen to the cart tab while no member is
 * logged in starts LoginActivity as the next screen.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvivo.ui.activity.LoginActivity;

import org.junit.Test;

/** The main screen's tabs other than home ask a logged-out user to log in. */
public class MainActivityTest extends ShopTest {

    @Test
    public void cartTabSendsALoggedOutUserToLogin() {
        MainActivity activity = start(MainActivity.class);
        activity.changePage(activity.findViewById(R.id.btnTabCart));
        idle();
        // Reads the intent this activity last asked to start; null here would mean the tab switch
        // opened nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
