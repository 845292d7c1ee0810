/*
 * Launches one activity under Robolectric against a local ShopServer and prints a text tree of
 * what it shows, then any open dialog and the next activity it asked for. The server starts first,
 * and its URL is put in the belvivo.server property before any activity is built. It is stopped in
 * finally whether the run succeeds or throws. print walks the view tree depth first, indenting two
 * spaces per level.
 */
package com.belvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import stubserver.ShopServer;

/**
 * Starts the app under Robolectric with the stand-in shop server (seed: stubs/server/seed.json, or -Dseed=FILE)
 * and prints what the screen shows. Not a test (surefire's default includes skip the name); run it with
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=com.belvivo.MainActivity]
 * The launcher is SplashActivity, whose certificate check refuses an unsigned app: the jobs start at MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The seed file comes from -Dseed when given; the relative default path is resolved
        // against the working directory.
        ShopServer server = ShopServer.start(Paths.get(System.getProperty("seed", "stubs/server/seed.json")));
        // Published before the activity is built so anything reading belvivo.server during startup
        // sees this server.
        System.setProperty("belvivo.server", server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // -Dactivity overrides the launcher, which is the default. For example,
            // -Dactivity=com.belvivo.MainActivity sets both the intent's component and the class
            // built below.
            String name = System.getProperty("activity", intent.getComponent().getClassName());
            intent.setClassName(app, name);
            // setup takes the activity through create, start and resume and makes it visible; the
            // main looper is then drained so posted work runs before printing.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that closes itself at once is still printed, marked as finishing.
            System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
            // Only the latest dialog is printed, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
            // getNextStartedActivity takes the intent off the queue, so it is read once here.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("== started next: " + next.getComponent());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        // A gone view is skipped with its whole subtree; invisible views are still printed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no entry name; the lookup then throws and the id is
                // left off the line.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource entry
            }
        }
        // Empty text is left out. A TextView with id title and text Home prints as TextView #title
        // "Home".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
