/*
 * Drives JoinRoomActivity through Robolectric against the local rooms server. The join helper
 * opens the screen from the splash, fills the meeting, name and e-mail fields and clicks Join. The
 * tests cover a successful join that records the participant and launches the meeting, an unknown
 * id that shows the invalid-meeting dialog, validation, an unreachable server, a lookup reply with
 * no status, and a meeting URL passed in the intent.
 */
package com.soldetia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: joining a meeting through the rooms server. */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomActivityTest extends WithRoomsServer {

    /** Opens JoinRoomActivity from the splash, types into its fields and clicks Join. */
    static JoinRoomActivity join(String meeting, String name, String email) {
        SplashActivity splash = SplashActivityTest.splash();
        splash.joinButton.performClick();
        JoinRoomActivity join = SplashActivityTest.opened(splash, JoinRoomActivity.class);
        join.roomIdField.setText(meeting);
        join.nameField.setText(name);
        join.emailField.setText(email);
        join.joinButton.performClick();
        return join;
    }

    @Test
    public void joinsAMeetingByItsId() throws Exception {
        // The room is made on the server first, so the lookup has an id it knows.
        String id = server.createRoom();
        JoinRoomActivity join = join(id, "Asha", "asha@example.com");
        Intent[] meeting = new Intent[1];
        // The started intent is kept in a one-element array because a lambda can only assign
        // through an effectively final reference.
        await(() -> (meeting[0] = shadowOf(join).getNextStartedActivity()) != null);
        assertEquals(JitsiMeetActivity.class.getName(), meeting[0].getComponent().getClassName());
        assertEquals("https://rooms.example/" + id, meeting[0].getStringExtra("room"));
        assertEquals("Asha", meeting[0].getStringExtra("displayName"));
        // The server records the participant as the name followed by the e-mail in angle brackets.
        assertEquals(List.of("Asha <asha@example.com>"), server.rooms.get(id));
        assertFalse(join.progressDialog.isShowing());
    }

    @Test
    public void anUnknownIdShowsTheInvalidMeetingDialog() throws Exception {
        JoinRoomActivity join = join("999", "Asha", "asha@example.com");
        // Once the latest dialog is no longer the spinner, a different dialog has been shown.
        await(() -> ShadowDialog.getLatestDialog() != join.progressDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid Meeting ID or URL.", ((TextView) dialog.findViewById(R.id.title2)).getText().toString());
        assertFalse(join.progressDialog.isShowing());
        // The dialog's OK button dismisses it.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFieldsAreFlaggedTogetherAndAnInvalidEmailIsRefused() {
        JoinRoomActivity join = join("", "", "");
        assertEquals("Please Enter E-Mail", join.emailField.getError().toString());
        assertEquals("Please Enter Name", join.nameField.getError().toString());
        assertEquals("Meeting ID or URL", join.roomIdField.getError().toString());
        // Focus ends on the meeting field, so it is the last field whose check asks for focus.
        assertTrue(join.roomIdField.hasFocus());
        assertFalse(join.progressDialog.isShowing());

        // Here only the e-mail is wrong: "asha@example" has no dotted ending.
        join = join("1", "Asha", "asha@example");
        assertEquals("Please Enter Valid E-Mail", join.emailField.getError().toString());
        assertFalse(join.progressDialog.isShowing());
    }

    @Test
    public void aServerThatCantBeReachedLeavesTheSpinnerHidden() throws Exception {
        server.stop();
        JoinRoomActivity join = join("1", "Asha", "asha@example.com");
        // The spinner is up right after the click because the failure is delivered only once await
        // idles the looper.
        assertTrue(join.progressDialog.isShowing());
        await(() -> !join.progressDialog.isShowing());
        assertNull(shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void aLookupAnswerWithoutStatusHidesTheSpinner() throws Exception {
        // Port 0 lets the system pick a free loopback port, which getAddress reads back for the
        // rooms.server property.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // The length 2 is the byte count of the "{}" body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        other.start();
        System.setProperty("rooms.server", "http://127.0.0.1:" + other.getAddress().getPort());
        JoinRoomActivity join = join("1", "Asha", "asha@example.com");
        assertTrue(join.progressDialog.isShowing());
        // A reply without a status must still end with the spinner hidden.
        await(() -> !join.progressDialog.isShowing());
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        other.stop(0);
    }

    @Test
    public void aMeetingUrlFillsTheField() {
        Intent intent = new Intent().putExtra("meeting_url", "https://rooms.example/7");
        // The intent's meeting_url extra is put into the meeting field when the screen is set up.
        JoinRoomActivity join = Robolectric.buildActivity(JoinRoomActivity.class, intent).setup().get();
        assertEquals("https://rooms.example/7", join.roomIdField.getText().toString());
    }
}
