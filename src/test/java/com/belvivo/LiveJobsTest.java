/*
 * Drives the live-streaming features end to end against the test server: the live hub and its
 * short-video search, watching a room with a follow, a chat line and a red envelope, the start
 * reminder on a room's preview, hosting a room, and the lists of the personal center. Screens
 * started from the application context are taken with follow(Class), which also checks that the
 * started screen is of the expected class; screens started from an activity are read from that
 * activity's shadow instead. Texts are matched exactly against shown TextViews, and clicks climb
 * to the nearest clickable ancestor.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.bean.LivePlayUrls;
import com.belvivo.live.TCAnchorPrepareActivity;
import com.belvivo.live.TCAudienceActivity;
import com.belvivo.live.TCCameraAnchorActivity;
import com.belvivo.live.TCLivePreviewActivity;
import com.belvivo.ui.activity.CommonFragmentActivity;
import com.belvivo.ui.activity.LiveIndexActivity;
import com.belvivo.ui.activity.LiveSendRedEnvelopeActivity;
import com.belvivo.ui.activity2.LivePersonalCenterActivity;
import com.belvivo.ui.adapter2.LivePcPlaybackListAdapter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DragFloatButtonLive;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The live hub, watching (and the preview of) a room, hosting one. */
public class LiveJobsTest extends ShopTest {

    @Test
    public void liveHubListsRoomsAndSearchesShortVideos() {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        click(main, "Live");
        LiveIndexActivity hub = follow(LiveIndexActivity.class);
        // Room names arrive from the server after the hub opens, so the test polls.
        until(() -> shows(hub, "Bob's live shop"));
        click(hub, "Short videos");
        EditText search = hub.findViewById(R.id.etTopSearch);
        assertTrue(search.isShown());
        until(() -> shows(hub, "Knife skills"));
        search.setText("nothing");
        // Fires the keyboard's search action as pressing search would, and that is what sends the
        // query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query matches no video, so the earlier result has to disappear.
        until(() -> !shows(hub, "Knife skills"));
    }

    @Test
    public void watchingARoomFollowsChatsAndGrabsTheRedEnvelope() {
        // Gson's parser reads this lenient form with single quotes and unquoted keys; the packet
        // holds 10 split into two shares, sent by member 1002 in room7301.
        server.state().getAsJsonArray("redPackets").add(JsonParser.parseString("{id:'9001',memberId:'1002',roomId:'room7301',"
                + "totalAmount:10,remainingAmount:10,totalPacket:2,remainingPacket:2,status:'1',liveNickName:'Bob',redPacketContent:'Thanks'}"));
        start(MainActivity.class);
        loginAlice();
        // Opens the hub through the app's own route rather than through a tap.
        PlatformUtil.goLiveIndex();
        LiveIndexActivity hub = follow(LiveIndexActivity.class);
        until(() -> shows(hub, "Bob's live shop"));
        click(hub, "Bob's live shop");
        // The room is started from the hub activity, so its intent is read from the hub's shadow
        // rather than the application's.
        TCAudienceActivity room = start(TCAudienceActivity.class, shadowOf(hub).getNextStartedActivity());
        until(() -> shows(room, "Bob") && room.findViewById(R.id.ivOpenRedEnveloper).isShown());
        room.findViewById(R.id.ivIsFocusPusher).performClick();
        // Following the host writes exactly one row to liveFollows.
        until(() -> server.state().getAsJsonArray("liveFollows").size() == 1);

        room.findViewById(R.id.tv_live_input).performClick();
        idle();
        // The chat input is a DialogFragment found by its tag; its root view holds the text field
        // and, at child 1, the send button.
        View input = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InputDialogFragment")).getView();
        find(input, EditText.class).setText("Hello Bob");
        ((ViewGroup) input).getChildAt(1).performClick();
        // The sent line appears in the room's chat after the sender's nickname.
        until(() -> shows(room, "Alice: Hello Bob"));

        room.findViewById(R.id.ivOpenRedEnveloper).performClick();
        // The open button sits in a dialog that comes up later, so the test polls until it is on
        // screen.
        until(() -> inDialog(R.id.btnOpenLiveRedEnvelope) != null);
        inDialog(R.id.btnOpenLiveRedEnvelope).performClick();
        // Opening the envelope starts the result screen from the application context.
        CommonFragmentActivity result = follow(CommonFragmentActivity.class);
        until(() -> shows(result, "Thanks"));
        // Any positive RED_PACKET balance shows that the grab was paid into the first account.
        assertTrue(account(0).getAsJsonObject("wallets").get("RED_PACKET").getAsDouble() > 0);
    }

    @Test
    public void previewSetsTheStartReminderAndCancelsIt() throws Exception {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        TCLivePreviewActivity.start(main, "room7301", "7301", "7301", "Bob", null, "1002");
        Intent intent = shadowOf(main).getNextStartedActivity();
        TCLivePreviewActivity preview = start(TCLivePreviewActivity.class, intent);
        click(preview, "Remind me");
        until(() -> shows(preview, "Reminder set"));
        assertEquals(1, server.state().getAsJsonArray("liveAppointments").size());
        // A second preview started from the same intent shows that the reminder state is read back
        // from the server, not kept in the first screen.
        TCLivePreviewActivity again = start(TCLivePreviewActivity.class, intent);
        until(() -> shows(again, "Reminder set"));
        forgetLastTap(); // a while later
        click(again, "Reminder set");
        until(() -> shows(again, "Remind me"));
        assertEquals(0, server.state().getAsJsonArray("liveAppointments").size());
    }

    @Test
    public void previewCancelsTheReminderItJustSet() throws Exception {
        MainActivity main = start(MainActivity.class);
        loginAlice();
        TCLivePreviewActivity.start(main, "room7301", "7301", "7301", "Bob", null, "1002");
        TCLivePreviewActivity preview = start(TCLivePreviewActivity.class, shadowOf(main).getNextStartedActivity());
        click(preview, "Remind me");
        until(() -> shows(preview, "Reminder set"));
        // The cancel comes right after the set on the same screen, so the tap throttle is reset
        // first.
        forgetLastTap();
        click(preview, "Reminder set");
        until(() -> shows(preview, "Remind me"));
        assertEquals(0, server.state().getAsJsonArray("liveAppointments").size());
    }

    @Test
    public void hostingStartsTheRoomAndSendsARedEnvelopeFromTheBonusWallet() {
        MainActivity main = start(MainActivity.class);
        login("13800000002", "bobpass1");
        // Camera and microphone are granted so the host screens open without a permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PlatformUtil.goLiveIndex();
        follow(LiveIndexActivity.class);
        // The host button is a floating view added straight to the window manager, so it is found
        // among the window roots.
        floating(DragFloatButtonLive.class).performClick();
        TCAnchorPrepareActivity prepare = follow(TCAnchorPrepareActivity.class);
        EditText theme = prepare.findViewById(R.id.etRoomTheme);
        // The theme field is prefilled from the server; the new theme is typed only after that
        // value has arrived.
        until(() -> "Handbags".equals(theme.getText().toString()));
        theme.setText("Summer bags");
        prepare.findViewById(R.id.anchor_btn_publish).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the polling lambda keep the intent it found, since a lambda
        // can only capture effectively final locals.
        until(() -> (next[0] = shadowOf(prepare).getNextStartedActivity()) != null);
        JsonObject room = server.state().getAsJsonArray("liveRooms").get(0).getAsJsonObject();
        assertEquals("Summer bags", room.get("roomTheme").getAsString());
        assertEquals("1", room.get("status").getAsString());
        // what a viewer's TCAudienceActivity plays: the flv of the room's stream
        assertEquals(server.url() + "/live/room7301.flv", FastJsonUtils.parseObject(room.get("playUrls").getAsString(), LivePlayUrls.class).getFlv());

        TCCameraAnchorActivity anchor = start(TCCameraAnchorActivity.class, next[0]);
        anchor.findViewById(R.id.ivSendRedEnveloper).performClick();
        until(() -> (next[0] = shadowOf(anchor).getNextStartedActivity()) != null);
        LiveSendRedEnvelopeActivity send = start(LiveSendRedEnvelopeActivity.class, next[0]);
        ((EditText) send.findViewById(R.id.etRedEnvelopePrice)).setText("10");
        ((EditText) send.findViewById(R.id.etRedEnvelopeNum)).setText("5");
        send.findViewById(R.id.tvSendRedEnvelope).performClick();
        idle();
        // The pay password goes into the EditText of the newest dialog; entering it completes the
        // send, so nothing else is clicked.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("654321");
        until(send::isFinishing);
        // The second account's BONUS wallet is expected at 490 after the send.
        assertEquals(490, account(1).getAsJsonObject("wallets").get("BONUS").getAsDouble(), 0.001);
        JsonObject packet = server.state().getAsJsonArray("redPackets").get(0).getAsJsonObject();
        assertEquals("1", packet.get("status").getAsString());
        assertEquals("room7301", packet.get("roomId").getAsString());
    }

    JsonObject account(int i) {
        return server.state().getAsJsonArray("accounts").get(i).getAsJsonObject();
    }

    /** The screen the app started last (ARouter starts it from the application), started in turn. */
    <T extends Activity> T follow(Class<T> type) {
        Intent next = nextFromApp();
        // Fails as soon as the next screen is of another class, before any of it runs.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static Intent nextFromApp() {
        Intent[] next = new Intent[1];
        // Polls because the start may come from a posted or asynchronous callback; each intent is
        // taken off the queue once.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        // Matches the whole text exactly, so a label that merely contains the string is not found.
        return find(v, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()) && x.isShown());
    }

    /** The view with the id in a dialog on screen. */
    static View inDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps every dialog shown in the test, dismissed ones included, so
            // only those still showing are searched.
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** A view added to the window manager by itself (floating buttons). */
    @SuppressWarnings("unchecked")
    static <T extends View> T floating(Class<T> type) {
        // Each view added to the window manager gets its own root, so a floating button shows up
        // here as a root of the requested type.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (type.isInstance(root)) return (T) root;
        }
        throw new AssertionError("no floating " + type.getSimpleName());
    }

    @Test
    public void personalCenterPulledDownDropsAPlaybackTheServerNoLongerHas() throws ReflectiveOperationException {
        start(MainActivity.class);
        loginAlice();
        JsonArray rooms = server.state().getAsJsonArray("liveRooms");
        // The copy keeps the host and the other fields of the live room; only the id, status 2 and
        // a playback URL change.
        JsonObject played = rooms.get(0).getAsJsonObject().deepCopy(); // a past show of Bob's, beside his live room (the preview list)
        played.addProperty("id", "7302");
        played.addProperty("status", "2");
        played.addProperty("playBackUrl", server.url() + "/live/room7302.mp4");
        rooms.add(played);
        LivePersonalCenterActivity center = start(LivePersonalCenterActivity.class);
        LivePcPlaybackListAdapter playbacks = (LivePcPlaybackListAdapter) ((RecyclerView) center.findViewById(R.id.rvLivePcList)).getAdapter();
        // Only the copied show counts as a playback, while the live room stays in the preview
        // list.
        until(() -> playbacks.getData().size() == 1);

        // Removing the same object drops it from the server's list before the refresh.
        rooms.remove(played);
        SmartRefreshLayout pull = center.findViewById(R.id.refreshLayout);
        callOnRefresh(pull); // the user pulls the list down
        idle();
        // The refreshed list replaces the old data instead of keeping the removed show.
        assertEquals(0, playbacks.getData().size());
    }

    @Test
    public void personalCenterKeepsItsPlaybacksWhenAPulledUpPageComesBackEmpty() throws ReflectiveOperationException {
        start(MainActivity.class);
        loginAlice();
        JsonArray rooms = server.state().getAsJsonArray("liveRooms");
        JsonObject bob = rooms.get(0).getAsJsonObject();
        bob.addProperty("status", "2"); // no room is live: the preview list is empty
        // i from 1 to 11 gives ids 7311 to 7321, each with a matching playback URL.
        for (int i = 1; i <= 11; i++) { // eleven past shows: two pages of playbacks
            JsonObject played = bob.deepCopy();
            played.addProperty("id", "73" + (10 + i));
            played.addProperty("playBackUrl", server.url() + "/live/room73" + (10 + i) + ".mp4");
            rooms.add(played);
        }
        LivePersonalCenterActivity center = start(LivePersonalCenterActivity.class);
        RecyclerView list = center.findViewById(R.id.rvLivePcList);
        // The first page holds ten of the eleven shows.
        until(() -> ((LivePcPlaybackListAdapter) list.getAdapter()).getData().size() == 10);

        // Removing the last element takes 7321 away, leaving ten shows, all of them on the first
        // page already loaded.
        rooms.remove(rooms.size() - 1); // one is taken down meanwhile: the second page is empty
        SmartRefreshLayout pull = center.findViewById(R.id.refreshLayout);
        callOnLoadMore(pull); // the user pulls the list up at its end
        idle();
        // An empty next page must not hide the list or show the empty placeholder over the ten
        // loaded playbacks.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.includeEmptyList).getVisibility());
    }
}
